/*
 * Dialog with two buttons: quit calls the optional ConfirmCallback and then dismisses, while
 * cancel only dismisses.
 */
package app.dustbin

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import app.base.dialog.BaseDialog
import com.jf.blood.youjian.R

class QuitCancelDialog(context: Context) : BaseDialog(context) {
    /**
     * Assigned by the caller; when it is null, quit behaves like cancel.
     */
    var quitCallback: ConfirmCallback? = null

    interface ConfirmCallback {
        fun onConfirm()
    }

    // Layout resource id of this dialog
    override fun getLayoutId(): Int = R.layout.dialog_quit_cancel

    @SuppressLint("SetTextI18n")
    override fun bindViews() {
        findViewById<TextView>(R.id.bt_quit).setOnClickListener { view ->
            this.quitCallback?.onConfirm()
            this.dismiss()
        }

        findViewById<TextView>(R.id.bt_cancle).setOnClickListener { view ->
            this.dismiss()
        }
    }

    /**
     * Both animators are null, so the dialog opens and closes without animation over a 0.8 dim.
     */
    override fun getEnterAnimator(): AnimatorSet? = null

    override fun getExitAnimator(): AnimatorSet? = null

    override fun getDimAmount(): Float = 0.8f
}
