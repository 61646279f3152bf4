/*
 * A settings-row click listener. On click it passes the fragment's host activity and a new
 * AgreementDialogShowAction built around the same fragment to DialogHelper.show.
 */
package app.app.ui.setting

import androidx.fragment.app.FragmentActivity
import app.dortador.ui.revoke.AgreementFragment
import app.util.permission.DialogHelper
import app.widget.ui.ActionView

class DeleteAccountClick(private val fragment: AgreementFragment) : ActionView.OnClickListener {

    /**
     * Needs an attached fragment; requireActivity throws otherwise.
     */
    override fun onClick() {
        val activity: FragmentActivity = fragment.requireActivity()
        DialogHelper.show(activity, AgreementDialogShowAction(fragment))
    }
}
