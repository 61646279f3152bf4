/*
 * Drives the login screen end to end against a local API server started for each test instance:
 * phone validation, requesting an SMS code, the agreement checkbox, storing the session in
 * SpUtils, a failed request, a rejected code and renewal of a stale token. The activity is built
 * lazily, so a test can stop the server or seed preferences before the screen starts. Every click
 * goes through click(), which first advances the main looper so the screen's throttled handlers
 * accept it. waitUntil is used wherever the outcome depends on the server's reply.
 */
package com.jf.blood.home.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.net.server.startApi
import app.net.server.waitUntil
import com.jf.blood.youjian.R
import common.util.SpUtils
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val server = startApi()
    private val activity by lazy { Robolectric.buildActivity(LoginActivity::class.java).setup().get() }
    private val phone = "13812345678"

    @After fun tearDown() = server.stop()

    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)
    private fun click(id: Int) {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS) // past the 2 s click throttle
        activity.findViewById<TextView>(id).performClick()
    }

    @Test
    fun codeThenLoginStoresSession() {
        // Ten digits, one short of a valid number, so the screen refuses to request a code and
        // shows the wrong-number toast.
        type(R.id.et_phone, "1381234567")
        click(R.id.tv_get_sms)
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        type(R.id.et_phone, phone)
        click(R.id.tv_get_sms)
        waitUntil { server.smsCodes[phone] != null }
        // Right after the code is issued, the button label is counting down from 59 seconds.
        assertEquals("重新获取（59s）", activity.findViewById<TextView>(R.id.tv_get_sms).text.toString())
        type(R.id.et_sms, server.smsCodes[phone]!!)
        click(R.id.tv_btn)
        assertEquals("登录需要同意用户协议", ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.iv_select_agree).performClick()
        click(R.id.tv_btn)
        waitUntil { activity.isFinishing }
        assertEquals(200, shadowOf(activity).resultCode)
        assertTrue(SpUtils.getString("login_token")!!.startsWith("user-"))
        assertTrue(SpUtils.getBoolean("is_login"))
        assertEquals(phone, SpUtils.getString("login_phone"))
    }

    @Test
    fun aFailedCodeRequestIsShown() {
        server.stop()
        type(R.id.et_phone, phone)
        click(R.id.tv_get_sms)
        // Waits for a second toast rather than the first; the latest toast then carries the
        // connection failure text.
        waitUntil { ShadowToast.shownToastCount() == 2 }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"))
    }

    @Test
    fun wrongCodeShowsServerMessage() {
        type(R.id.et_phone, phone)
        // A code the server never issued for this phone, with the agreement ticked, so only the
        // code check can fail.
        type(R.id.et_sms, "0000")
        activity.findViewById<View>(R.id.iv_select_agree).performClick()
        click(R.id.tv_btn)
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(activity.isFinishing)
        assertFalse(SpUtils.getBoolean("is_login"))
    }

    @Test
    fun expiredTokenIsRenewedAndLoginRetried() {
        // A token the server never issued, so the first login call is rejected as expired; the
        // activity only finishes if the screen gets a new token and retries.
        SpUtils.putString("login_token", "stale")
        type(R.id.et_phone, phone)
        click(R.id.tv_get_sms)
        waitUntil { server.smsCodes[phone] != null }
        type(R.id.et_sms, server.smsCodes[phone]!!)
        activity.findViewById<View>(R.id.iv_select_agree).performClick()
        click(R.id.tv_btn)
        waitUntil { activity.isFinishing }
        assertNotEquals("stale", SpUtils.getString("login_token"))
    }
}
