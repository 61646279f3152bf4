/*
 * Runs the turntable tab. initView shows the stored title and options, initData wires each button
 * through a two-second throttle, and a spin animates the disc to a random option before appending
 * a record to the stored history. The decisions array is shared by the six option views,
 * ModifyDecidingDialog and spin, and showDecisions refreshes it. The title view's text is also the
 * current title handed to the editor and written into each record.
 */
package app.dortador.ui.agreement

import android.view.View
import android.widget.TextView
import app.calendar.model.dto.SaveTitleCallback
import app.calendar.model.dto.dialog.ModifyDecidingDialog
import app.calendar.model.dto.entity.HistoricalDecision
import app.calendar.model.dto.storage.HistoricalDecisions
import app.calendar.module.sunny.dialog.ModifyTitleDialog
import app.core.data.json.ListPrefs
import app.dortador.ui.base.BaseFragment
import app.util.permission.randomInt
import com.jakewharton.rxbinding.view.RxView
import com.jf.blood.util.ActivityUtils
import com.jf.blood.youjian.R
import com.lorlelia.siuallxla.sunnyactivities.HistoricalDecisionsActivity
import com.lorlelia.siuallxla.sunnyactivities.SunnyActivitiesActivity
import common.util.SpUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Tab three: the decision turntable. Its title and six options are stored under
 * "xwtq_decision_title" and "xwtq_decision"; each spin is recorded under "xwtq_historical_decisions".
 */
class DecisionTurntableFragment : BaseFragment() {

    // the edit-title dialog, dismissed by SaveTitleCallback
    var dialog: ModifyTitleDialog? = null
    var modifyDialog: ModifyDecidingDialog? = null
    /**
     * showDecisions fills this in initView and reads indexes 0 to 5, so a stored list with fewer
     * than six entries throws there.
     */
    var decisions = arrayOf<String>()

    private val optionIds = intArrayOf(
        R.id.tv_decision_one, R.id.tv_decision_two, R.id.tv_decision_three,
        R.id.tv_decision_four, R.id.tv_decision_five, R.id.tv_decision_six
    )

    override fun getLayoutId(): Int = R.layout.fragment_decision_turntable

    override fun initView() {
        SpUtils.getString("xwtq_decision_title")?.let {
            requireView().findViewById<TextView>(R.id.tv_turntable_activity).text = it
        }
        showDecisions()
    }

    override fun initData() {
        onClick(R.id.tv_turntable_activity) {
            // The on-screen title seeds the editor; SaveTitleCallback later dismisses the dialog
            // through this field.
            dialog = ModifyTitleDialog(requireActivity(), title()).apply { listener = SaveTitleCallback(this@DecisionTurntableFragment) }
            dialog?.show()
        }
        onClick(R.id.tv_turntable_modify) {
            // After confirm, showDecisions rereads storage, so the screen changes only if the
            // dialog stored new options.
            modifyDialog = ModifyDecidingDialog(requireActivity(), decisions).apply {
                listener = object : ModifyDecidingDialog.OnConfirmListener {
                    override fun onConfirm() {
                        showDecisions()
                        dismiss()
                    }
                }
            }
            modifyDialog?.show()
        }
        onClick(R.id.tv_turntable_start) { spin() }
        onClick(R.id.tv_turntable_history) {
            ActivityUtils.startActivity(requireActivity(), HistoricalDecisionsActivity::class.java)
        }
        onClick(R.id.tv_turntable_sunny) {
            ActivityUtils.startActivity(requireActivity(), SunnyActivitiesActivity::class.java, arrayOf("TAG" to 1))
        }
    }

    private fun onClick(id: Int, block: () -> Unit) {
        RxView.clicks(requireView().findViewById<View>(id)).throttleFirst(2, TimeUnit.SECONDS).subscribe { block() }
    }

    private fun title() = requireView().findViewById<TextView>(R.id.tv_turntable_activity).text.toString()

    // ModifyDecidingDialog reads six options; with none stored the turntable is numbered 1 to 6.
    private fun showDecisions() {
        decisions = HistoricalDecisions.decisions().takeIf { it.isNotEmpty() } ?: Array(6) { "${it + 1}" }
        optionIds.forEachIndexed { i, id -> requireView().findViewById<TextView>(id).text = decisions[i] }
    }

    // The disc turns five rounds and stops with the chosen option under the pointer at the top.
    private fun spin() {
        val index = randomInt(0, 5)
        val decision = decisions[index]
        val disc = requireView().findViewById<View>(R.id.fl_turntable)
        // Reducing the angle first keeps each spin about five turns long. If a spin to index 1
        // ends at 1740, the disc restarts at 300, so the next spin to index 2 turns from 300 to
        // 1680 instead of backwards from 1740.
        disc.rotation = disc.rotation % 360
        // Index 0 ends at 1800, a whole number of turns, and index 3 ends at 1620, half a turn
        // short. record runs only if the animation ends normally, not if it is cancelled.
        disc.animate().rotation(360f * 5 - 60f * index).setDuration(3000).withEndAction { record(decision) }.start()
    }

    /**
     * Reads the stored list, appends one entry and rewrites the whole list under the history key.
     */
    private fun record(decision: String) {
        requireView().findViewById<TextView>(R.id.tv_turntable_result).text = decision
        val now = Calendar.getInstance()
        val year = now.get(Calendar.YEAR)
        // Calendar months count from 0.
        val month = now.get(Calendar.MONTH) + 1
        val day = now.get(Calendar.DAY_OF_MONTH)
        val list = HistoricalDecisions.historicalDecisions()
        // The date key is joined with dashes and no padding, the same shape
        // HistoricalDecisionsAdapter builds for its today check.
        list.add(
            HistoricalDecision(
                "$year-$month-$day", title(), decision, year, month, day, now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE), now.get(Calendar.SECOND), getString(R.string.turntable_time_label)
            )
        )
        ListPrefs.putList(list, "xwtq_historical_decisions")
    }
}
