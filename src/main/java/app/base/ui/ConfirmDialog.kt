/*
 * BaseDialog calls initView after setContentView; initView fills the shared layout from the
 * constructor strings and wires both buttons. Subclasses supply only onConfirm and, optionally, a
 * confirm label other than 确定.
 */
package app.base.ui

import android.content.Context
import android.widget.TextView
import app.base.dialog.BaseDialog
import com.jf.blood.youjian.R

/**
 * The settings and permission dialogs' shared shape: a title, a message, cancel and confirm.
 * Either button closes the dialog; confirm then runs [onConfirm].
 */
abstract class ConfirmDialog(
    context: Context,
    private val title: String,
    private val message: String,
    private val confirmText: String = "确定"
) : BaseDialog(context) {

    abstract fun onConfirm()

    override fun getLayoutId(): Int = R.layout.dialog_setting_confirm

    override fun initView() {
        findViewById<TextView>(R.id.tv_dialog_title).text = title
        findViewById<TextView>(R.id.tv_dialog_message).text = message
        findViewById<TextView>(R.id.tv_dialog_confirm).text = confirmText
        findViewById<TextView>(R.id.tv_dialog_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_dialog_confirm).setOnClickListener {
            // Because dismiss comes first, onConfirm runs after the dialog has started closing,
            // even if onConfirm throws.
            dismiss()
            onConfirm()
        }
    }
}
