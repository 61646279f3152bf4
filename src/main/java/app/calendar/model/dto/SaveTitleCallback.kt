/*
 * DecisionTurntableFragment sets this as ModifyTitleDialog's listener. The title is stored under
 * the key the fragment reads in initView, so it comes back on later starts. The dialog that gets
 * dismissed is the one held in the fragment's dialog field.
 */
package app.calendar.model.dto

import android.widget.TextView
import app.calendar.model.home.callback.ContentCallback
import app.dortador.ui.agreement.DecisionTurntableFragment
import app.util.permission.DialogHelper
import com.jf.blood.youjian.R
import common.util.SpUtils

class SaveTitleCallback(private val page: DecisionTurntableFragment) : ContentCallback {
    override fun onContent(content: String) {
        // Saving the title, updating the text view and dismissing the dialog run only when
        // confirm invokes this lambda.
        DialogHelper.confirm(page.requireActivity()) {
            SpUtils.putString("xwtq_decision_title", content)
            page.requireView().findViewById<TextView>(R.id.tv_turntable_activity).setText(content)
            page.dialog?.dismiss()
        }
    }
}
