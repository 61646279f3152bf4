/*
 * When run as a no-argument function, stores the dialog's edt_content text under "dustbin_history"
 * and then dismisses the dialog.
 */
package app.dustbin

import common.util.SpUtils
import com.jf.blood.youjian.R
import com.lorlelia.siuallxla.dustbin.DustbinEditText

class SaveHistoryAction(private val dialog: DustbinInputDialog) : Function0<Unit> {
    override fun invoke() {
        SpUtils.putString("dustbin_history", dialog.findViewById<DustbinEditText>(R.id.edt_content).text.toString())
        dialog.dismiss()
    }
}
