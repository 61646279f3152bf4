/*
 * Tests the blood pressure overview screen, its history dialog and the add screen, reading stored
 * records back from BloodPressureRepository. A typical flow starts with a click on the overview
 * that opens a HistoryDialog. Its add button or one of its rows starts BloodPressureAddActivity.
 * record builds that activity from the captured intent, sets both pickers, saves and confirms the
 * success dialog, after which the overview's texts are checked. The calendar test checks that
 * paging moves currentPosition by one and keeps the solar header and lunar text in step through
 * toLunarText.
 */
package com.app.bloodpressure

import android.app.Activity
import android.os.Looper
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.base.module.dialog.BloodPressureInfoDialog
import app.core.base.module.dialog.SaveSuccessDialog
import com.app.bloodpressure.ui.BloodPressureActivity
import com.app.bloodpressure.ui.BloodPressureAddActivity
import com.app.bloodpressure.ui.HistoryDialog
import com.app.bloodpressure.ui.widget.BloodPressureCalendarView
import com.app.util.permission.data.BloodPressureRepository
import com.jf.blood.youjian.R
import common.util.toLunarText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BloodPressureTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Scrolls a picker to [value] the way the wheel does, so its value-change listener fires. */
    private fun pick(activity: Activity, id: Int, value: Int) {
        // setValueInternal is a private NumberPicker method reached by reflection. Passing true
        // notifies the value-change listener, which plain setValue does not, so the add screen
        // reacts as it would to a scroll.
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(activity.findViewById(id), value, true)
    }

    /**
     * Clicks a view on the overview and returns the dialog it showed. The cast fails if the latest
     * dialog is anything other than a HistoryDialog.
     */
    private fun openHistory(overview: BloodPressureActivity, id: Int): HistoryDialog {
        overview.findViewById<android.view.View>(id).performClick()
        idle()
        return ShadowDialog.getLatestDialog() as HistoryDialog
    }

    /** Picks the values on the record screen the dialog opened, saves, and confirms the dialog. */
    private fun record(overview: BloodPressureActivity, ssy: Int, szy: Int, shown: String = "正常偏高"): BloodPressureAddActivity {
        // shown is the level text the add screen displays before any pick. For a new record it is
        // the default text; when editing, it is the level of the record being edited.
        val intent = shadowOf(overview).nextStartedActivity
        val add = Robolectric.buildActivity(BloodPressureAddActivity::class.java, intent).setup().get()
        assertEquals(shown, text(add, R.id.tv_add_xueya_type))
        pick(add, R.id.picker_add_xueya_ssy, ssy)
        pick(add, R.id.picker_add_xueya_szy, szy)
        add.findViewById<TextView>(R.id.tv_add_xueya_save).performClick()
        idle()
        val saved = ShadowDialog.getLatestDialog() as SaveSuccessDialog
        saved.findViewById<TextView>(R.id.tv_save_success_ok).performClick()
        // Confirming the success dialog must also finish the add screen.
        assertTrue(add.isFinishing)
        return add
    }

    @Test
    fun overviewShowsEmptyStateTipsAndPagesTheCalendar() {
        val overview = Robolectric.buildActivity(BloodPressureActivity::class.java).setup().get()
        // With no records stored, both the daily card and the latest-record card show their
        // empty-state texts.
        assertEquals("今日血压待记录", text(overview, R.id.tv_xueya_record))
        assertEquals("暂无记录", text(overview, R.id.tv_xueya_record_type))

        overview.findViewById<TextView>(R.id.tv_xueya_tip).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is BloodPressureInfoDialog)

        val calendar = overview.findViewById<BloodPressureCalendarView>(R.id.cv_xueya_calendar)
        val start = calendar.currentPosition
        val solar = text(overview, R.id.tv_xueya_solar)
        val lunar = calendar.lunarText
        // The lunar text equals the header's solar text passed through toLunarText, before and
        // after each page turn.
        assertEquals(solar.toLunarText(), lunar)

        overview.findViewById<android.view.View>(R.id.iv_xueya_left).performClick()
        assertEquals(start - 1, calendar.currentPosition)
        val back = text(overview, R.id.tv_xueya_solar)
        assertNotEquals(solar, back)
        assertEquals(back.toLunarText(), calendar.lunarText)
        assertNotEquals(lunar, calendar.lunarText)

        overview.findViewById<android.view.View>(R.id.iv_xueya_right).performClick()
        assertEquals(start, calendar.currentPosition)
        assertEquals(solar, text(overview, R.id.tv_xueya_solar))
        assertEquals(lunar, calendar.lunarText)

        // A change of records brings the calendar back to today's month, and its header with it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        overview.findViewById<android.view.View>(R.id.iv_xueya_left).performClick()
        assertNotEquals(solar, text(overview, R.id.tv_xueya_solar))
        overview.onStatusChanged("add")
        assertEquals(start, calendar.currentPosition)
        assertEquals(solar, text(overview, R.id.tv_xueya_solar))
    }

    @Test
    fun recordAddedThenEditedThroughHistoryDialog() {
        val overview = Robolectric.buildActivity(BloodPressureActivity::class.java).setup().get()

        openHistory(overview, R.id.tv_xueya_record_more)
            .findViewById<TextView>(R.id.tv_xueya_history_add).performClick()
        val add = record(overview, 150, 95)
        // The 150/95 pick shows the same level on the add screen, on the daily card and on the
        // latest-record card.
        assertEquals("高血压一期", text(add, R.id.tv_add_xueya_type))
        assertEquals("高血压一期", text(overview, R.id.tv_xueya_record))
        assertEquals("150", text(overview, R.id.tv_xueya_ssy))
        assertEquals("95", text(overview, R.id.tv_xueya_szy))
        assertEquals("高血压一期", text(overview, R.id.tv_xueya_record_type))
        assertEquals("150", text(overview, R.id.tv_xueya_record_ssy))
        assertEquals("95", text(overview, R.id.tv_xueya_record_szy))

        val list = openHistory(overview, R.id.rl_xueya_new_all).findViewById<RecyclerView>(R.id.rv_xueya_history)
        // The dialog's list is measured and laid out by hand at 1000 by 1000 so row holders exist.
        // Without this, findViewHolderForAdapterPosition(0) can return null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Editing row 0 down to 85/55 changes the level on both cards. The repository still holds
        // one record, now with szy 55, so an edit replaces the record instead of adding one.
        record(overview, 85, 55, shown = "高血压一期")
        assertEquals("低血压", text(overview, R.id.tv_xueya_record))
        assertEquals("低血压", text(overview, R.id.tv_xueya_record_type))
        assertEquals("85", text(overview, R.id.tv_xueya_record_ssy))
        val records = BloodPressureRepository.getRecords()
        assertEquals(1, records.size)
        assertEquals(55, records[0].szy)
    }

    @Test
    fun newRecordsNeverTakeAStoredIdAndTheWorseReadingDecidesTheLevel() {
        val overview = Robolectric.buildActivity(BloodPressureActivity::class.java).setup().get()
        openHistory(overview, R.id.tv_xueya_record_more)
            .findViewById<TextView>(R.id.tv_xueya_history_add).performClick()
        record(overview, 120, 115)
        openHistory(overview, R.id.rl_xueya_new_all)
            .findViewById<TextView>(R.id.tv_xueya_history_add).performClick()
        record(overview, 100, 70)

        // Saved records get ids 1 and 2 in save order.
        assertEquals(listOf(1, 2), BloodPressureRepository.getRecords().map { it.id })
        // The last record of today decides the daily card; 100/70 is normal.
        assertEquals("正常血压", text(overview, R.id.tv_xueya_record))
        // After the first save the large add panel gives way to the small add icon.
        assertEquals(android.view.View.GONE, overview.findViewById<android.view.View>(R.id.rl_xueya_add_all).visibility)

        val row = openHistory(overview, R.id.iv_xueya_jskb_add).findViewById<RecyclerView>(R.id.rv_xueya_history)
        row.measure(0, 0)
        row.layout(0, 0, 1000, 1000)
        val first = row.findViewHolderForAdapterPosition(0)!!.itemView
        // Row 0 is record 1, the 120/115 reading, and its level text is checked before that record
        // is edited.
        assertEquals("高血压三期", first.findViewById<TextView>(R.id.textView_list_pre).text.toString())

        // Editing record 1 and then adding one keeps every record: the new one takes id 3.
        first.performClick()
        record(overview, 96, 63, shown = "高血压三期")
        // Advancing the clock lets delayed work from the edit run before the dialog is opened
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        openHistory(overview, R.id.iv_xueya_jskb_add)
            .findViewById<TextView>(R.id.tv_xueya_history_add).performClick()
        record(overview, 150, 92)
        // Record 1 now holds 96, record 2 is untouched at 100, and the new reading takes id 3, so
        // no earlier record is overwritten.
        assertEquals(mapOf(1 to 96, 2 to 100, 3 to 150), BloodPressureRepository.getRecords().associate { it.id to it.ssy })
    }
}
