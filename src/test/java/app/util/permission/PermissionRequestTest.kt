package app.util.permission

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jf.blood.youjian.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

    @Test
    fun deniedRequestOffersTheSettingsPageAndGrantedRunsTheBlock() {
        var granted = 0
        DialogHelper.checkPermission(activity) { granted++ }
        confirmLatestDialog()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(STORAGE_PERMISSIONS.toList(), request.requestedPermissions.toList())
        shadowOf(activity).nextStartedActivity // the system's permission prompt
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, granted)
        assertNull(shadowOf(activity).nextStartedActivity)
        confirmLatestDialog()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.fromParts("package", activity.packageName, null), settings.data)

        shadowOf(activity.application).grantPermissions(*STORAGE_PERMISSIONS)
        DialogHelper.checkPermission(activity) { granted++ }
        assertEquals(2, granted)
    }
}
