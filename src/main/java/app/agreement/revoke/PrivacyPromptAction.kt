package app.agreement.revoke

import android.content.Intent
import app.util.permission.DialogUtils
import app.view.permission.PrivacyPromptBar
import com.jf.blood.home.login.GXHGAUUXA

class PrivacyPromptAction(@JvmField val host: AgreementFragment) : PrivacyPromptBar.OnPromptClickListener {
    override fun onPromptClick() {
        // Repeated taps open no second dialog while one is showing.
        if (!DialogUtils.isDialogShowing()) {
            DialogUtils.showDialog(host.requireActivity()) {
                // The result returns to host with request code 100.
                host.startActivityForResult(
                    Intent(host.requireActivity(), GXHGAUUXA::class.java),
                    100
                )
            }
        }
    }
}
