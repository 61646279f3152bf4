/*
 * Everything shown comes from the layout. bindViews, which BaseDialog runs after setContentView,
 * wires only the close view.
 */
package app.core.base.module.dialog

import android.content.Context
import android.widget.TextView
import app.base.dialog.BaseDialog
import com.jf.blood.youjian.R

/** The blood pressure levels and their bounds; the button closes it. */
class BloodPressureInfoDialog(context: Context) : BaseDialog(context) {

    override fun getLayoutId(): Int = R.layout.dialog_xueya_info

    override fun bindViews() {
        findViewById<TextView>(R.id.tv_xueya_info_close).setOnClickListener { dismiss() }
    }
}
