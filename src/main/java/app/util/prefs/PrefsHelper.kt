/*
 * Wraps a named, private SharedPreferences file.
 */
package app.util.prefs

import android.content.Context
import android.content.SharedPreferences
import com.core.app.App

/**
 * A named SharedPreferences file of its own, apart from the MMKV store.
 */
class PrefsHelper private constructor(val preferences: SharedPreferences) {

    companion object {
        /**
         * Each call makes a new wrapper, but Android returns the same SharedPreferences instance
         * for a given name within the process.
         */
        fun getSp(name: String): PrefsHelper =
            PrefsHelper(App.context().getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}
