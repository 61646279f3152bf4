/*
 * A dialog that pre-fills six text fields from the given array, keeps its confirm button enabled
 * only while every field holds text, and on confirm stores all six strings as one JSON array in
 * preferences before notifying the listener. initView does all the wiring. Each field's watcher
 * calls the shared isAllFilled check. The close icon dismisses without storing anything.
 */
package app.calendar.model.dto.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import android.widget.EditText
import com.jf.blood.youjian.R

import app.base.dialog.BaseDialog
import app.util.permission.addBlank
import common.util.SpUtils

/**
 * mDeses must hold at least six entries, because initView reads indices 0 to 5. A shorter array
 * throws ArrayIndexOutOfBoundsException, and extra entries are ignored.
 */
class ModifyDecidingDialog(mContext: Context, val mDeses: Array<String>) : BaseDialog(mContext) {

    /**
     * When this is null, confirming still writes the preference, but nothing is notified.
     */
    var listener: OnConfirmListener? = null

    interface OnConfirmListener {
        fun onConfirm()
    }

    // layout resource of this dialog
    override fun getLayoutId(): Int { return R.layout.dialog_modify_deciding }

    override fun getDimAmount(): Float = 0.8f

    override fun getEnterAnimator(): AnimatorSet? = null

    override fun getExitAnimator(): AnimatorSet? = null

    /**
     * The cast requires the dialog to be built with an Activity context; any other Context throws
     * ClassCastException here.
     */
    override fun initView() {
        (mContext as Activity).addBlank(findViewById<FrameLayout>(R.id.fl_container))

        // The fields are filled before any watcher is attached, so these setText calls do not run
        // isAllFilled. The button's starting enabled state therefore comes from the layout, not
        // from the prefilled text.
        findViewById<EditText>(R.id.et_modify_deciding_one).setText(mDeses[0])
        findViewById<EditText>(R.id.et_modify_deciding_two).setText(mDeses[1])
        findViewById<EditText>(R.id.et_modify_deciding_three).setText(mDeses[2])
        findViewById<EditText>(R.id.et_modify_deciding_four).setText(mDeses[3])
        findViewById<EditText>(R.id.et_modify_deciding_five).setText(mDeses[4])
        findViewById<EditText>(R.id.et_modify_deciding_six).setText(mDeses[5])

        // Every edit re-checks all six fields, not just the one edited. For example, if the fields
        // hold "a" to "f" and field three is cleared, isAllFilled returns false and the button is
        // disabled until some text is typed back into it.
        findViewById<TextView>(R.id.et_modify_deciding_one).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                findViewById<TextView>(R.id.tv_modify_deciding_determine).isEnabled = isAllFilled(this@ModifyDecidingDialog)
            }
        })

        findViewById<TextView>(R.id.et_modify_deciding_two).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                findViewById<TextView>(R.id.tv_modify_deciding_determine).isEnabled = isAllFilled(this@ModifyDecidingDialog)
            }
        })

        findViewById<TextView>(R.id.et_modify_deciding_three).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                findViewById<TextView>(R.id.tv_modify_deciding_determine).isEnabled = isAllFilled(this@ModifyDecidingDialog)
            }
        })

        findViewById<TextView>(R.id.et_modify_deciding_four).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                findViewById<TextView>(R.id.tv_modify_deciding_determine).isEnabled = isAllFilled(this@ModifyDecidingDialog)
            }
        })

        findViewById<TextView>(R.id.et_modify_deciding_five).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                findViewById<TextView>(R.id.tv_modify_deciding_determine).isEnabled = isAllFilled(this@ModifyDecidingDialog)
            }
        })

        findViewById<TextView>(R.id.et_modify_deciding_six).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                findViewById<TextView>(R.id.tv_modify_deciding_determine).isEnabled = isAllFilled(this@ModifyDecidingDialog)
            }
        })

        // Closing discards the edits, because only the confirm handler writes to preferences.
        findViewById<ImageView>(R.id.iv_modify_deciding_close).setOnClickListener { dismiss() }

        // The fields are read in the same order one to six as the mDeses indices, so slot i of the
        // stored array corresponds to mDeses[i].
        findViewById<TextView>(R.id.tv_modify_deciding_determine).setOnClickListener {
            val ss = arrayOf(
                findViewById<EditText>(R.id.et_modify_deciding_one).text.toString(),
                findViewById<EditText>(R.id.et_modify_deciding_two).text.toString(),
                findViewById<EditText>(R.id.et_modify_deciding_three).text.toString(),
                findViewById<EditText>(R.id.et_modify_deciding_four).text.toString(),
                findViewById<EditText>(R.id.et_modify_deciding_five).text.toString(),
                findViewById<EditText>(R.id.et_modify_deciding_six).text.toString()
            )
            // Gson turns the array into a JSON array such as ["a","b","c","d","e","f"]. It is
            // written before onConfirm runs, so a listener that reads this key sees the new
            // values. This handler does not dismiss the dialog itself.
            SpUtils.put("xwtq_decision", Gson().toJson(ss))
            listener?.onConfirm()
        }
    }

    companion object {
        @JvmStatic
        fun isAllFilled(dialog: ModifyDecidingDialog): Boolean {
            // The && chain stops at the first empty field. isNotEmpty treats whitespace as
            // content, so a field holding only " " counts as filled. @JvmStatic lets Java callers
            // invoke this as a static method.
            return dialog.findViewById<EditText>(R.id.et_modify_deciding_one).text.isNotEmpty() &&
                    dialog.findViewById<EditText>(R.id.et_modify_deciding_two).text.isNotEmpty() &&
                    dialog.findViewById<EditText>(R.id.et_modify_deciding_three).text.isNotEmpty() &&
                    dialog.findViewById<EditText>(R.id.et_modify_deciding_four).text.isNotEmpty() &&
                    dialog.findViewById<EditText>(R.id.et_modify_deciding_five).text.isNotEmpty() &&
                    dialog.findViewById<EditText>(R.id.et_modify_deciding_six).text.isNotEmpty()
        }
    }
}
