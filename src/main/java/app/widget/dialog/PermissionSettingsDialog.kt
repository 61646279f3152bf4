/*
 * Wires a ConfirmDialog that has its own button label to an outside listener.
 */
package app.widget.dialog

import androidx.fragment.app.FragmentActivity
import app.base.ui.ConfirmDialog

/**
 * Shown when storage access was denied: offers the app's settings page.
 */
class PermissionSettingsDialog(activity: FragmentActivity, type: Int) : ConfirmDialog(
    activity,
    "权限被拒绝",
    "存储权限未开启，可前往设置页面手动开启。",
    "去设置"
) {

    var onConfirmListener: OnConfirmListener? = null

    interface OnConfirmListener {
        fun onConfirm()
    }

    override fun onConfirm() {
        // Only the listener acts on confirm; with none set, nothing extra happens.
        onConfirmListener?.onConfirm()
    }
}
