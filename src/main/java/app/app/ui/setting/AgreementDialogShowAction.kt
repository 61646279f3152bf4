/*
 * Shows the fragment's cached AgreementDialog, created once with argument 0, whose click opens the
 * second dialog.
 */
package app.app.ui.setting

import app.base.ui.AgreementDialog
import app.dortador.ui.revoke.AgreementFragment

class AgreementDialogShowAction(private val fragment: AgreementFragment) : () -> Unit {

    override fun invoke() {
        if (fragment.agreementDialog == null) {
            fragment.agreementDialog =
                AgreementDialog(fragment.requireActivity(), 0)
        }
        val dialog = fragment.agreementDialog!!
        // The listener is reset on every show, while the dialog instance is reused.
        dialog.clickListener = UserAgreementDialogAction(fragment)
        dialog.show()
    }
}
