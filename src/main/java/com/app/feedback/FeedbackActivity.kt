/*
 * Collects a feedback message, an 11-character contact number and a feedback category, then
 * submits them through a FeedbackPresenter. The radio group keeps feedbackType in step with the
 * highlighted option. The submit button checks both fields before building a FeedbackRequest.
 * observeResult then shows whatever message the presenter posts and closes the screen. A separate
 * button opens a reused dialog whose copy action puts a fixed text on the clipboard.
 */
package com.app.feedback

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.jf.blood.home.base.BaseActivity
import com.api.bean.FeedbackRequest
import com.jf.blood.youjian.R
import com.arch.presenter.BasePresenter
import com.arch.presenter.FeedbackPresenter

import app.util.permission.StatusBarHelper
import core.support.util.DeviceInfo
import core.request.job.FeedbackSubmitState

import common.util.SpUtils
import core.util.newPresenter

class FeedbackActivity : BaseActivity<BasePresenter>() {
    @JvmField
     var dialog: Dialog? = null
    /**
     * Category code sent with the request: 1, 2, 3 or 99, set by the checked radio button. It
     * starts at 1, the same value as the rb_jy branch, so a submission made without touching the
     * group sends 1.
     */
    var feedbackType: Int = 1
    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun createPresenter(): BasePresenter {
        // Must be a FeedbackPresenter, because both the submit handler and observeResult cast
        // presenter to that type and would throw otherwise.
        return SpUtils.newPresenter<FeedbackPresenter>(this, FeedbackPresenter::class, null, null)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val rl_top = findViewById<RelativeLayout>(R.id.rl_top)
        StatusBarHelper.setTopPadding(this, rl_top)
        StatusBarHelper.setLightStatusBar(this, true)
        findViewById<TextView>(R.id.tv_title).text = "意见反馈"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { view -> finish() }
        findViewById<EditText>(R.id.et_idea).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the field's full length rather than the change counts, so the toast fires
                // on every edit that leaves 200 or more characters, deletions included. This
                // watcher only warns and does not shorten the text.
                if (findViewById<EditText>(R.id.et_idea).text.length >= 200) {
                    SpUtils.showToast("已达到最大输入限制")
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
        // Each branch sets the category code and gives only the checked button the c_F76D57
        // colour, resetting the other three to c_333333, so one label is highlighted at a time. An
        // id outside these four leaves both the type and the colours unchanged.
        findViewById<RadioGroup>(R.id.rg_feedback).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_jy -> {
                    feedbackType = 1
                    findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.c_F76D57))
                    findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.c_333333))
                    findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.c_333333))
                    findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.c_333333))
                }
                R.id.rb_ts -> {
                    feedbackType = 2
                    findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.c_333333))
                    findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.c_F76D57))
                    findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.c_333333))
                    findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.c_333333))
                }
                R.id.rb_gz -> {
                    feedbackType = 3
                    findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.c_333333))
                    findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.c_333333))
                    findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.c_F76D57))
                    findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.c_333333))
                }
                R.id.rb_qt -> {
                    feedbackType = 99
                    findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.c_333333))
                    findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.c_333333))
                    findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.c_333333))
                    findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.c_F76D57))
                }
            }
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { view -> finish() }
        findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            // Characters at or below a space are trimmed before counting, so 11 digits with a
            // leading space pass this check but still fail the raw-length test that follows.
            if (findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' }.length != 11) {
                SpUtils.showToast("请输入正确的手机号码")
                return@setOnClickListener
            }
            // Reaching the else branch means the trimmed content is non-blank and the phone text
            // is exactly 11 characters, trimmed as it is sent and raw, so it has no edge spaces.
            if (findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' }.isEmpty() || findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' }.isEmpty() || findViewById<EditText>(R.id.et_phone).text.toString().length != 11) {
                // Worked case: a space plus 11 digits trims to length 11, but its raw length is
                // 12, so it lands here instead of in the first toast.
                SpUtils.showToast("反馈内容或者联系人不能为空")
            } else {

                // Fills a fixed source tag, the app version and the device id, then adds the same
                // trimmed inputs used in validation and the current feedbackType.
                val petitionRequest = FeedbackRequest()
                petitionRequest.appSource = "yjxt"
                    petitionRequest.appVersion = SpUtils.getAppVersion()
                petitionRequest.deviceId = DeviceInfo.getDeviceId()
                petitionRequest.content = findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' }
                petitionRequest.contactInformation = findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' }
                petitionRequest.feedbackType = feedbackType
            val feedbackPresenter = presenter as FeedbackPresenter
            // The call only starts the submission. The outcome comes back later through
            // resultLiveData in observeResult, so this handler does not close the screen itself.
            feedbackPresenter.submit(FeedbackSubmitState(feedbackPresenter, petitionRequest, null))

            }
        }
        // Each tap sets the content view and listeners again on the same Dialog instance. The copy
        // button writes a fixed plain-text clip and confirms it with a toast made from the
        // application context.
        findViewById<TextView>(R.id.tv_lxkf).setOnClickListener { view ->
            if (null == dialog) {
                dialog = Dialog(this@FeedbackActivity, R.style.dialog_theme2)
            }
            dialog!!.setContentView(R.layout.dialog_lxkf)
            val mClose = dialog!!.findViewById<View>(R.id.mClose)
            mClose.setOnClickListener { dialog!!.dismiss() }
            val tv_fz = dialog!!.findViewById<View>(R.id.tv_fz)
            tv_fz.setOnClickListener {
                val cmb =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(ClipData.newPlainText("Label", "123456789"))
                Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()
            }

            // Besides mClose, a tap outside the dialog also dismisses it.
            dialog!!.setCanceledOnTouchOutside(true)
            dialog!!.show()
        }
    }

    override fun initData() {}
     override fun observeResult() {
        (presenter as FeedbackPresenter).resultLiveData.observe(this,{
            SpUtils.showToast(it)
            finish()


        })

    }

   override fun onPause() {
        super.onPause()
        // Runs on every pause, so the flag is stored even when the user leaves without submitting.
        SpUtils.put("isFirst", true)
    }
}
