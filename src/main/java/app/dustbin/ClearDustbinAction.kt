/*
 * On confirmation, resets the dustbin count to 0 in the multi-process "LOCK" store, removes every
 * saved item, refreshes the host and then opens a QuitDialog.
 */
package app.dustbin

import app.core.data.json.ListPrefs
import app.util.permission.DialogHelper as DialogUtils
import common.util.SpUtils
import com.lorlelia.siuallxla.dustbin.DustbinActivity
import com.tencent.mmkv.MMKV

class ClearDustbinAction(val dustbinHost: DustbinActivity) : QuitCancelDialog.ConfirmCallback {
    override fun onConfirm() {
        DialogUtils.showConfirm(this.dustbinHost) {
            MMKV.mmkvWithID("LOCK", MMKV.MULTI_PROCESS_MODE).encode("dustbinCount", 0)

            // Drop every stored item
            val list = DustbinStore.load()
            val iter = list.iterator()
            while (iter.hasNext()) {
                val item = iter.next()
                iter.remove()
            }

            // The loop has removed each item, so this branch stores an empty string under
            // "dustbin".
            if (list.isEmpty()) {
                SpUtils.putString("dustbin", "")
            } else {
                ListPrefs.putList(list, "dustbin")
            }

            DustbinActivity.refresh(dustbinHost)
            // No confirmListener is set here, so its quit button only closes it.
            QuitDialog(this.dustbinHost).show()
        }
    }
}
