/*
 * Fills BaseDialog's hooks: its layout, a close view that dismisses it, and a dim of 0.8 for the
 * screen behind.
 */
package core.feature.record.bloodsugar.dialog

import android.content.Context
import android.view.View
import app.base.dialog.BaseDialog
import com.jf.blood.youjian.R

/** Explains the fasting blood sugar ranges. */
class SugarHelpDialog(context: Context) : BaseDialog(context) {

    override fun getLayoutId(): Int = R.layout.dialog_sugar_help

    override fun bindViews() {
        findViewById<View>(R.id.tv_sugar_help_close).setOnClickListener { dismiss() }
    }

    override fun getDimAmount(): Float = 0.8f
}
