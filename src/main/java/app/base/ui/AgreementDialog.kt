/*
 * Title and message are chosen once, at construction. Type 0 gives the first prompt and any other
 * value gives the second; confirm then calls clickListener if it is set.
 */
package app.base.ui

import androidx.fragment.app.FragmentActivity

/**
 * The two account-deletion confirmations: type 0 asks first, type 1 asks again.
 */
class AgreementDialog(activity: FragmentActivity, type: Int) : ConfirmDialog(
    activity,
    if (type == 0) "注销账号" else "再次确认",
    if (type == 0) "注销后，账号信息将无法恢复，是否继续？" else "确定注销账号吗？注销后将自动退出应用。"
) {

    var clickListener: OnClickListener? = null

    interface OnClickListener {
        fun onClick()
    }

    override fun onConfirm() {
        clickListener?.onClick()
    }
}
