/*
 * Runs AgreementFragment.checkUpdate against a local server from startApi and checks the update
 * dialog, the up-to-date toast, the request headers and VersionUtils.compare.
 */
package adapter.agreement

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dortador.ui.revoke.AgreementFragment
import app.net.server.startApi
import app.util.version.VersionUtils
import com.data.bean.VersionRequest
import com.jf.blood.youjian.R
import common.util.SpUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    /**
     * Each call builds a new FragmentActivity. commitNow attaches the fragment before checkUpdate
     * runs, and runBlocking waits for the check to finish, so the dialog or toast can be asserted
     * at once.
     */
    private fun check(): AgreementFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AgreementFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "settings").commitNow()
        runBlocking { fragment.checkUpdate(VersionRequest()) }
        return fragment
    }

    @Test
    fun newerVersionOpensDialogWithItsTextAndDownload() {
        val server = startApi("1.2.0")
        val fragment = check()
        val dialog = fragment.updateDialog!!
        assertTrue(dialog.isShowing)
        assertTrue(shadowOf(dialog).isCancelable)
        assertEquals("1.2.0", dialog.findViewById<TextView>(R.id.tv_update_version).text)
        // The dialog shows the server's version and its body text unchanged.
        assertEquals(server.versionBody, dialog.findViewById<TextView>(R.id.tv_update_content).text)
        dialog.findViewById<TextView>(R.id.tv_update).performClick()
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The update button opens a VIEW intent for the apk named after the new version, under the
        // server's URL.
        assertEquals("${server.url}download/yjxt-1.2.0.apk", intent.dataString)
        server.mustUpdate = true
        // With mustUpdate set, a fresh check gives a dialog that can't be cancelled.
        assertFalse(shadowOf(check().updateDialog!!).isCancelable)
        server.stop()
    }

    @Test
    fun sameVersionOrServerDownSaysUpToDate() {
        val server = startApi("1.0.0")
        assertNull(check().updateDialog)
        assertEquals("您已是最新版本", ShadowToast.getTextOfLatestToast())
        server.stop()
        ShadowToast.reset()
        // After server.stop() the same toast shows, so a failed request reads as up to date.
        assertNull(check().updateDialog)
        assertEquals("您已是最新版本", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun requestsCarryParamsHeadersAndStoredToken() {
        val server = startApi()
        SpUtils.putString("login_token", "tok-1")
        check()
        val h = server.lastHeaders!!
        listOf("brand", "reqtime", "reqimei", "channel").forEach { assertTrue(it, h.containsKey(it)) }
        // reqAppSource and appver have fixed values, and token is the value stored under
        // "login_token".
        assertEquals("yjxt", h.getFirst("reqAppSource"))
        assertEquals("100", h.getFirst("appver"))
        assertEquals("tok-1", h.getFirst("token"))
        server.stop()
    }

    @Test
    fun versionCompareIsNumericPerPart() {
        // Parts compare as numbers, so 9 is lower than 10, and a missing part counts as lower; the
        // result is true only when the second version is newer.
        assertTrue(VersionUtils.compare("1.0.9", "1.0.10"))
        assertTrue(VersionUtils.compare("1.0", "1.0.1"))
        assertFalse(VersionUtils.compare("1.0.0", "1.0.0"))
        assertFalse(VersionUtils.compare("2.0.0", "1.9.9"))
    }
}
