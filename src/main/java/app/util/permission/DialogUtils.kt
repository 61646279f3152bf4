/*
 * Top-level helpers for activities and views: a storage-permission gate, a login gate, a
 * running-service check, a phone-number check, a click helper and a bounded random number. The
 * permission gate runs the granted callback at once if access is already held. Otherwise it shows
 * an explanation dialog, and only after the user confirms does it ask for runtime permissions or
 * open the all-files access screen. A denial leads to a second dialog that can open the app's
 * settings page.
 */
package app.util.permission

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.widget.dialog.PermissionExplainDialog
import app.widget.dialog.PermissionSettingsDialog
import com.jf.blood.home.login.LoginActivity
import com.core.app.App
import com.tbruyelle.rxpermissions2.RxPermissions
import java.util.Random
import java.util.regex.Matcher
import java.util.regex.Pattern
import com.jf.blood.util.ActivityUtils
import common.util.SpUtils

@JvmField
val STORAGE_PERMISSIONS: Array<String> = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)

private val mainHandlers = listOf(
    Handler(Looper.getMainLooper()),
    Handler(Looper.getMainLooper()),
    Handler(Looper.getMainLooper())
)

fun <T : View> T.click(blk: T.() -> Unit) {
    // The listener receives the view it was set on, so casting it back to T hands the block the
    // same receiver.
    setOnClickListener {
        (it as T).blk()
    }
}

fun View.getColor(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(context, colorRes)
}

fun randomInt(left: Int, right: Int): Int {
    // The bound is inclusive on both ends: randomInt(3, 5) calls nextInt(3), which gives 0..2, and
    // adding 3 gives 3..5. If right is less than left, the bound is zero or negative and nextInt
    // throws IllegalArgumentException.
    return Random().nextInt(right - left + 1) + left
}

fun Activity.runIfActive(block: () -> Unit) {
    block()
}

fun Activity.runIfAvailable(block: () -> Unit) {
    block()
}

/**
 * On Android 11+ a non-zero [requestCode] asks for all-files access instead of runtime permissions.
 */
fun FragmentActivity.checkPermisssion(
    requestCode: Int,
    permissions: Array<String>,
    granted: (() -> Unit)?
) {
    // Runtime permissions are used whenever requestCode is 0 or the device is older than Android
    // 11. Only a non-zero code on Android 11+ takes the all-files access branch, and that branch
    // ignores permissions.
    if (requestCode == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        // An empty permissions array counts as all granted, so granted runs with no dialog.
        if (permissions.all {
                ContextCompat.checkSelfPermission(
                    App.appContext,
                    it
                ) == PackageManager.PERMISSION_GRANTED
            }) {
            granted?.invoke()
        } else {
            PermissionExplainDialog(this, 5).apply {
                onConfirmListener = object : PermissionExplainDialog.OnConfirmListener {
                    @SuppressLint("CheckResult")
                    override fun onConfirm() {
                        // requestEachCombined gives one result for all the permissions: granted
                        // only when every one is.
                        RxPermissions(this@checkPermisssion).requestEachCombined(*permissions)
                            .subscribe { result ->
                                if (result.granted) {
                                    granted?.invoke()
                                } else {
                                    // Denied: offer to open the app's settings page
                                    PermissionSettingsDialog(this@checkPermisssion, 5).apply {
                                        onConfirmListener =
                                            object : PermissionSettingsDialog.OnConfirmListener {
                                                override fun onConfirm() {
                                                    // This intent opens this app's own details page in
                                                    // system settings, where the user can grant the
                                                    // permissions by hand.
                                                    val localIntent = Intent(
                                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                        Uri.fromParts(
                                                            "package",
                                                            this@checkPermisssion.packageName,
                                                            null
                                                        )
                                                    )
                                                    this@checkPermisssion.startActivity(localIntent)
                                                }
                                            }
                                    }.show()
                                }
                            }
                    }
                }
            }.show()
        }
    } else {
        // This check always passes here, because the else branch is only reached on Android 11 or
        // newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                PermissionExplainDialog(this, 5).apply {
                    onConfirmListener = object : PermissionExplainDialog.OnConfirmListener {
                        override fun onConfirm() {
                            val intent =
                                Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                            // granted is not called on this path. The result comes back to the
                            // activity's onActivityResult under requestCode, so the caller must
                            // handle it there.
                            startActivityForResult(intent, requestCode)
                        }
                    }
                }.show()

            } else {
                // All-files access is already held, so the callback runs with no dialog.
                granted?.invoke()
            }
        }
    }
}

val isLogin: Boolean
    get() {
        // This is a custom getter, so the stored flag is read again on every access rather than
        // cached.
        return SpUtils.getBoolean("is_login")
    }

fun FragmentActivity.checkLogin(block: (() -> Unit)? = null): Boolean {
    // When logged in, block runs and the function returns true. Otherwise block is never run,
    // LoginActivity is started and the function returns false.
    return if (isLogin) {
        block?.invoke()
        true
    } else {
        ActivityUtils.startActivity(this, LoginActivity::class.java)
        false
    }
}

fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // The first service whose class name equals serviceClass.name ends the search with true.
    manager.getRunningServices(Integer.MAX_VALUE).forEach {
        if (serviceClass.name == it.service.className) {
            return true
        }
    }
    return false
}

fun isMobile(mobiles: String?): Boolean {
    var isMobile: Boolean
    try {
        // The pattern accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more
        // digits.
        val p: Pattern = Pattern.compile("^1[3-9]\\d{9}$")
        // A null input makes matcher throw, which the catch below turns into false.
        val m: Matcher = p.matcher(mobiles)
        isMobile = m.matches()
    } catch (e: Exception) {
        isMobile = false
    }
    return isMobile
}

fun Activity.runIfNotNull(block: (() -> Unit)?) {
    block?.invoke()
}

fun Activity.addBlank(viewGroup: ViewGroup) {
}
