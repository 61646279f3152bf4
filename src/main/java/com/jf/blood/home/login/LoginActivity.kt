/*
 * Runs SMS-code login for a phone number. The get-code click checks the network and phone, sends a
 * SendSmsCoroutine through the presenter, and starts a countdown on countdownHandler. The
 * countdown shares countdownSeconds and canRequestCode with that click. The login click checks the
 * agreement, phone, code and network. If no token is stored under "login_token", it calls
 * fetchDeviceToken, which stores one and then calls submitLogin; otherwise it calls submitLogin
 * directly. The presenter's LiveData results go to onLoginSuccess or handleLoginError, and the
 * EventBus registration made in initView is dropped in onDestroy.
 */
package com.jf.blood.home.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.data.bean.LoginData
import com.data.bean.LoginEvent
import com.jakewharton.rxbinding.view.RxView
import com.jf.blood.home.web.WebViewActivity
import com.jf.blood.home.base.BaseActivity
import com.jf.blood.youjian.R
import com.widget.text.SpanTextHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.permission.isMobile as isValidPhone
import app.login.coroutine.LoginCoroutine
import app.login.coroutine.SendSmsCoroutine
import app.net.client.ApiProvider
import app.util.permission.StatusBarHelper
import core.support.util.DeviceInfo.getDeviceId as getUniqueDeviceId
import common.util.SpUtils
import core.util.isNetworkAvailable
import core.util.newPresenter

class LoginActivity : BaseActivity<LoginPresenter>() {

    /**
     * Message code for countdown ticks; handleMessage ignores every other code.
     */
    private val smsWhat = 1
    /**
     * Reset to 60 before each send. The handler decrements before testing, so the first label
     * shows 59s, the next ones 58s down to 1s, and the tick that reaches 0 restores the plain
     * label.
     */
    private var countdownSeconds = 60
    /**
     * Gate read by the get-code click: it is set false on each tick while seconds remain and true
     * once the count reaches zero.
     */
    private var canRequestCode = true

