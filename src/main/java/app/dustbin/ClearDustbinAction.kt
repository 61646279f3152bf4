package app.dustbin

import app.storage.ListStorage
import app.util.DialogUtils
import base.util.SpUtils
import com.lorlelia.siuallxla.dustbin.DustbinActivity
import com.tencent.mmkv.MMKV

class ClearDustbinAction(val dustbinHost: DustbinActivity) : QuitCancelDialog.ConfirmCallback {
    override fun onConfirm() {
        // Nothing changes until the user confirms. Then it resets the count, drops stored items,
        // refreshes the host and opens QuitDialog.
        DialogUtils.showConfirm(this.dustbinHost) {
            MMKV.mmkvWithID("LOCK", MMKV.MULTI_PROCESS_MODE).encode("dustbinCount", 0)

            // Drop every stored item
            val list = DustbinStore.getList()
            val iter = list.iterator()
            while (iter.hasNext()) {
                val item = iter.next()
                iter.remove()
            }

            if (list.isEmpty()) {
                SpUtils.putString("dustbin", "")
            } else {
                ListStorage.saveList(list, "dustbin")
            }

            DustbinActivity.refresh(dustbinHost)
            QuitDialog(this.dustbinHost).show()
        }
    }
}
