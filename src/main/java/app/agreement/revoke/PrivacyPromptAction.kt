/*
 * Listens for privacy prompt clicks and hands DialogHelper.show a block that launches
 * LoginActivity from the host fragment.
 */
package app.agreement.revoke

import android.content.Intent
import app.dortador.ui.revoke.AgreementFragment
import app.util.permission.DialogHelper
import app.view.permission.PrivacyPromptBar
import com.jf.blood.home.login.LoginActivity

class PrivacyPromptAction(@JvmField val host: AgreementFragment) : PrivacyPromptBar.OnPromptClickListener {
    override fun onPromptClick() {
        DialogHelper.show(host.requireActivity()) {
            // Launching through the fragment sends the result for request code 100 back to the
            // fragment.
            host.startActivityForResult(
                Intent(host.requireActivity(), LoginActivity::class.java),
                100
            )
        }
    }
}
