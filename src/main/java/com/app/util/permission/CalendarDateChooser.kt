/*
 * Applies a day chosen on BloodPressureCalendarView to BloodPressureActivity.
 */
package com.app.util.permission

import android.view.View
import android.widget.TextView
import com.app.bloodpressure.ui.BloodPressureActivity
import com.app.bloodpressure.ui.widget.BloodPressureCalendarView
import com.jf.blood.youjian.R

/** A day chosen on the overview's calendar becomes its current date, shown at the top. */
class CalendarDateChooser(private val activity: BloodPressureActivity) :
    BloodPressureCalendarView.OnSingleChooseListener {

    override fun onSingleChoose(view: View, date: IntArray) {
        activity.currentDate = date
        // The date is written as y.m.d, so [2024, 3, 5] becomes 2024.3.5, the same form
        // setSelectedDate parses.
        activity.findViewById<TextView>(R.id.tv_xueya_time).text = "${date[0]}.${date[1]}.${date[2]}"
    }
}
