/*
 * Tests the feedback screen against a local API server, started per test instance and stopped in
 * tearDown. Submitting first validates the phone and the content locally, showing a toast on
 * failure, and only then sends the request. waitUntil polls until the activity finishes, because
 * the request answers on another thread. server.feedbacks then shows what arrived.
 */
package com.app.feedback

import android.content.ClipboardManager
import android.content.Context
import android.widget.EditText
import android.widget.TextView
import app.net.server.startApi
import app.net.server.waitUntil
import com.jf.blood.youjian.R
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    private val server = startApi()
    /**
     * Built on first use inside a test, after the server field has already started it.
     */
    private val activity by lazy { Robolectric.buildActivity(FeedbackActivity::class.java).setup().get() }

    @After fun tearDown() = server.stop()

    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)
    private fun submit() = activity.findViewById<TextView>(R.id.tv_commit).performClick()

    @Test
    fun checksFieldsThenSubmitsComplaint() {
        // A ten-digit number fails the phone check. After that, a valid number with
        // whitespace-only content fails the empty check.
        type(R.id.et_phone, "1381234567")
        type(R.id.et_idea, "太慢了")
        submit()
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        type(R.id.et_phone, "13812345678")
        type(R.id.et_idea, "   ")
        submit()
        assertEquals("反馈内容或者联系人不能为空", ShadowToast.getTextOfLatestToast())
        // Choosing rb_ts gives feedbackType 2, compared as the Double 2.0. The content arrives
        // trimmed of its surrounding spaces.
        activity.findViewById<TextView>(R.id.rb_ts).performClick()
        type(R.id.et_idea, " 太慢了 ")
        submit()
        waitUntil { activity.isFinishing }
        assertEquals("反馈成功，感谢您的宝贵意见", ShadowToast.getTextOfLatestToast())
        val stored = server.feedbacks.single()
        assertEquals(2.0, stored["feedbackType"])
        assertEquals("太慢了", stored["content"])
        assertEquals("13812345678", stored["contactInformation"])
    }

    @Test
    fun contactDialogCopiesNumber() {
        // The contact dialog's copy button puts the number on the clipboard and shows a toast.
        activity.findViewById<TextView>(R.id.tv_lxkf).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_fz).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("123456789", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
    }
}
