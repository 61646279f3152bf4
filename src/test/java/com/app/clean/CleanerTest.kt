/*
 * Checks the cleaning screen's count-up and its hand-off to the result screen. It also checks that
 * no hand-off happens when the screen is left early or storage permission is missing. Frames are
 * paused in pauseFrames, so the CountUpView advances only as idle moves the clock in 10 ms slices.
 * Tests read the counter text midway and after the end, then follow the started intent into
 * CleanResultActivity.
 */
package com.app.clean

import android.Manifest
import android.widget.ImageView
import android.widget.TextView
import com.app.view.CountUpView
import com.jf.blood.youjian.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class CleanerTest {

    // Frames follow the clock in 10 ms steps, so the count-up does not run to its end at once.
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /**
     * ms / 10 rounds down, so idle(1500) runs 150 steps of 10 ms, and any value below 10 runs
     * none.
     */
    private fun idle(ms: Long) = repeat((ms / 10).toInt()) { ShadowLooper.idleMainLooper(10, MILLISECONDS) }

    /**
     * Grants both storage permissions on the application so the cleaner runs its full flow. The
     * second test later denies the same two.
     */
    private fun grantStorage() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    )

    @Test
    fun cleanerCountsToItsNumberInMbThenOpensTheResultWhoseBackIconClosesIt() {
        grantStorage()
        val speedUp = Robolectric.buildActivity(SpeedUpActivity::class.java).setup().get()
        val counter = speedUp.findViewById<CountUpView>(R.id.tv_speedup)
        idle(1500)
        val midway = counter.text.toString()
        // At 1.5 s nothing has started yet. By 3.5 s the result screen has been started and the
        // cleaner is finishing.
        assertNull(shadowOf(speedUp).nextStartedActivity)
        idle(2000)
        val started = shadowOf(speedUp).nextStartedActivity
        assertEquals(CleanResultActivity::class.java.name, started.component!!.className)
        assertTrue(speedUp.isFinishing)

        idle(100)
        val end = counter.text.toString()
        // The final text must be digits followed by MB, with a value from 400 to 600. The midway
        // reading must lie between 1 and one below that number, which shows the count climbed over
        // time.
        assertTrue(end, end.matches(Regex("\\d+MB")))
        val number = end.removeSuffix("MB").toInt()
        assertTrue(end, number in 400..600)
        assertTrue(midway, midway.removeSuffix("MB").toInt() in 1 until number)

        val result = Robolectric.buildActivity(CleanResultActivity::class.java, started).setup().get()
        assertEquals("清理垃圾完成", result.findViewById<TextView>(R.id.tv_common_title).text.toString())
        assertEquals("清理完成", result.findViewById<TextView>(R.id.tv_text).text.toString())
        // The result screen stays open for a second on its own and closes only through its back
        // icon.
        idle(1000)
        assertFalse(result.isFinishing)
        result.findViewById<ImageView>(R.id.iv_com_back).performClick()
        assertTrue(result.isFinishing)
    }

    @Test
    fun leavingTheCleanerOrLackingStorageKeepsTheResultClosed() {
        grantStorage()
        val left = Robolectric.buildActivity(SpeedUpActivity::class.java).setup()
        idle(1000)
        left.get().onBackPressed()
        assertTrue(left.get().isFinishing)
        // The cleaner is destroyed after back, and three more seconds start nothing.
        left.pause().stop().destroy()
        idle(3000)
        assertNull(shadowOf(left.get()).nextStartedActivity)

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val denied = Robolectric.buildActivity(SpeedUpActivity::class.java).setup().get()
        // Without the permissions, four seconds pass with nothing started and the cleaner left
        // open.
        idle(4000)
        assertNull(shadowOf(denied).nextStartedActivity)
        assertFalse(denied.isFinishing)
    }
}
