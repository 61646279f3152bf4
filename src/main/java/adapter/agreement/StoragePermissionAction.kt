/*
 * Callback that calls checkPermisssion on the fragment's host activity with 1, STORAGE_PERMISSIONS
 * and null, and throws if the fragment is detached.
 */
package adapter.agreement

import app.dortador.ui.revoke.AgreementFragment
import app.util.permission.STORAGE_PERMISSIONS
import app.util.permission.checkPermisssion

class StoragePermissionAction(private val fragment: AgreementFragment) : () -> kotlin.Unit {
    override fun invoke() {
        val activity = fragment.requireActivity()
        activity.checkPermisssion(1, STORAGE_PERMISSIONS, null)
    }
}
