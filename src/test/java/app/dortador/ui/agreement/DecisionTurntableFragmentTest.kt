/*
 * Drives DecisionTurntableFragment in a bare FragmentActivity: renaming the title and six options,
 * spinning, opening the history and suggestion screens, and the options dialog's confirm rule.
 * Dialogs are reached through ShadowDialog.getLatestDialog, and simulated time passes before each
 * tap.
 */
package app.dortador.ui.agreement

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jf.blood.youjian.R
import com.lorlelia.siuallxla.sunnyactivities.HistoricalDecisionsActivity
import com.lorlelia.siuallxla.sunnyactivities.SunnyActivitiesActivity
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
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class DecisionTurntableFragmentTest {

    /**
     * Six options, matched by index to the six shown option views and to the six edit fields of
     * the options dialog.
     */
    private val options = listOf("米饭", "面条", "饺子", "火锅", "烧烤", "沙拉")
    private val optionIds = listOf(R.id.tv_decision_one, R.id.tv_decision_two, R.id.tv_decision_three,
        R.id.tv_decision_four, R.id.tv_decision_five, R.id.tv_decision_six)
    private val editIds = listOf(R.id.et_modify_deciding_one, R.id.et_modify_deciding_two, R.id.et_modify_deciding_three,
        R.id.et_modify_deciding_four, R.id.et_modify_deciding_five, R.id.et_modify_deciding_six)

    private fun openTab(): Pair<FragmentActivity, DecisionTurntableFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The app theme is set before the fragment is added, so the fragment's views inflate with
        // it.
        activity.setTheme(R.style.AppTheme)
        val page = DecisionTurntableFragment()
        // commitNow adds the fragment synchronously, so requireView works as soon as openTab
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return activity to page
    }

    private fun DecisionTurntableFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun tap(page: DecisionTurntableFragment, id: Int) {
        // Moves the main looper's clock three seconds forward before clicking, so taps in one test
        // are spaced apart in simulated time, then runs whatever the click posted.
        ShadowLooper.idleMainLooper(3, SECONDS)
        page.requireView().findViewById<TextView>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun renamedTitleAndOptionsShowWhenTheTabIsOpenedAnew() {
        val (_, page) = openTab()
        // A fresh tab shows "1" to "6" as its options.
        assertEquals(listOf("1", "2", "3", "4", "5", "6"), optionIds.map { page.text(it) })
        tap(page, R.id.tv_turntable_activity)
        val titleDialog = ShadowDialog.getLatestDialog()
        titleDialog.findViewById<EditText>(R.id.et_modify_title_content).setText("今天吃什么")
        titleDialog.findViewById<TextView>(R.id.tv_modify_title_determine).performClick()
        assertFalse(titleDialog.isShowing)
        tap(page, R.id.tv_turntable_modify)
        val optionsDialog = ShadowDialog.getLatestDialog()
        editIds.forEachIndexed { i, id -> optionsDialog.findViewById<EditText>(id).setText(options[i]) }
        optionsDialog.findViewById<TextView>(R.id.tv_modify_deciding_determine).performClick()
        assertFalse(optionsDialog.isShowing)

        // A second activity and fragment read the renamed title and options, so these outlive the
        // first fragment.
        val (_, again) = openTab()
        assertEquals("今天吃什么", again.text(R.id.tv_turntable_activity))
        assertEquals(options, optionIds.map { again.text(it) })
    }

    @Test
    fun threeSpinsRecordThreeDecisionsShownInTheHistory() {
        // The options are seeded in SpUtils under "xwtq_decision" as a Gson JSON list, so every
        // result must be one of these names.
        SpUtils.putString("xwtq_decision", com.google.gson.Gson().toJson(options))
        val (activity, page) = openTab()
        repeat(3) {
            tap(page, R.id.tv_turntable_start)
            // Four seconds pass after each spin before the result is read.
            ShadowLooper.idleMainLooper(4, SECONDS)
            assertTrue(page.text(R.id.tv_turntable_result) in options)
        }
        tap(page, R.id.tv_turntable_history)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HistoricalDecisionsActivity::class.java.name, started.component!!.className)
        val history = Robolectric.buildActivity(HistoricalDecisionsActivity::class.java, started).setup().get()
        val days = history.findViewById<RecyclerView>(R.id.recycler_historical_decisions)
        // Measuring and laying out the list creates its child views, which getChildAt needs.
        days.measure(0, 0); days.layout(0, 0, 1080, 4000)
        // All three spins fall on the same day, so one day group holds all three rows.
        assertEquals(1, days.adapter!!.itemCount)
        val day = days.getChildAt(0)
        assertEquals("今日", day.findViewById<TextView>(R.id.dateTextView).text.toString())
        val rows = day.findViewById<RecyclerView>(R.id.innerRecyclerView)
        assertEquals(3, rows.adapter!!.itemCount)
        val row = rows.getChildAt(0)
        assertTrue(row.findViewById<TextView>(R.id.contentTv).text.toString() in options)
        // The time reads as the label, a colon, then a two-digit hour and minute.
        assertTrue(row.findViewById<TextView>(R.id.dateTv).text.matches(Regex("时间:\\d\\d:\\d\\d")))
    }

    @Test
    fun aBlankOptionKeepsConfirmDisabled() {
        val (_, page) = openTab()
        tap(page, R.id.tv_turntable_modify)
        val dialog = ShadowDialog.getLatestDialog()
        val confirm = dialog.findViewById<TextView>(R.id.tv_modify_deciding_determine)
        dialog.findViewById<EditText>(R.id.et_modify_deciding_three).setText("")
        // Confirm stays disabled while option three is blank, even after another field changes,
        // and is enabled once option three is filled again.
        assertFalse(confirm.isEnabled)
        dialog.findViewById<EditText>(R.id.et_modify_deciding_five).setText("火锅")
        assertFalse(confirm.isEnabled)
        dialog.findViewById<EditText>(R.id.et_modify_deciding_three).setText("面条")
        assertTrue(confirm.isEnabled)
    }

    @Test
    fun suggestionsOpenWithTheirTag() {
        val (activity, page) = openTab()
        tap(page, R.id.tv_turntable_sunny)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SunnyActivitiesActivity::class.java.name, started.component!!.className)
        // getIntExtra returns 0 when TAG is absent, so 1 shows the extra was set.
        assertEquals(1, started.getIntExtra("TAG", 0))
    }
}
