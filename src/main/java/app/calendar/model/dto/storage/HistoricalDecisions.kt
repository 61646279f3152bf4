/*
 * Reads two JSON values from SpUtils string storage with Gson: a list of HistoricalDecision and an
 * array of strings, each under its own key. A null or empty stored string returns an empty
 * collection without parsing. Nothing here writes either value.
 */
package app.calendar.model.dto.storage

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.calendar.model.dto.entity.HistoricalDecision
import common.util.SpUtils

object HistoricalDecisions {

    fun historicalDecisions(): ArrayList<HistoricalDecision> {

        val json = SpUtils.getString("xwtq_historical_decisions")
        if (TextUtils.isEmpty(json)) {
            return ArrayList()
        }

        val typeToken = object : TypeToken<List<HistoricalDecision?>?>() {}
        val type = typeToken.type
        val gson = Gson()

        val result = gson.fromJson<ArrayList<HistoricalDecision>>(json, type)

        return result
    }

    /**
     * Same read pattern as historicalDecisions, but the stored value is parsed as a JSON array of
     * strings.
     */
    fun decisions(): Array<String> {

        val json = SpUtils.getString("xwtq_decision")
        if (TextUtils.isEmpty(json)) {
            return arrayOf()
        }

        val typeToken = object : TypeToken<Array<String?>?>() {}
        val type = typeToken.type
        val gson = Gson()

        val result = gson.fromJson<Array<String>>(json, type)

        return result
    }
}
