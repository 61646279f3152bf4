/*
 * Reacts to a dialog click by clearing the stored login, showing a short toast and scheduling the
 * fragment's exit.
 */
package app.agreement.revoke

import android.widget.Toast
import app.base.ui.AgreementDialog
import app.dortador.ui.revoke.AgreementFragment

class DelayedExitHandler(
    private val fragment: AgreementFragment
) : AgreementDialog.OnClickListener {

    override fun onClick() {
        // The deleted account is logged out as logout does.
        LogoutHandler.clearLogin()
        Toast.makeText(
            fragment.requireActivity(),
            "已注销，3s后将自动退出应用",
            Toast.LENGTH_SHORT
        ).show()

        // The 3000 ms delay leaves the toast on screen before exitRunnable runs.
        fragment.handler.postDelayed(fragment.exitRunnable, 3000)
    }
}
