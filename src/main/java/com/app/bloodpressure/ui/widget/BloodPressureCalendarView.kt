/*
 * Builds a month grid inside a vertical LinearLayout. A position counts months from January 1970,
 * refresh redraws the grid for currentPosition, and a tapped day becomes selected and goes to the
 * choose listener. setCurrentPage moves to a page, relabels it, redraws and reports to the pager
 * listener; setSelectedDate only moves and reports.
 */
package com.app.bloodpressure.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import common.util.todayDate
import common.util.toLunarText
import java.util.Calendar

/**
 * A month calendar, one page per month from 1970.1 to 2100.12: the lunar text of the month above
 * the weeks, and days that are chosen one at a time. Dates are "y.m.d" strings or [y, m, d] arrays.
 */
class BloodPressureCalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnSingleChooseListener {
        fun onSingleChoose(view: View, date: IntArray)
    }

    fun interface OnPagerChangeListener {
        fun onPagerChanged(position: Int, date: IntArray?)
    }

    private val lunarView = TextView(context)
    private val weeksView = LinearLayout(context)
    /**
     * This must be declared before currentPosition, which reads it during construction.
     */
    private var selected: IntArray = todayDate()!!
    private var singleChooseListener: OnSingleChooseListener? = null
    private var pagerChangeListener: OnPagerChangeListener? = null

    var lunarText: String = ""
        set(value) {
            field = value
            lunarView.text = value
        }

    var currentPosition: Int = positionOf(selected[0], selected[1])

    /**
     * (2100 − 1970 + 1) × 12 = 1572 pages, at positions 0 to 1571.
     */
    val pageCount: Int = (END_YEAR - START_YEAR + 1) * 12

    init {
        orientation = VERTICAL
        weeksView.orientation = VERTICAL
        lunarView.gravity = Gravity.CENTER
        addView(lunarView)
        addView(weeksView)
    }

    fun setSelectedDate(date: String) {
        // Expects "y.m.d"; a non-numeric part makes toInt throw NumberFormatException. The grid is
        // not redrawn here.
        selected = date.split(".").map { it.toInt() }.toIntArray()
        currentPosition = positionOf(selected[0], selected[1])
        pagerChangeListener?.onPagerChanged(currentPosition, monthOf(currentPosition))
    }

    fun setOnSingleChooseListener(listener: OnSingleChooseListener?) {
        singleChooseListener = listener
    }

    fun setOnPagerChangeListener(listener: OnPagerChangeListener?) {
        pagerChangeListener = listener
    }

    /** Shows the page of the month at [position]; its lunar text follows the month. */
    fun setCurrentPage(position: Int, smoothScroll: Boolean) {
        currentPosition = position
        val month = monthOf(position)
        // For position 650 the month is [2024, 3], so "2024.3" goes to toLunarText.
        lunarText = "${month[0]}.${month[1]}".toLunarText()
        refresh()
        pagerChangeListener?.onPagerChanged(position, month)
    }

    /** Draws the current page: a row of week-day names, then the days, the chosen one marked. */
    fun refresh() {
        weeksView.removeAllViews()
        val month = monthOf(currentPosition)
        // Calendar months count from 0, hence month[1] − 1. The day is set to the 1st to find the
        // weekday the month starts on.
        val calendar = Calendar.getInstance().apply { set(month[0], month[1] - 1, 1) }
        // DAY_OF_WEEK is 1 for Sunday, matching the first header cell, so blanks ranges from 0 to
        // 6. March 2024 starts on a Friday (6), which gives 5 blanks.
        val blanks = calendar.get(Calendar.DAY_OF_WEEK) - 1
        val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        var row = newRow()
        WEEK_DAYS.forEach { row.addView(cell(it)) }
        // Days start on a fresh row because i = 0 opens one. March 2024 has 5 + 31 = 36 cells,
        // with rows opening at i = 0, 7, 14, 21, 28 and 35.
        for (i in 0 until blanks + days) {
            if (i % 7 == 0) row = newRow()
            if (i < blanks) {
                row.addView(cell(""))
                continue
            }
            val date = intArrayOf(month[0], month[1], i - blanks + 1)
            row.addView(cell(date[2].toString()).apply {
                // The day is marked only when all three parts match selected.
                if (date.contentEquals(selected)) setBackgroundColor(Color.parseColor("#2796FF"))
                setOnClickListener {
                    selected = date
                    refresh()
                    // this is the tapped cell. selected changes and the grid is redrawn before the
                    // listener is told.
                    singleChooseListener?.onSingleChoose(this, date)
                }
            })
        }
        // Pads the last row to seven cells so the weighted cells stay aligned in columns.
        while (row.childCount < 7) row.addView(cell(""))
    }

    private fun newRow(): LinearLayout = LinearLayout(context).also { weeksView.addView(it) }

    private fun cell(text: String): TextView = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }

    /**
     * For example, 2024 and 3 give 54 × 12 + 2 = 650, and monthOf(650) gives back [2024, 3].
     */
    private fun positionOf(year: Int, month: Int): Int = (year - START_YEAR) * 12 + month - 1

    private fun monthOf(position: Int): IntArray = intArrayOf(START_YEAR + position / 12, position % 12 + 1)

    private companion object {
        const val START_YEAR = 1970
        const val END_YEAR = 2100
        val WEEK_DAYS = listOf("日", "一", "二", "三", "四", "五", "六")
    }
}
