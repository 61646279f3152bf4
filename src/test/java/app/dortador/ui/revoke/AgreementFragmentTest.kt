/*
 * Exercises the settings fragment's rows and buttons in a bare host activity: revoking the
 * agreement, deleting the account, logging out and back in, web pages, the about screen and the
 * storage explanation. Each test adds a new fragment through open, then clicks a row found by its
 * label or a view found by id. confirmLatestDialog answers the confirmation dialog. The test then
 * checks toasts, the SpUtils login keys, shared preferences and the next started intent. The
 * delayed app exit is checked by advancing the main looper clock in fixed steps. Tests that expect
 * the logged-in layout call logIn before open.
 */
package app.dortador.ui.revoke

import android.app.AppOpsManager
import android.os.Looper
import android.provider.Settings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import app.util.prefs.PrefsHelper
import com.jf.blood.youjian.R
import common.util.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class AgreementFragmentTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun open(): AgreementFragment {
        val fragment = AgreementFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Finds a row by its visible text among the direct children of the settings container. first
     * throws NoSuchElementException when no label matches, and the cast assumes every child is a
     * TextView.
     */
    private fun row(name: String) = activity.findViewById<LinearLayout>(R.id.ll_setting_items).children
        .first { (it as TextView).text == name }

    /**
     * Writes the three keys that the logged-in state is read from. assertLoggedOut checks these
     * same three afterwards, expecting false and empty strings.
     */
    private fun logIn() {
        SpUtils.put("is_login", true)
        SpUtils.put("login_token", "t1")
        SpUtils.put("login_phone", "13812345678")
    }

    private fun assertLoggedOut() {
        assertFalse(SpUtils.getBoolean("is_login"))
        assertEquals("", SpUtils.getString("login_token"))
        assertEquals("", SpUtils.getString("login_phone"))
    }

    /**
     * Clicks confirm on the most recently shown dialog, then idles the looper so work posted by
     * the click runs before the next assertion. Calling it twice in a row answers a second dialog
     * opened by the first confirmation.
     */
    private fun confirmLatestDialog() {
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_dialog_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun revokeConfirmedEndsTheAppAfterThreeSecondsAndForgetsTheAgreement() {
        val prefs = PrefsHelper.getSp("app_config").preferences
        prefs.edit().putBoolean("agreement_status", true).apply()
        open()
        row("撤销协议").performClick()
        confirmLatestDialog()
        assertEquals("已撤销协议，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        // 2900 ms is just short of the three second delay. The activity is still alive and the
        // agreement flag is still stored, so the flag is removed only when the app ends.
        ShadowLooper.idleMainLooper(2900, MILLISECONDS)
        assertFalse(activity.isFinishing)
        assertTrue(prefs.getBoolean("agreement_status", false))
        // The extra 100 ms reaches exactly 3000 ms. At that point the activity finishes and the
        // key is gone entirely: contains is false, not just a false value.
        ShadowLooper.idleMainLooper(100, MILLISECONDS)
        assertTrue(activity.isFinishing)
        assertFalse(prefs.contains("agreement_status"))
    }

    @Test
    fun accountDeletionAsksTwiceLogsOutThenEndsTheApp() {
        logIn()
        open()
        activity.findViewById<TextView>(R.id.av_delete_account).performClick()
        confirmLatestDialog()
        // Deletion asks for confirmation twice, so the second call answers the dialog that the
        // first confirmation opened.
        confirmLatestDialog()
        assertEquals("已注销，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        // The login keys are already cleared when the toast appears, before the three second exit
        // runs.
        assertLoggedOut()
        ShadowLooper.idleMainLooper(3000, MILLISECONDS)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun logoutClearsTheLoginAndOpensLoginWhoseAnswerShowsThePhone() {
        logIn()
        open()
        val bar = activity.findViewById<TextView>(R.id.ppb_login)
        assertEquals("13812345678", bar.text.toString())
        activity.findViewById<TextView>(R.id.tv_logout).performClick()
        confirmLatestDialog()
        assertLoggedOut()
        assertEquals("点击登录", bar.text.toString())
        val login = shadowOf(activity).nextStartedActivity
        assertEquals("com.jf.blood.home.login.LoginActivity", login.component!!.className)

        // Simulates a successful login by writing new login keys, then delivering result code 200
        // for the earlier login intent. The bar must then show the new phone, and the logout
        // button must be visible again.
        SpUtils.put("is_login", true)
        SpUtils.put("login_phone", "13900000000")
        shadowOf(activity).receiveResult(login, 200, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("13900000000", bar.text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.tv_logout).isShown)
    }

    @Test
    fun loginBarOpensLoginOnlyWhenLoggedOut() {
        open()
        // When logged out, the logout button is hidden and the login bar opens the login screen.
        assertFalse(activity.findViewById<TextView>(R.id.tv_logout).isShown)
        activity.findViewById<TextView>(R.id.ppb_login).performClick()
        assertEquals("com.jf.blood.home.login.LoginActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun userAgreementAndIcpRowsOpenTheWebPageOnTheirUrl() {
        SpUtils.putString("user_agreement", "https://h5.example/user.html")
        open()
        row("用户协议").performClick()
        val web = Robolectric.buildActivity(com.jf.blood.home.web.WebViewActivity::class.java,
            shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("用户协议", web.findViewById<TextView>(R.id.tv_web_title).text.toString())
        // lastLoadedUrl proves the web screen loads the address stored under user_agreement, and
        // its title comes from the tapped row.
        assertEquals("https://h5.example/user.html", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        // The ICP record text opens the same web screen, but on a fixed address rather than a
        // stored one.
        activity.findViewById<TextView>(R.id.tv_icp_record).performClick()
        val icp = Robolectric.buildActivity(com.jf.blood.home.web.WebViewActivity::class.java,
            shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("https://beian.miit.gov.cn/#/Integrated/recordQuery",
            shadowOf(icp.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun aboutShowsNameAndVersionAndFeedbackOpens() {
        open()
        row("关于我们").performClick()
        val about = Robolectric.buildActivity(com.app.ui.feedback.AboutActivity::class.java,
            shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("血压血糖记录", about.findViewById<TextView>(R.id.tv_about_name).text.toString())
        assertEquals("V1.0.0", about.findViewById<TextView>(R.id.tv_about_version).text.toString())
        row("意见反馈").performClick()
        assertEquals("com.app.feedback.FeedbackActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun storageRowExplainsThenOpensAllFilesAccess() {
        // Adds an external storage dir and sets all-files access to MODE_DEFAULT, so the
        // permission reads as not yet granted. Confirming the explanation dialog must then start
        // the system all-files access settings action.
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(activity.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            activity.applicationInfo.uid, activity.packageName, AppOpsManager.MODE_DEFAULT)
        open()
        activity.findViewById<TextView>(R.id.tv_storage_permission).performClick()
        confirmLatestDialog()
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION,
            shadowOf(activity).nextStartedActivity.action)
    }
}
