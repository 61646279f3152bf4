// Stand-in for Tencent MMKV, whose AAR holds only Android native libraries and so cannot run on a
// JVM. Each instance id is one SharedPreferences file on the device; only the members that the
// app calls are here.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {

    companion object {
        const val SINGLE_PROCESS_MODE = 1
        const val MULTI_PROCESS_MODE = 2

        private var appContext: Context? = null

        @JvmStatic
        fun initialize(context: Context): String {
            appContext = context.applicationContext ?: context
            return context.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun mmkvWithID(mmapID: String, mode: Int): MMKV {
            val context = appContext ?: throw IllegalStateException("MMKV.initialize() was not called")
            return MMKV(context.getSharedPreferences("mmkv_$mmapID", Context.MODE_PRIVATE))
        }
    }

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()
    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()
    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun decodeString(key: String, defaultValue: String? = null): String? =
        prefs.all[key] as? String ?: defaultValue

    fun decodeInt(key: String, defaultValue: Int = 0): Int = prefs.all[key] as? Int ?: defaultValue

    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean =
        prefs.all[key] as? Boolean ?: defaultValue

    fun containsKey(key: String): Boolean = prefs.contains(key)

    fun removeValueForKey(key: String) {
        prefs.edit().remove(key).commit()
    }
}
