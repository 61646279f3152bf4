/*
 * Dialog with a single quit button and no cancel: tapping it notifies confirmListener, if one is
 * set, and then dismisses.
 */
package app.dustbin

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import app.base.dialog.BaseDialog
import com.jf.blood.youjian.R

class QuitDialog(context: Context) : BaseDialog(context) {
    /**
     * Left null when the dialog is created by ClearDustbinAction.
     */
    var confirmListener: ConfirmCallback? = null

    interface ConfirmCallback {
        fun onConfirm()
    }

    // Layout resource id of this dialog
    override fun getLayoutId(): Int = R.layout.dialog_quit

    @SuppressLint("SetTextI18n")
    override fun bindViews() {
        findViewById<TextView>(R.id.bt_quit).setOnClickListener { view ->
            this.confirmListener?.onConfirm()
            this.dismiss()
        }
    }

    /**
     * Both animators are null, so there is no animation, and the background dims to 0.8.
     */
    override fun getEnterAnimator(): AnimatorSet? = null

    override fun getExitAnimator(): AnimatorSet? = null

    override fun getDimAmount(): Float = 0.8f
}
