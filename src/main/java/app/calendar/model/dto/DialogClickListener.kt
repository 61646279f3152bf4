package app.calendar.model.dto

import android.widget.TextView
import app.calendar.model.dto.dialog.ContentInputDialog
import app.ui.dialog.DialogUtils
import com.jf.blood.youjian.R
import common.util.SpUtils

class DialogClickListener(private val page: AgreementPage) : ContentInputDialog.OnContentListener {
    override fun onContent(content: String) {
        // Saving the title, updating the text view and dismissing the dialog run only when
        // showDecision invokes this lambda.
        DialogUtils.showDecision(page.requireActivity()) {
            SpUtils.putString("xwtq_decision_title", content)
            page.requireView().findViewById<TextView>(R.id.tv_turntable_activity).setText(content)
            page.dialog?.dismiss()
        }
    }
}
