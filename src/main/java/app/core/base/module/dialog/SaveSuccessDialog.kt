/*
 * The OK view does not dismiss the dialog itself, so onClickListener must close it. With no
 * listener set, tapping does nothing.
 */
package app.core.base.module.dialog

import android.content.Context
import android.widget.TextView
import app.base.dialog.BaseDialog
import com.jf.blood.youjian.R

/** Tells that a record was saved; its button runs [onClickListener]. */
class SaveSuccessDialog(context: Context) : BaseDialog(context) {

    var onClickListener: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.dialog_save_success

    override fun bindViews() {
        findViewById<TextView>(R.id.tv_save_success_ok).setOnClickListener { onClickListener?.invoke() }
    }
}
