/*
 * Exercises the blood sugar overview and its RecordSaver screen: adding and editing records, the
 * level text the saver derives from the picked value, and what the overview shows from stored
 * records. Each saver is built from the intent the overview last started, and values are picked by
 * dragging the NumberPickerView with touch events. A save is confirmed through the
 * SaveSuccessDialog callback, which must finish the saver.
 */
package com.lorlelia.siuallxla.bloodsugar

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.core.base.module.dialog.SaveSuccessDialog
import app.core.data.json.ListPrefs
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.jf.blood.youjian.R
import com.lorlelia.siuallxla.trwrwuaux.ferqwer.BloodSugarRecord
import core.feature.record.bloodsugar.RecordRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BloodSugarActivityTest {

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun rows(a: Activity) = a.findViewById<LinearLayout>(R.id.ll_xuetang_records)

    private fun openSaver(overview: Activity): RecordSaver =
        Robolectric.buildActivity(RecordSaver::class.java, shadowOf(overview).nextStartedActivity).setup().get()

    // Drags the wheel with a finger, up or down, until [value] is centred.
    private fun scrollTo(saver: Activity, value: String) {
        val picker = saver.findViewById<NumberPickerView>(R.id.picker_add_xuetang_xtz)
        val target = picker.displayedValues.indexOf(value)
        val x = picker.width / 2f
        var y = picker.height / 2f
        var t = SystemClock.uptimeMillis()
        // Each event takes t as both down and event time, then moves t on by 16 ms, so timestamps
        // keep rising through the gesture; x stays on the picker's centre.
        fun touch(action: Int) = picker.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0)).also { t += 16 }
        touch(MotionEvent.ACTION_DOWN)
        while (picker.value != target) {
            // The finger moves up (a negative step) while the value is below the target and down
            // while it is above. An overshoot makes the next step reverse. The loop stops only on
            // the exact index, so value must appear in displayedValues.
            y += if (picker.value < target) -4f else 4f
            touch(MotionEvent.ACTION_MOVE)
        }
        touch(MotionEvent.ACTION_UP)
    }

    private fun shown(saver: Activity): Pair<String, String> {
        val picker = saver.findViewById<NumberPickerView>(R.id.picker_add_xuetang_xtz)
        // Pairs the centred entry with the saver's level text, so one assertion checks both.
        return picker.displayedValues[picker.value] to text(saver, R.id.tv_add_xuetang_type)
    }

    private fun saveAndClose(saver: RecordSaver) {
        saver.findViewById<View>(R.id.tv_add_xuetang_save).performClick()
        (ShadowDialog.getLatestDialog() as SaveSuccessDialog).onClickListener!!.invoke()
        assertTrue(saver.isFinishing)
    }

    @Test
    fun addTwoRecordsThenEditTheFirst() {
        val overview = Robolectric.buildActivity(BloodSugarActivity::class.java).setup().get()
        assertEquals("暂无记录", text(overview, R.id.tv_xuetang_record_type))
        assertEquals(0, rows(overview).childCount)

        overview.findViewById<View>(R.id.rl_xuetang_add_all).performClick()
        var saver = openSaver(overview)
        // 3.5 is below 4.0, the lowest normal value in the second test, so the level is 低血糖; 7.0
        // further down is above 6.1 and gives 高血糖.
        scrollTo(saver, "3.5")
        assertEquals("低血糖", text(saver, R.id.tv_add_xuetang_type))
        saveAndClose(saver)
        assertEquals("低血糖", text(overview, R.id.tv_xuetang_record))
        assertEquals(1, rows(overview).childCount)

        overview.findViewById<View>(R.id.iv_xuetang_add).performClick()
        saver = openSaver(overview)
        scrollTo(saver, "7.0")
        assertEquals("高血糖", text(saver, R.id.tv_add_xuetang_type))
        saveAndClose(saver)
        assertEquals("高血糖", text(overview, R.id.tv_xuetang_record))
        assertEquals(2, rows(overview).childCount)

        // The edit screen shows the record's own value and level.
        rows(overview).getChildAt(0).performClick()
        saver = openSaver(overview)
        assertEquals("3.5" to "低血糖", shown(saver))
        scrollTo(saver, "5.0")
        assertEquals("正常血糖", text(saver, R.id.tv_add_xuetang_type))
        saveAndClose(saver)
        assertEquals("正常血糖", text(overview, R.id.tv_xuetang_record))
        assertEquals(2, rows(overview).childCount)
        // The edit keeps id 1 and stores 5.0 in place of 3.5; the repository lists the 7.0 record,
        // id 2, first.
        assertEquals(listOf(2 to 7.0, 1 to 5.0), RecordRepository.getAllRecords().map { it.id to it.xtz })

        // A new record after the edit starts on 4.5, stores it as shown and takes a free id.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        overview.findViewById<View>(R.id.iv_xuetang_add).performClick()
        saver = openSaver(overview)
        assertEquals("4.5" to "正常血糖", shown(saver))
        saveAndClose(saver)
        // Ids 1 and 2 are taken, so the new record gets 3.
        assertEquals(listOf(2 to 7.0, 1 to 5.0, 3 to 4.5), RecordRepository.getAllRecords().map { it.id to it.xtz })
    }

    @Test
    fun statusBoundariesAndOnlyTodayCountsForToday() {
        // Seeds one 8.0 reading dated 2020-1-2 at 09:05 before the overview is created. As the
        // latest record it sets the level and date shown, but it is not from today, so the
        // headline asks for today's reading.
        ListPrefs.putList(listOf(BloodSugarRecord(1, intArrayOf(2020, 1, 2), intArrayOf(2020, 1, 2, 9, 5), 8.0)), "XueTang")
        val overview = Robolectric.buildActivity(BloodSugarActivity::class.java).setup().get()
        assertEquals("今日血糖待记录", text(overview, R.id.tv_xuetang_record))
        assertEquals("高血糖", text(overview, R.id.tv_xuetang_record_type))
        assertEquals("2020.1.2 09:05", text(overview, R.id.tv_xuetang_record_data))

        overview.findViewById<View>(R.id.rl_xuetang_add_all).performClick()
        val saver = openSaver(overview)
        // These pairs fix both edges: 3.9 is the highest low value, 4.0 and 6.1 bound the normal
        // range, and 6.2 is the lowest high one. The value also serves as the assertion's message.
        for ((value, status) in listOf("3.9" to "低血糖", "4.0" to "正常血糖", "6.1" to "正常血糖", "6.2" to "高血糖")) {
            scrollTo(saver, value)
            assertEquals(value, status, text(saver, R.id.tv_add_xuetang_type))
        }
    }
}
