/*
 * Handles a click on the first agreement dialog by showing the fragment's second AgreementDialog,
 * built once with argument 1, whose click is handled by DelayedExitHandler.
 */
package app.app.ui.setting

import app.agreement.revoke.DelayedExitHandler
import app.base.ui.AgreementDialog
import app.dortador.ui.revoke.AgreementFragment

class UserAgreementDialogAction(private val fragment: AgreementFragment) : AgreementDialog.OnClickListener {

    override fun onClick() {
        if (fragment.privacyDialog == null) {
            fragment.privacyDialog =
                AgreementDialog(fragment.requireActivity(), 1)
        }
        val dialog = fragment.privacyDialog!!
        dialog.clickListener = DelayedExitHandler(fragment)
        dialog.show()
    }
}
