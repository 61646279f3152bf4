/*
 * Closes a dialog, and its activity with it, on any button press.
 */
package app.ui.agreement.dialog.page.detail

import android.app.Activity
import android.content.DialogInterface

/**
 * Button of the channel-check dialog: closes it, and the given activity with it if there is one.
 */
class ChannelDialogClick(private val activity: Activity?) : DialogInterface.OnClickListener {

    /**
     * Every button gives the same result because which is never read.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity?.finish()
    }
}
