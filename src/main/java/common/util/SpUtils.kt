package common.util

import android.widget.Toast
import com.core.app.App
import com.tencent.mmkv.MMKV

/**
 * The app's one key/value store: MMKV instance "LOCK", shared by every process.
 */
object SpUtils {

    private val mmkv: MMKV
        get() = MMKV.mmkvWithID("LOCK", MMKV.MULTI_PROCESS_MODE)

    fun put(key: String, value: Any?) {
        when (value) {
            null -> mmkv.removeValueForKey(key)
            is String -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            else -> mmkv.encode(key, value.toString())
        }
    }

    fun putValue(key: String, value: Any?) = put(key, value)

    fun putString(key: String, value: String?) = put(key, value)

    fun putBoolean(key: String, value: Boolean) = put(key, value)

    fun putInt(key: String, value: Int) = put(key, value)

    fun getString(key: String): String? = mmkv.decodeString(key)

    fun getInt(key: String, defaultValue: Int = 0): Int = mmkv.decodeInt(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        mmkv.decodeBool(key, defaultValue)

    fun hasKey(key: String): Boolean = mmkv.containsKey(key)

    fun showToast(message: String?) {
        Toast.makeText(App.context(), message, Toast.LENGTH_SHORT).show()
    }

    fun getAppVersion(): String {
        val context = App.context()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    fun getAppVersionName(): String = getAppVersion()
}

fun hasKey(key: String): Boolean = SpUtils.hasKey(key)

fun putBoolean(key: String, value: Boolean) = SpUtils.putBoolean(key, value)
