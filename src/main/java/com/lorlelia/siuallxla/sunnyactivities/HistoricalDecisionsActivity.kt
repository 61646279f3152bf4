/*
 * Shows stored historical decisions as a list grouped by date, with the newest date first.
 * initView sets up the status bar, a throttled back button and the RecyclerView with its adapter.
 * Each onResume reloads the data, switching between the list and an empty-state layout. Loading
 * sorts the decisions with compareDecisionDates, then groups them with recordDecisions2DateList
 * before passing the groups to the adapter.
 */
package com.lorlelia.siuallxla.sunnyactivities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlelia.siuallxla.ywtaklxkl.BaseActivity2
import com.jakewharton.rxbinding.view.RxView
import com.jf.blood.youjian.R
import app.calendar.model.dto.HistoricalDecisionsAdapter
import app.calendar.model.dto.entity.DayRecord as DecisionDateGroup
import app.calendar.model.dto.entity.HistoricalDecision
import app.calendar.model.dto.storage.HistoricalDecisions as HistoricalDecisionStore
import app.util.permission.ClickHelper
import app.util.permission.StatusBarHelper
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

class HistoricalDecisionsActivity : BaseActivity2() {

    private var historyAdapter: HistoricalDecisionsAdapter?=null
    private var historicalDecisions = ArrayList<HistoricalDecision>()
    /**
     * Used only by compareDecisionDates to turn each decision's date text into a Date for
     * comparison.
     */
    private var dateFormat = SimpleDateFormat("yyyy-MM-dd")

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setTopPadding(this, findViewById<RelativeLayout>(R.id.rl_historical_decisions_top))
        StatusBarHelper.setLightStatusBar(this)

        val itemListener = object : ClickHelper.OnBackListener {
            override fun onBack() {
                finish()
            }
        }

        // throttleFirst lets the first tap through and drops further taps for two seconds, so
        // finish is not called again while the screen closes.
        RxView.clicks(findViewById<ImageView>(R.id.iv_historical_decisions_back)).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe { itemListener.onBack() }

        findViewById<RecyclerView>(R.id.recycler_historical_decisions).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        historyAdapter = HistoricalDecisionsAdapter(this)
        findViewById<RecyclerView>(R.id.recycler_historical_decisions).adapter = historyAdapter
    }

    private fun refreshHistoricalDecisions() {
        // Replaces the whole list with a fresh read, so nothing from an earlier refresh is kept.
        historicalDecisions = HistoricalDecisionStore.historicalDecisions()
        if (historicalDecisions.size > 0) {
            findViewById<RecyclerView>(R.id.recycler_historical_decisions).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_historical_decisions_empty).visibility = View.GONE

            // Kotlin's sortWith is stable, so decisions with the same date keep the order the
            // store returned them in.
            historicalDecisions.sortWith { recordDecision1, recordDecision2 -> compareDecisionDates(recordDecision1, recordDecision2) }

            // The safe call means nothing is shown if the adapter was never created.
            historyAdapter?.setData(recordDecisions2DateList(historicalDecisions))
        }else {
            findViewById<RecyclerView>(R.id.recycler_historical_decisions).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_historical_decisions_empty).visibility = View.VISIBLE
        }
    }

    // Orders later dates first
    private fun compareDecisionDates(decision1 : HistoricalDecision, decision2 : HistoricalDecision):Int{
        // parse throws ParseException if a date string does not fit the yyyy-MM-dd pattern, and
        // that would stop the sort.
        var first = dateFormat.parse(decision1.date)
        var second = dateFormat.parse(decision2.date)
        if (first!=null && first.before(second)){
            return 1;
        }
        // This is a Kotlin equality check on the Date values, so two decisions on the same day
        // compare as 0.
        if (first == second) {
            return 0
        }
        // Reached when the first date is later, so it sorts ahead of the second one.
        return -1
    }

    // Groups the decisions by date, keeping the order in which each date first appears
    private fun recordDecisions2DateList(relationDecisions : ArrayList<HistoricalDecision>):ArrayList<DecisionDateGroup>{
        // toMutableSet keeps the order in which items are first added, and the input is already
        // sorted, so the groups come out newest first.
        var relationDateSet = relationDecisions.map {  it.date  }.toMutableSet().toList()
        var relationDecisionsWithDate = ArrayList<DecisionDateGroup>()
        relationDateSet.forEach { date ->
            relationDecisionsWithDate.add(DecisionDateGroup(date, ArrayList<HistoricalDecision>()))
        }
        var i=0
        // Each group scans every decision, so the decisions inside a group keep their sorted
        // order.
        while (i<relationDecisionsWithDate.size){
            var j = 0
            var decision:HistoricalDecision
            while (j<relationDecisions.size){
                decision = relationDecisions[j]
                if (decision.date == relationDecisionsWithDate[i].date)
                    relationDecisionsWithDate[i].tempScheduleBeanList.add(decision)
                j++
            }
            i++
        }
        return relationDecisionsWithDate
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_historical_decisions
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here shows any changes made while this screen was in the background.
        refreshHistoricalDecisions()
    }
}
