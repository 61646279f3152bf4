/*
 * Routes the screens' status-bar and permission calls to StatusBarHelper and to this package's
 * Activity extensions.
 */
package app.util.permission

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

/**
 * The screens' gates and advert containers. Adverts are not part of this app: a gate runs its
 * action at once ([runIfActive]) and a container stays empty ([addBlank]).
 */
object DialogHelper {

    fun showTop(activity: Activity, view: View) = StatusBarHelper.setTopPadding(activity, view)

    fun showBottom(activity: Activity, dark: Boolean) =
        StatusBarHelper.setLightStatusBar(activity, dark)

    fun show(activity: Activity, container: ViewGroup) = activity.addBlank(container)

    /**
     * show, confirm, showConfirm, openDetails and runWithCallback all behave the same, so callers
     * may use any of them.
     */
    fun show(activity: Activity, block: () -> Unit) = activity.runIfActive(block)

    fun confirm(activity: Activity, block: () -> Unit) = activity.runIfActive(block)

    fun showConfirm(activity: Activity, block: () -> Unit) = activity.runIfActive(block)

    fun openDetails(activity: Activity, block: () -> Unit) = activity.runIfActive(block)

    fun runWithCallback(activity: Activity, block: () -> Unit) = activity.runIfActive(block)

    /**
     * Requests STORAGE_PERMISSIONS through checkPermisssion with request code 0 and passes granted
     * on as the callback.
     */
    fun checkPermission(activity: FragmentActivity, granted: () -> Unit) =
        activity.checkPermisssion(0, STORAGE_PERMISSIONS, granted)

    /**
     * The name is fully qualified so that it reaches the package-level randomInt. The bare name
     * would resolve to this member and call itself forever.
     */
    fun randomInt(left: Int, right: Int): Int = app.util.permission.randomInt(left, right)

    fun loadIntoContainer(activity: Activity, container: ViewGroup) = activity.addBlank(container)

    fun setStatusBarPadding(activity: Activity, container: ViewGroup) = activity.addBlank(container)
}
