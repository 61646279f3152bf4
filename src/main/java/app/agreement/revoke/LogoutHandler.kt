/*
 * On logout confirmation, passes a block to DialogHelper.show that clears the saved login and
 * sends the fragment to its login screen; the clearing step is shared through the companion
 * object.
 */
package app.agreement.revoke

import app.account.dialog.LogoutConfirmDialog
import app.dortador.ui.revoke.AgreementFragment
import app.util.permission.DialogHelper
import common.util.SpUtils

class LogoutHandler(
    private val fragment: AgreementFragment
) : LogoutConfirmDialog.OnConfirmListener {

    override fun onConfirm() {
        DialogHelper.show(fragment.requireActivity()) {
            clearLogin()
            fragment.navigateToLogin()
        }
    }

    companion object {
        /** Forgets the login: flag, token and phone. */
        fun clearLogin() {
            SpUtils.put("is_login", false)
            SpUtils.put("login_token", "")
            SpUtils.put("login_phone", "")
        }
    }
}
