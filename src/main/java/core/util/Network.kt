/*
 * True only when an active network exists and reports itself connected; with no active network the
 * result is false.
 */
package core.util

import android.content.Context
import android.net.ConnectivityManager
import com.core.app.App

fun isNetworkAvailable(): Boolean {
    val manager = App.context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return manager.activeNetworkInfo?.isConnected == true
}
