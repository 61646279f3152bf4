/*
 * After the user confirms, adds one to the stored dustbin count and refreshes the host, or shows a
 * toast once the count has reached 1000.
 */
package app.dustbin

import app.util.permission.DialogHelper as DialogUtils
import common.util.SpUtils
import com.lorlelia.siuallxla.dustbin.DustbinActivity
import com.tencent.mmkv.MMKV

class AddDustbinAction(val dustbinHost: DustbinActivity) : DustbinInputDialog.ConfirmCallback {
    override fun onConfirm() {
        DialogUtils.showConfirm(this.dustbinHost) {
            // At 999 the new count stored is 1000; at 1000 the toast is shown instead.
            if (SpUtils.getInt("dustbinCount", 0) < 1000) {
                val count = SpUtils.getInt("dustbinCount", 0) + 1
                MMKV.mmkvWithID("LOCK", MMKV.MULTI_PROCESS_MODE).encode("dustbinCount", count)
                DustbinActivity.refresh(this.dustbinHost)
            } else {
                SpUtils.showToast("最多支持丢入1000个纸团")
            }
        }
    }
}
