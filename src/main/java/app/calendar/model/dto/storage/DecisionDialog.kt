/*
 * Keeps collected SunnyActivitiesDetails as one JSON array, written by Gson into SpUtils string
 * storage under a single key. Each change reads the whole stored list, edits it by id and writes
 * the whole list back, so entries are matched only by their id field. The list property reparses
 * storage on every access.
 */
package app.calendar.model.dto.storage

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.calendar.model.dto.SunnyActivitiesType
import app.calendar.model.dto.SunnyActivitiesDetails
import common.util.SpUtils

object DecisionDialog {

    private const val KEY_SUNNY_ACTIVITIES_DETAILS = "xwtq_sunny_activities_details"

    /**
     * typeList and dataList live only in memory; nothing in this object reads or saves them.
     */
    var typeList: MutableList<SunnyActivitiesType> = mutableListOf<SunnyActivitiesType>()
    var dataList: MutableList<SunnyActivitiesDetails> = mutableListOf<SunnyActivitiesDetails>()

    // The collected activities, as stored.
    val list: MutableList<SunnyActivitiesDetails> get() = getSunnyActivities()

    /**
     * Drops every stored entry with item's id, then appends item, so collecting an already stored
     * activity moves it to the end instead of adding a duplicate.
     */
    fun collect(item: SunnyActivitiesDetails) {
        val list = getSunnyActivities()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().id == item.id) {
                iterator.remove()
            }
        }
        list.add(item)
        saveSunnyActivities(list)
    }

    fun getSunnyActivities(): ArrayList<SunnyActivitiesDetails> {
        val string = SpUtils.getString(KEY_SUNNY_ACTIVITIES_DETAILS)
        if (TextUtils.isEmpty(string)) {
            return arrayListOf()
        }
        val type = object : TypeToken<List<SunnyActivitiesDetails?>?>() {
        }.type
        return Gson().fromJson(string, type)
    }

    /**
     * Same id filter without re-adding; if nothing matches, the unchanged list is still written
     * back.
     */
    fun cancelCollect(item: SunnyActivitiesDetails) {
        val list = getSunnyActivities()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().id == item.id) {
                iterator.remove()
            }
        }
        saveSunnyActivities(list)
    }

    fun saveSunnyActivities(list: MutableList<SunnyActivitiesDetails>) {
        // An empty list is saved as an empty string, which getSunnyActivities turns back into a
        // new empty list without calling Gson.
        if (list.isEmpty()) {
            SpUtils.putString(KEY_SUNNY_ACTIVITIES_DETAILS, "")
            return
        }
        val jsonString = Gson().toJson(list)
        SpUtils.putString(KEY_SUNNY_ACTIVITIES_DETAILS, jsonString)
    }
}
