/*
 * Tests the dustbin screen: writing worries through an input dialog, the list and counter they
 * feed, the draft kept when the dialog is cancelled, clearing through a confirm dialog, and the
 * cap of 1000 seeded through the dustbinCount preference. Every screen click goes through click(),
 * which advances the main looper three seconds first. listed() drains the looper, then reads each
 * laid-out row as its text plus whether tv_red shows.
 */
package com.lorlelia.siuallxla.dustbin

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dustbin.QuitDialog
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DustbinActivityTest {

    private val activity = Robolectric.buildActivity(DustbinActivity::class.java).setup().get()

    // Clicks past the 2 s throttle window.
    private fun click(id: Int) {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        activity.findViewById<View>(id).performClick()
    }

    /**
     * A null text leaves the field as the dialog opened it, which is how the saved draft is
     * checked.
     */
    private fun openInput(text: String?): Dialog {
        click(R.id.tv_dustbin_write)
        val dialog = ShadowDialog.getLatestDialog()
        if (text != null) dialog.findViewById<TextView>(R.id.edt_content).text = text
        return dialog
    }

    private fun listed(): List<Pair<String, Boolean>> {
        shadowOf(Looper.getMainLooper()).idle()
        val rv = activity.findViewById<RecyclerView>(R.id.rv_dustbin)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.tv_text).text.toString() to
                (it.findViewById<View>(R.id.tv_red).visibility == View.VISIBLE)
        }
    }

    private fun count() = activity.findViewById<TextView>(R.id.tv_dustbin_count).text.toString()

    @Test
    fun writeTwoKeepDraftThenClear() {
        for (worry in listOf("考试没考好", "和朋友吵架了")) {
            val dialog = openInput(worry)
            dialog.findViewById<View>(R.id.tv_sure).performClick()
            assertFalse(dialog.isShowing)
        }
        // Newest first: the last worry written sits on top and is the only row showing tv_red.
        assertEquals(listOf("和朋友吵架了" to true, "考试没考好" to false), listed())
        assertEquals("2", count())

        // Blank text is refused, so sure leaves the dialog open.
        var dialog = openInput("   ")
        dialog.findViewById<View>(R.id.tv_sure).performClick()
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(R.id.edt_content).text = "明天再说"
        dialog.findViewById<View>(R.id.tv_cancel).performClick()
        assertFalse(dialog.isShowing)
        dialog = openInput(null)
        assertEquals("明天再说", dialog.findViewById<TextView>(R.id.edt_content).text.toString())
        // The counter reports the draft's four characters out of 1000.
        assertEquals("4/1000", dialog.findViewById<TextView>(R.id.tv_count).text.toString())
        dialog.dismiss()
        assertEquals(2, listed().size)

        click(R.id.tv_dustbin_clear)
        // Cancelling the clear dialog leaves both entries.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_cancle).performClick()
        assertEquals(2, listed().size)
        click(R.id.tv_dustbin_clear)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_quit).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is QuitDialog)
        assertEquals(emptyList<Pair<String, Boolean>>(), listed())
        assertEquals("0", count())
    }

    @Test
    fun countStopsAt1000() {
        // Seeding 999 lets one write reach the cap; the next write is refused with a toast, and
        // the count stays at 1000.
        SpUtils.put("dustbinCount", 999)
        openInput("一").findViewById<View>(R.id.tv_sure).performClick()
        assertEquals("1000", count())
        openInput("二").findViewById<View>(R.id.tv_sure).performClick()
        assertEquals("1000", count())
        assertEquals("最多支持丢入1000个纸团", ShadowToast.getTextOfLatestToast())
    }
}
