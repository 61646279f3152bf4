package app.core.base.module.dialog

// Transitional stand-in until the blood-pressure area's SaveSuccessDialog lands.
class SaveSuccessDialog(context: android.content.Context) : app.base.dialog.BaseDialog(context) {
    var onClickListener: (() -> Unit)? = null
    override fun getLayoutId(): Int = android.R.layout.simple_list_item_1
}
