/*
 * Dialog for writing a dustbin entry: initView restores a saved draft, keeps a live character
 * counter and wires the buttons. Cancel hands the dialog to SaveHistoryAction through
 * DialogHelper.show. Confirm stores the trimmed text as a new DustbinItem at the head of the
 * stored list, then notifies confirmListener and dismisses.
 */
package app.dustbin

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import app.base.dialog.BaseDialog
import app.util.permission.DialogHelper
import app.core.data.json.ListPrefs
import com.lorlelia.siuallxla.dustbin.DustbinEditText
import com.jf.blood.youjian.R
import common.util.SpUtils

class DustbinInputDialog(mContext: Context) : BaseDialog(mContext) {

    /**
     * Cast to Activity for the ad container and for DialogHelper.show, so the dialog must be built
     * with an Activity context.
     */
    var dialogContext: Context = mContext
    /**
     * Id the next confirmed entry will get; set in initView.
     */
    var nextId: Int = 0
    var confirmListener: ConfirmCallback? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_dustbin_input
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        DialogHelper.loadIntoContainer(dialogContext as Activity, findViewById(R.id.fl_ad_delete_wardrobe))
        val dustbinItems = DustbinStore.load()
        // An empty store restarts numbering at 1; otherwise ids continue from the last saved
        // dustbin_id, e.g. a stored 4 gives 5.
        if (dustbinItems.isEmpty()) {
            nextId = 1
        } else {
            nextId = SpUtils.getInt("dustbin_id") + 1
        }
        // Restores a saved draft and shows its length, e.g. 12 characters reads 12/1000.
        if (!SpUtils.getString("dustbin_history").isNullOrEmpty()) {
            findViewById<DustbinEditText>(R.id.edt_content).setText(SpUtils.getString("dustbin_history"))
            findViewById<TextView>(R.id.tv_count).text =
                "${findViewById<DustbinEditText>(R.id.edt_content).text.toString().length.toString()}/1000"
        }
        findViewById<TextView>(R.id.edt_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The counter uses the raw length, spaces included, while confirm checks the trimmed
            // text.
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tv_count).text =
                    "${findViewById<DustbinEditText>(R.id.edt_content).text.toString().length.toString()}/1000"
            }
        })
        findViewById<View>(R.id.tv_cancel).setOnClickListener {
            DialogHelper.show(
                dialogContext as Activity,
                SaveHistoryAction(this@DustbinInputDialog),
            )
        }
        findViewById<View>(R.id.tv_sure).setOnClickListener {
            // Whitespace-only input does nothing and leaves the dialog open.
            if (!TextUtils.isEmpty(findViewById<DustbinEditText>(R.id.edt_content).text.toString().trim())) {
                val dustbinItem = DustbinItem()
                // The draft is cleared and the id recorded before the list is written, so the next
                // opening continues from nextId + 1.
                SpUtils.put("dustbin_history", "")
                SpUtils.put("dustbin_id", nextId)
                dustbinItem.id = nextId
                dustbinItem.content =
                    findViewById<DustbinEditText>(R.id.edt_content).text.toString().trim()

                // Reloads the list rather than reusing the one read in initView, so entries saved
                // in the meantime are kept.
                val dustbinItems = DustbinStore.load()

                // Replace any stored entry with the same id, newest goes first
                val iterator = dustbinItems.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.id == dustbinItem.id) {
                        iterator.remove()
                    }
                }
                dustbinItems.add(0, dustbinItem)
                if (dustbinItems.isEmpty()) {
                    SpUtils.put("dustbin", "")
                } else {
                    ListPrefs.putList(dustbinItems, "dustbin")
                }
                // The listener fires before dismiss, so it can read the new list from storage.
                confirmListener?.onConfirm()
                dismiss()
            }
        }
    }

    override fun getEnterAnimator(): AnimatorSet? {
        return null
    }

    override fun getExitAnimator(): AnimatorSet? {
        return null
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    interface ConfirmCallback {
        fun onConfirm()
    }
}
