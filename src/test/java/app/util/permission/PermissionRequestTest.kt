/*
 * Tests the storage permission flow in DialogHelper.checkPermission and the checkLogin extension
 * on an activity. answerRequest confirms the explanation dialog and checks that exactly
 * STORAGE_PERMISSIONS were requested. It then drains the started prompt intent and feeds the
 * results straight to onRequestPermissionsResult. The granted counter is shared across three
 * requests, so its expected value grows 0, 1, 2 in that order.
 */
package app.util.permission

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.widget.dialog.PermissionSettingsDialog
import com.jf.blood.youjian.R
import com.jf.blood.home.login.LoginActivity
import common.util.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PermissionRequestTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun confirmLatestDialog() {
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_dialog_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun answerRequest(activity: AppCompatActivity, vararg results: Int) {
        confirmLatestDialog()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(STORAGE_PERMISSIONS.toList(), request.requestedPermissions.toList())
        // Taking the prompt intent off the queue keeps it from being read later, where
        // nextStartedActivity must be null right after the denial.
        shadowOf(activity).nextStartedActivity // the system's permission prompt
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun oneAnswerForAllPermissions_aDenialOffersTheSettingsPageOnce() {
        var granted = 0
        DialogHelper.checkPermission(activity) { granted++ }
        // One denial among the results is enough to withhold the callback. granted stays 0, a
        // single PermissionSettingsDialog is shown, and no activity starts until that dialog is
        // confirmed.
        answerRequest(activity, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED)
        assertEquals(0, granted)
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is PermissionSettingsDialog })
        assertNull(shadowOf(activity).nextStartedActivity)
        confirmLatestDialog()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent names this app through a package URI built from its package name.
        assertEquals(Uri.fromParts("package", activity.packageName, null), settings.data)

        // On a new screen: an answer given straight to onRequestPermissionsResult leaves the
        // activity's request pending, so it would take no second one.
        val next = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        DialogHelper.checkPermission(next) { granted++ }
        answerRequest(next, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED)
        assertEquals(1, granted)

        // With both permissions already granted on the application, checkPermission runs the block
        // at once with no dialog, taking granted from 1 to 2.
        shadowOf(activity.application).grantPermissions(*STORAGE_PERMISSIONS)
        DialogHelper.checkPermission(activity) { granted++ }
        assertEquals(2, granted)
    }

    @Test
    fun checkLoginRunsTheBlockOnlyWhenLoggedIn() {
        var ran = 0
        // While logged out, checkLogin returns false, skips the block and starts LoginActivity.
        assertFalse(activity.checkLogin { ran++ })
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        SpUtils.put("is_login", true)
        // Once is_login is true, checkLogin returns true and runs the block, so ran ends at
        // exactly 1.
        assertTrue(activity.checkLogin { ran++ })
        assertEquals(1, ran)
    }
}
