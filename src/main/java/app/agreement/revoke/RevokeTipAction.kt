/*
 * Reacts to agreement revocation with a toast, then posts the host's revokeTip to its handler.
 */
package app.agreement.revoke

import android.widget.Toast
import app.dortador.ui.revoke.AgreementFragment
import app.dialog.permission.RevokeAgreementDialog

class RevokeTipAction(@JvmField val host: AgreementFragment) : RevokeAgreementDialog.OnRevokeListener {
    override fun onRevoke() {
        Toast.makeText(host.requireActivity(), "已撤销协议，3s后将自动退出应用", Toast.LENGTH_SHORT).show()
        // The 3000 ms delay matches the three seconds the toast announces.
        host.handler.postDelayed(host.revokeTip, 3000L)
    }
}
