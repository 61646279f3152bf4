/*
 * Typed reads and writes over one multi-process MMKV instance, plus small app helpers, some of
 * which also write to it: getChannel stores the channel it reads. Every helper reaches the app
 * through App.context() or the activity it is given.
 */
package common.util

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.core.app.App
import com.tencent.mmkv.MMKV

/**
 * The app's one key/value store: MMKV instance "LOCK", shared by every process.
 */
object SpUtils {

    /**
     * A getter, so every access calls mmkvWithID again instead of keeping a field.
     */
    private val mmkv: MMKV
        get() = MMKV.mmkvWithID("LOCK", MMKV.MULTI_PROCESS_MODE)

    fun put(key: String, value: Any?) {
        // null deletes the key, so hasKey then returns false. Any type other than the three listed
        // is stored as its toString text, so put("k", 5.6) reads back only through getString, as
        // "5.6".
        when (value) {
            null -> mmkv.removeValueForKey(key)
            is String -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            else -> mmkv.encode(key, value.toString())
        }
    }

    fun putValue(key: String, value: Any?) = put(key, value)

    fun putString(key: String, value: String?) = put(key, value)

    fun putBoolean(key: String, value: Boolean) = put(key, value)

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
        // versionName may be null, which becomes an empty string.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    fun getAppVersionName(): String = getAppVersion()

    /** The install channel from the manifest's UMENG_CHANNEL, kept as "cpt_chl" for the API headers. */
    fun getChannel(activity: Activity): String {
        val info = activity.packageManager.getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA)
        // A missing meta-data block or a missing key gives an empty string, and that empty string
        // is still stored.
        val channel = info.metaData?.getString("UMENG_CHANNEL") ?: ""
        putString("cpt_chl", channel)
        return channel
    }

    fun saveUrl(key: String, value: String) = putString(key, value)

    /**
     * The context must be a FragmentActivity, or the cast throws ClassCastException.
     */
    fun fragment(view: Context): FragmentManager = (view as FragmentActivity).supportFragmentManager

    /** Tells a user of an unknown channel where the app comes from. */
    fun showDialog(supportFragmentManager: FragmentManager, listener: DialogInterface.OnClickListener) {
        ChannelDialog().also { it.listener = listener }.show(supportFragmentManager, "channel")
    }

    class ChannelDialog : DialogFragment() {
        var listener: DialogInterface.OnClickListener? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext()).setMessage("请从官方渠道下载本应用")
                .setPositiveButton("确定", listener).create()
    }
}

/**
 * Top-level forms that forward to SpUtils so callers can skip the object name.
 */
fun hasKey(key: String): Boolean = SpUtils.hasKey(key)

fun putBoolean(key: String, value: Boolean) = SpUtils.putBoolean(key, value)
