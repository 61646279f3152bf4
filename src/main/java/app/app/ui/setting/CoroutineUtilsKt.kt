package app.app.ui.setting

import androidx.fragment.app.FragmentActivity
import app.util.ui.DialogUtils
import app.widget.ui.ActionView

class CoroutineUtilsKt(private val fragment: AgreementFragment) : ActionView.OnClickListener {

    /**
     * Needs an attached fragment; requireActivity throws otherwise.
     */
    override fun onClick() {
        val activity: FragmentActivity = fragment.requireActivity()
        DialogUtils.showDialog(activity, AgreementDialogShowAction(fragment))
    }
}
