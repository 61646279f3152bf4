/*
 * A confirm dialog that passes confirm on to onConfirmListener. ConfirmDialog has already
 * dismissed it by then, so with no listener set, confirming only closes it.
 */
package app.account.dialog

import androidx.fragment.app.FragmentActivity
import app.base.ui.ConfirmDialog

/**
 * Asks before logging out.
 */
class LogoutConfirmDialog(activity: FragmentActivity) :
    ConfirmDialog(activity, "退出登录", "确定要退出登录吗？") {

    var onConfirmListener: OnConfirmListener? = null

    interface OnConfirmListener {
        fun onConfirm()
    }

    override fun onConfirm() {
        onConfirmListener?.onConfirm()
    }
}
