package adapter.agreement

import app.common.util.DialogUtils

class StoragePermissionAction(private val fragment: AgreementFragment) : () -> kotlin.Unit {
    override fun invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        val activity = fragment.requireActivity()
        DialogUtils.storagePermissions(activity, null, 1)
    }
}
