/*
 * Lays out the agreement and passes a button tap to the listener.
 */
package app.ui.agreement.dialog.page.detail

import android.content.Context
import android.widget.TextView
import app.base.dialog.BaseDialog
import com.jf.blood.youjian.R

/**
 * The first-launch privacy agreement; the listener hears whether the user agrees.
 */
class PrivacyAgreementDialog(context: Context) : BaseDialog(context) {

    var listener: OnAgreementListener? = null

    interface OnAgreementListener {
        fun onAgree()
        fun onRefuse()
    }

    override fun getLayoutId(): Int = R.layout.dialog_agreement

    override fun initView() {
        // The dialog is not cancelable, so the back key and outside taps cannot close it; one of
        // the two buttons must decide.
        setCancelable(false)
        findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            // The dialog closes before the listener runs. With no listener set, a tap only closes
            // the dialog.
            dismiss()
            listener?.onAgree()
        }
        findViewById<TextView>(R.id.tv_refuse).setOnClickListener {
            dismiss()
            listener?.onRefuse()
        }
    }
}
