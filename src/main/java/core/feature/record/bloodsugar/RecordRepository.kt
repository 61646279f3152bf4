/*
 * Parses the JSON list stored under "XueTang" with Gson and keeps its stored order; a missing or
 * empty string gives a new empty list, and malformed JSON makes Gson throw.
 */
package core.feature.record.bloodsugar

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorlelia.siuallxla.trwrwuaux.ferqwer.BloodSugarRecord
import common.util.SpUtils

object RecordRepository {
    fun getAllRecords(): MutableList<BloodSugarRecord> {
        val str = SpUtils.getString("XueTang")
        if (TextUtils.isEmpty(str)) {
            return ArrayList()
        }
        return Gson().fromJson(str, object : TypeToken<ArrayList<BloodSugarRecord>>() {}.type)
    }
}
