/*
 * Serialises a list to JSON with Gson and stores the result under the given key.
 */
package app.core.data.json

import com.google.gson.Gson
import common.util.SpUtils

object ListPrefs {

    fun <T> putList(list: List<T>, key: String) {
        SpUtils.putString(key, Gson().toJson(list))
    }
}
