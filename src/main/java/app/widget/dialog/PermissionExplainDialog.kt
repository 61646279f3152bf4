/*
 * Wires the confirm action of a storage-permission ConfirmDialog to an outside listener.
 */
package app.widget.dialog

import androidx.fragment.app.FragmentActivity
import app.base.ui.ConfirmDialog

/**
 * Explains why storage access is needed before it is asked for.
 */
class PermissionExplainDialog(activity: FragmentActivity, type: Int) : ConfirmDialog(
    activity,
    "权限申请",
    "需要存储权限来保存和读取您的记录，是否允许？"
) {

    var onConfirmListener: OnConfirmListener? = null

    interface OnConfirmListener {
        fun onConfirm()
    }

    override fun onConfirm() {
        // With no listener set, confirming does nothing beyond what ConfirmDialog itself does.
        onConfirmListener?.onConfirm()
    }
}
