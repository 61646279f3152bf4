/*
 * A confirm dialog with a 撤销 button label. Confirming closes it and then calls clickListener's
 * onRevoke, which does nothing if no listener is set.
 */
package app.dialog.permission

import androidx.fragment.app.FragmentActivity
import app.base.ui.ConfirmDialog

/**
 * Asks before the user agreement is revoked.
 */
class RevokeAgreementDialog(activity: FragmentActivity) : ConfirmDialog(
    activity,
    "撤销协议",
    "撤销后将退出应用，再次使用需重新同意用户协议与隐私政策。",
    "撤销"
) {

    var clickListener: OnRevokeListener? = null

    interface OnRevokeListener {
        fun onRevoke()
    }

    override fun onConfirm() {
        clickListener?.onRevoke()
    }
}
