/*
 * Reads saved blood pressure records as a JSON string from SpUtils and parses them into a list
 * with Gson.
 */
package app.calendar.model.home.cache

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.app.bloodpressure.ui.bean.BloodPressureRecord
import common.util.SpUtils

fun loadRecords(): ArrayList<BloodPressureRecord> {
    val str = SpUtils.getString("xueya")
    // isEmpty also covers null, so missing data yields a new empty list.
    if (TextUtils.isEmpty(str)) {
        return ArrayList()
    }
    return Gson().fromJson<java.util.ArrayList<BloodPressureRecord>>(str, object :
        TypeToken<List<BloodPressureRecord>>() {
    }.type)
}