    // Ticks the SMS resend countdown once per second until it reaches zero
    private val countdownHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                smsWhat -> {
                    countdownSeconds--
                    if (countdownSeconds > 0) {
                        canRequestCode = false
                        sendEmptyMessageDelayed(smsWhat, 1000L)
                        findViewById<TextView>(R.id.tv_get_sms).apply {
                            text = "重新获取（${countdownSeconds}s）"
                            setTextColor(Color.parseColor("#999999"))
                        }
                    } else {
                        canRequestCode = true
                        // Drops any tick still queued, so the countdown stops at zero instead of
                        // going negative.
                        removeCallbacksAndMessages(null)
                        findViewById<TextView>(R.id.tv_get_sms).apply {
                            text = "重新获取"
                            setTextColor(Color.parseColor("#843BFF"))
                        }
                    }
                }
            }
        }
    }

    override fun createPresenter(): LoginPresenter = newPresenter(this, LoginPresenter::class, null, null)

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun initView(savedInstanceState: Bundle?) {
        // Both flags are written as true every time this screen is set up, whatever the login
        // outcome.
        SpUtils.putValue("ismine_native", true)
        SpUtils.putValue("isFirst", true)

        val statusBar = findViewById<RelativeLayout>(R.id.rl_top)
        StatusBarHelper.setTopPadding(this, statusBar)
        StatusBarHelper.setTransparent(this)

        // Paired with unregister in onDestroy; onEvent is the subscriber method this registration
        // relies on.
        EventBus.getDefault().register(this)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackClick(it) }
        // The agreement starts unchecked, so the login click refuses to continue until
        // onAgreeToggle selects it.
        findViewById<ImageView>(R.id.iv_select_agree).isSelected = false

        // The agreement line is built from four segments, each begun by append() and then given
        // flags, text and, for the two links, a colour and a ClickableSpan. build() comes after
        // all segments.
        findViewById<TextView>(R.id.tv_agreement).let { tv ->
            val view = SpanTextHelper(tv)
            view.append()
            view.flags = 0
            view.text = "登录即表示同意"

            view.append()
            view.flags = 0
            view.text = "《用户协议》"
            view.color = Color.parseColor("#843BFF")
            view.addSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    val intent = Intent()
                    // The "url" extra is a key string rather than an address; WebViewActivity
                    // receives it with a title and type 0.
                    intent.putExtra("url", "user_agreement")
                    intent.putExtra("title", "用户协议")
                    intent.putExtra("type", 0)
                    intent.setClass(this@LoginActivity, WebViewActivity::class.java)
                    this@LoginActivity.startActivity(intent)
                }

                // The colour and underline set here are what the link is drawn with, after the
                // span's default styling from super.
                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    textPaint.color = resources.getColor(R.color.color_570CFF)
                    textPaint.isUnderlineText = false
                }
            })

            view.append()
            view.flags = 0
            view.text = "和"

            view.append()
            view.flags = 0
            view.text = "《隐私政策》"
            view.color = Color.parseColor("#843BFF")
            view.addSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    val intent = Intent()
                    intent.putExtra("url", "privacy_agreement")
                    intent.putExtra("title", "隐私协议")
                    intent.putExtra("type", 0)
                    intent.setClass(this@LoginActivity, WebViewActivity::class.java)
                    this@LoginActivity.startActivity(intent)
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    textPaint.color = resources.getColor(R.color.color_570CFF)
                    textPaint.isUnderlineText = false
                }
            })
            view.build()
        }

        findViewById<ImageView>(R.id.iv_select_agree).setOnClickListener { onAgreeToggle(it) }

        // Checks run in order: network, then phone, then the countdown gate. The countdown and the
        // success toast start as soon as the request is launched, without waiting for its result.
        val onGetValidCode = Runnable {
            if (!isNetworkAvailable()) {
                SpUtils.showToast("网络请求错误，请检查网络状态")
                return@Runnable
            }
            // The length test comes first; a 10-character input such as "1380013800" is rejected
            // before isValidPhone is called.
            if (findViewById<EditText>(R.id.et_phone).text.toString().length != 11 ||
                !isValidPhone(findViewById<EditText>(R.id.et_phone).text.toString())
            ) {
                SpUtils.showToast("请输入正确的手机号码")
                return@Runnable
            }
            // While the countdown runs, canRequestCode is false and clicks that pass the checks
            // above do nothing, with no toast.
            if (canRequestCode) {
                val params = mutableMapOf<String, Any>()
                params["reqAppSource"] = "yjxt"
                params["deviceId"] = getUniqueDeviceId()
                val presenter = loginPresenter()
                presenter.launchRequest(
                    SendSmsCoroutine(presenter, params, findViewById<EditText>(R.id.et_phone).text.toString(), "login", null))
                countdownSeconds = 60
                SpUtils.showToast("短信发送成功")
                countdownHandler.sendEmptyMessage(smsWhat)
                findViewById<EditText>(R.id.et_sms).requestFocus()
            }
        }
        // throttleFirst passes only the first click in each 2-second window, so quick double taps
        // trigger one request.
        RxView.clicks(findViewById<TextView>(R.id.tv_get_sms))
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe { onGetValidCode.run() }

        val onBtn = Runnable {
            // The toast and the early return test the same selection state, so an unchecked
            // agreement shows the toast and stops.
            if (!findViewById<ImageView>(R.id.iv_select_agree).isSelected) {
                SpUtils.showToast("登录需要同意用户协议")
            }
            if (!findViewById<ImageView>(R.id.iv_select_agree).isSelected) return@Runnable
            if (findViewById<EditText>(R.id.et_phone).text.toString().length != 11 ||
                !isValidPhone(findViewById<EditText>(R.id.et_phone).text.toString())
            ) {
                SpUtils.showToast("请输入正确的手机号码")
                return@Runnable
            }
            // The code must be exactly 4 characters; unlike updateSubmitButton, this check does
            // not trim.
            if (findViewById<EditText>(R.id.et_sms).text.toString().length != 4) {
                SpUtils.showToast("请输入正确的验证码")
                return@Runnable
            }
            if (!isNetworkAvailable()) {
                SpUtils.showToast("网络请求错误，请检查网络状态")
                return@Runnable
            }
            val loginToken = SpUtils.getString("login_token")
            // A missing or empty stored token sends the flow through fetchDeviceToken, which
            // stores a token and then calls submitLogin.
            if (loginToken.isNullOrEmpty()) {
                fetchDeviceToken()
            } else {
                submitLogin()
            }
        }
        RxView.clicks(findViewById<TextView>(R.id.tv_btn))
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe { onBtn.run() }

        // One watcher serves both fields, so any edit to either one recomputes the button state.
        val tw = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable?) {}
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }
        }
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(tw)
        findViewById<EditText>(R.id.et_sms).addTextChangedListener(tw)
    }

    override fun initData() {}

    private fun onBackClick(v: View) { finish() }

    private fun onAgreeToggle(v: View) {
        // Flips the selection that the login click reads as agreement.
        val checked = findViewById<ImageView>(R.id.iv_select_agree).isSelected
        findViewById<ImageView>(R.id.iv_select_agree).isSelected = !checked
    }

    override fun observePresenter() {
        loginPresenter().loginSuccess.observe(this) {
            // Null success values are ignored.
            it?.let { onLoginSuccess(it) }
        }
        loginPresenter().loginError.observe(this) {
            handleLoginError(it)
        }
    }

    /**
     * The button is enabled only for a trimmed phone of 11 characters that passes isValidPhone,
     * plus a 4-character code. For example, a valid phone with code "123" leaves it disabled.
     */
    private fun updateSubmitButton() {
        val phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
        val code = findViewById<EditText>(R.id.et_sms).text.toString().trim()
        findViewById<TextView>(R.id.tv_btn).isEnabled =
            phone.length == 11 && isValidPhone(phone) && code.length == 4
    }

    private fun handleLoginError(err: String?) {
        // An error containing "token过期" (token expired) triggers a token refetch, which resubmits
        // the login. Any other non-empty error is shown as a toast, and a null or empty error does
        // nothing.
        if (!err.isNullOrEmpty() && err.contains("token过期")) fetchDeviceToken()
        else if (!err.isNullOrEmpty()) SpUtils.showToast(err)
    }

    private fun onLoginSuccess(loginData: LoginData?) {
        // Stores the token, the login flag and the trimmed phone, then posts
        // LoginEvent("isLogin"), sets result code 200 and closes. A null loginData leaves the
        // screen open.
        loginData?.let {
            SpUtils.putValue("login_token", it.token)
            SpUtils.putValue("is_login", true)
            SpUtils.putValue("login_phone", findViewById<EditText>(R.id.et_phone).text.toString().trim())
            EventBus.getDefault().post(LoginEvent("isLogin"))
            setResult(200)
            finish()
        }
    }

    private fun submitLogin() {
        // Both deviceId and reqimei carry the same device id. The token is added only when a
        // non-empty one is stored, and the phone and code are sent untrimmed.
        val params = mutableMapOf<String, Any>()
        params["deviceId"] = getUniqueDeviceId()
        params["reqAppSource"] = "yjxt"
        params["reqimei"] = getUniqueDeviceId()
        val loginToken = SpUtils.getString("login_token")
        if (!loginToken.isNullOrEmpty()) params["token"] = SpUtils.getString("login_token")!!
        val presenter = loginPresenter()
        val coroutine = LoginCoroutine(presenter, params, findViewById<EditText>(R.id.et_phone).text.toString(), findViewById<EditText>(R.id.et_sms).text.toString(), null)
        presenter.launchRequest(coroutine)
    }

    private fun fetchDeviceToken() {
        val params = mutableMapOf<String, Any>()
        // This request uses the key "appSource" where the other requests use "reqAppSource".
        params["appSource"] = "yjxt"
        params["reqimei"] = getUniqueDeviceId()
        val loginToken = SpUtils.getString("login_token")
        if (!loginToken.isNullOrEmpty()) params["token"] = SpUtils.getString("login_token")!!
        // The request runs on the IO dispatcher in a fresh scope, so toasts are sent back through
        // runOnUiThread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val resp = ApiProvider(1).getService().getToken(params, getUniqueDeviceId())
                // Only a 200 response with data stores the token and continues to submitLogin. Any
                // other response shows the server's message, an exception the network toast.
                if (resp.code == 200 && resp.data != null) {
                    SpUtils.putValue("login_token", resp.data.token)
                    submitLogin()
                } else runOnUiThread { SpUtils.showToast(resp.message) }
            } catch (e: Exception) {
                runOnUiThread { SpUtils.showToast("网络请求错误，请检查网络状态") }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(loginEvent: LoginEvent) {}

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Clears pending ticks so the handler does not update views after the activity is
        // destroyed.
        countdownHandler.removeCallbacksAndMessages(null)
    }
}
