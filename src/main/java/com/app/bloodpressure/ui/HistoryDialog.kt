/*
 * Lists the stored records and opens BloodPressureAddActivity to edit one or add a new one.
 */
package com.app.bloodpressure.ui

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.dialog.BaseDialog
import app.calendar.model.home.adapter.BloodPressureRecordAdapter
import com.app.bloodpressure.ui.bean.BloodPressureRecord
import com.app.util.permission.data.BloodPressureRepository
import com.jf.blood.youjian.R
import common.util.nowTime
import common.util.todayDate

/**
 * The stored blood pressure records. A tapped record opens the record screen to edit it; the add
 * button opens it for a new record of today, now. The overview is told when a record is saved.
 */
class HistoryDialog(private val activity: BloodPressureActivity) : BaseDialog(activity) {

    override fun getLayoutId(): Int = R.layout.dialog_xueya_history

    override fun bindViews() {
        val adapter = BloodPressureRecordAdapter()
        findViewById<RecyclerView>(R.id.rv_xueya_history).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        // The records are read once, when the views are bound, so the list does not change while
        // the dialog is open.
        adapter.setList(BloodPressureRepository.getRecords())
        adapter.setOnItemClickListener { _, _, position ->
            dismiss()
            // The dialog closes first, so the list read above is not left showing when the record
            // screen returns.
            BloodPressureAddActivity.start(activity, adapter.getItem(position), activity)
        }
        findViewById<TextView>(R.id.tv_xueya_history_add).setOnClickListener {
            dismiss()
            // A new record has id 0 and keeps the data class defaults, 120 systolic and 80
            // diastolic, as its starting values.
            BloodPressureAddActivity.start(activity, BloodPressureRecord(0, todayDate(), nowTime()), activity)
        }
    }
}
