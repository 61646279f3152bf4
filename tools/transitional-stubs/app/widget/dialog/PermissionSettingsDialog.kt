package app.widget.dialog
class PermissionSettingsDialog(val activity: androidx.fragment.app.FragmentActivity, val type: Int) {
    var onConfirmListener: OnConfirmListener? = null
    interface OnConfirmListener { fun onConfirm() }
    fun show() {}
}
