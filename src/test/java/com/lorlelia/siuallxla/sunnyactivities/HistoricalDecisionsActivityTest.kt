/*
 * Checks the historical decisions screen. It shows one outer row per day, and each row holds an
 * inner list of that day's decisions. Entries are seeded through ListPrefs under
 * xwtq_historical_decisions before the activity starts. texts() measures a list and lays it out at
 * 1080 by 4000, so its children are bound before their texts are read.
 */
package com.lorlelia.siuallxla.sunnyactivities

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.model.dto.entity.HistoricalDecision
import app.core.data.json.ListPrefs
import com.jf.blood.youjian.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoricalDecisionsActivityTest {

    /**
     * Only day and hour vary: every entry is in January 2025 at five past the hour, so order
     * within a day rests on the hour alone.
     */
    private fun decision(day: Int, hour: Int, content: String) =
        HistoricalDecision("2025-1-$day", "今天吃什么", content, 2025, 1, day, hour, 5, 0, "时间")

    private fun RecyclerView.texts(id: Int): List<String> {
        measure(0, 0); layout(0, 0, 1080, 4000)
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    @Test
    fun daysNewestFirstAndTimesNewestFirstWithinADay() {
        // Stored out of order. Day 10 must come before day 2, which a descending comparison of the
        // date text would reverse, since "2025-1-10" sorts below "2025-1-2".
        ListPrefs.putList(listOf(decision(2, 9, "米饭"), decision(10, 8, "面条"), decision(2, 18, "火锅")), "xwtq_historical_decisions")
        val activity = Robolectric.buildActivity(HistoricalDecisionsActivity::class.java).setup().get()
        val days = activity.findViewById<RecyclerView>(R.id.recycler_historical_decisions)
        assertEquals(listOf("2025-1-10", "2025-1-2"), days.texts(R.id.dateTextView))
        val olderDay = days.getChildAt(1).findViewById<RecyclerView>(R.id.innerRecyclerView)
        assertEquals(listOf("火锅", "米饭"), olderDay.texts(R.id.contentTv))
        assertEquals(listOf("时间:18:05", "时间:09:05"), olderDay.texts(R.id.dateTv))
        activity.findViewById<ImageView>(R.id.iv_historical_decisions_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDayOfManyDecisionsWithSharedTimesSortsNewestFirst() {
        // Thirty-two entries at 9 o'clock with repeated minutes. The newest three are 09:38 and
        // two at 09:34, so equal times must both be kept and still sort.
        val minutes = listOf(29, 11, 29, 26, 21, 30, 27, 2, 38, 27, 10, 25, 34, 21, 21, 15, 0, 13, 10, 2, 16, 32, 20, 4, 16, 13, 7, 34, 33, 11, 12, 20)
        ListPrefs.putList(minutes.map { HistoricalDecision("2025-1-2", "今天吃什么", "米饭", 2025, 1, 2, 9, it, 0, "时间") }, "xwtq_historical_decisions")
        val activity = Robolectric.buildActivity(HistoricalDecisionsActivity::class.java).setup().get()
        val day = activity.findViewById<RecyclerView>(R.id.recycler_historical_decisions).apply { texts(R.id.dateTextView) }
        val times = day.getChildAt(0).findViewById<RecyclerView>(R.id.innerRecyclerView).texts(R.id.dateTv)
        assertEquals(listOf("时间:09:38", "时间:09:34", "时间:09:34"), times.take(3))
    }

    @Test
    fun noDecisionsShowTheEmptyView() {
        val activity = Robolectric.buildActivity(HistoricalDecisionsActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_historical_decisions_empty).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.recycler_historical_decisions).visibility)
    }
}
