/*
 * Covers the splash screen's agreement gate. agreed() reads agreement_status from the app_config
 * preferences; tapping agree sets it, and a later launch reads it to skip the dialog. The first
 * test also checks the channel and agreement link that the splash stores. It then times the
 * hand-over to home against the main looper's clock.
 */
package com.jf.blood.youjian

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.util.prefs.PrefsHelper
import com.airbnb.lottie.LottieAnimationView
import com.jf.blood.home.HomeActivity
import com.jf.blood.youjian.ui.splash.SplashActivity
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
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    private fun agreed() =
        PrefsHelper.getSp("app_config").preferences.getBoolean("agreement_status", false)

    @Test
    fun firstLaunchAgreesThenSplashOpensHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals("baidu", SpUtils.getString("cpt_chl"))
        assertTrue(SpUtils.getString("user_agreement")!!.startsWith("https://"))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertFalse(agreed())

        dialog.findViewById<TextView>(R.id.tv_agree).performClick()
        assertTrue(agreed())
        assertEquals(View.VISIBLE, splash.findViewById<LottieAnimationView>(R.id.iv_ani).visibility)
        // Four seconds after agreeing, nothing has started yet; one more second, five in all,
        // brings the start of HomeActivity.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS)
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun refusingLeavesAndSecondLaunchSkipsTheAgreement() {
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_refuse).performClick()
        assertTrue(first.isFinishing)
        assertFalse(agreed())

        // Setting the flag directly acts as an earlier agreement. reset() drops the first launch's
        // dialog, so getLatestDialog only reports a dialog shown by the second launch.
        PrefsHelper.getSp("app_config").preferences.edit().putBoolean("agreement_status", true).apply()
        ShadowDialog.reset()
        val second = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(View.VISIBLE, second.findViewById<LottieAnimationView>(R.id.iv_ani).visibility)
    }
}
