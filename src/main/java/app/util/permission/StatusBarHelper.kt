/*
 * Wraps ImmersionBar for the screens' status-bar settings. Each builder chain takes effect only
 * when init() runs.
 */
package app.util.permission

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

/**
 * Every screen's status bar: its top bar padded below the status bar, then the icon colour.
 */
object StatusBarHelper {

    fun setTopPadding(activity: Activity, view: View) {
        // Pads the given bar view by the status-bar height so its content sits below the status
        // bar.
        ImmersionBar.setTitleBar(activity, view)
    }

    fun setLightStatusBar(activity: Activity, dark: Boolean = true) {
        ImmersionBar.with(activity).statusBarDarkFont(dark).init()
    }

    fun setTransparent(activity: Activity) {
        ImmersionBar.with(activity).transparentStatusBar().init()
    }

    fun setFullScreen(activity: Activity) {
        ImmersionBar.with(activity).fullScreen(true).init()
    }
}
