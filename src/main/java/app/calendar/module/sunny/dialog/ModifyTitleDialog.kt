/*
 * Edits a title. The field opens with the given text, the tv_modify_title_determine view is
 * enabled only while the field is non-empty after an edit, and a tap hands the current text to
 * listener. It dims harder than BaseDialog's default, 0.8 against 0.5, and has no animators.
 * Closing is the listener's job: SaveTitleCallback dismisses it through the fragment after
 * confirmation.
 */
package app.calendar.module.sunny.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.base.dialog.BaseDialog
import app.calendar.model.home.callback.ContentCallback
import android.widget.EditText
import com.jf.blood.youjian.R

class ModifyTitleDialog
    (mContext: Context, val title: String) : BaseDialog(mContext) {
    var listener: ContentCallback? = null
    // The layout must contain both views looked up in initView.
    override fun getLayoutId(): Int {
        // 修改标题布局
        return R.layout.dialog_modify_title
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

    override fun initView() {
        findViewById<EditText>(R.id.et_modify_title_content).setText(title)
        // The watcher is added after setText, so the initial title does not trigger it; the button
        // keeps its layout state until the first edit.
        findViewById<EditText>(R.id.et_modify_title_content).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Reads the field again rather than s; both hold the same text at this point.
                findViewById<TextView>(R.id.tv_modify_title_determine).isEnabled = findViewById<EditText>(R.id.et_modify_title_content).text.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Tapping does nothing if listener is unset, and the dialog is not dismissed here.
        findViewById<TextView>(R.id.tv_modify_title_determine).setOnClickListener {
            // The text is passed on untrimmed, so a title made only of spaces passes the non-empty
            // check.
            listener?.onContent(findViewById<EditText>(R.id.et_modify_title_content).text.toString())
        }
    }
}
