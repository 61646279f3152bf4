/*
 * Reads the dustbin list stored as JSON in preferences and parses it with Gson into a mutable
 * list.
 */
package app.dustbin

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.util.SpUtils

object DustbinStore {
    fun load(): ArrayList<DustbinItem> {
        val dustbin = SpUtils.getString("dustbin")
        // A missing or empty value yields a new empty list.
        if (TextUtils.isEmpty(dustbin)) {
            return ArrayList()
        }
        val listType = object : TypeToken<List<DustbinItem?>?>() {}.getType()
        return Gson().fromJson(dustbin, listType)
    }
}
