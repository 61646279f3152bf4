/*
 * Being a Function0, it can be passed wherever a () -> Unit callback is expected.
 */
package core.feature.record.bloodsugar

import android.app.Activity
import android.app.Dialog

/** Confirm of the save-success dialog: closes it, then the record screen. */
class CloseRecordAction(private val dialog: Dialog, private val activity: Activity) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
        activity.finish()
    }
}
