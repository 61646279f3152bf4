/*
 * Reads ANDROID_ID through the app's content resolver; a null result becomes an empty string.
 */
package core.support.util

import android.provider.Settings
import com.core.app.App

/** The app's one device id: the Android id. */
object DeviceInfo {
    fun getDeviceId(): String =
        Settings.Secure.getString(App.context().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
