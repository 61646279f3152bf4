/*
 * initView, called from BaseActivity2.onCreate, wires three throttled buttons and calls
 * showRecords, which fills every view from RecordRepository. Adding starts RecordSaver with a new
 * record for now, and tapping a listed row starts it with that record. In both cases this activity
 * is the listener, so each save leads back to showRecords, which reads the store again and redraws
 * everything. onResume separately consumes a one-shot flag kept in SpUtils.
 */
package com.lorlelia.siuallxla.bloodsugar

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.permission.DialogHelper
import app.util.permission.StatusBarHelper
import com.jakewharton.rxbinding.view.RxView
import com.jf.blood.youjian.R
import com.lorlelia.siuallxla.trwrwuaux.ferqwer.BloodSugarRecord
import com.lorlelia.siuallxla.ywtaklxkl.BaseActivity2
import common.util.SpUtils
import common.util.nowTime
import common.util.todayDate
import core.feature.record.bloodsugar.RecordRepository
import core.feature.record.bloodsugar.listener.OnRecordChangeListener
import java.util.concurrent.TimeUnit

/**
 * Shows today's blood sugar state, the latest record and the list of records; adds or edits one
 * through RecordSaver and refreshes through onRecordChanged.
 */
class BloodSugarActivity : BaseActivity2(), OnRecordChangeListener {

    override fun getLayoutId(): Int = R.layout.activity_xuetang

    override fun onResume() {
        super.onResume()
        // RecordSaver sets the flag; the container is filled once when coming back from it.
        if (SpUtils.getBoolean("is_home_xt")) {
            SpUtils.put("is_home_xt", false)
            DialogHelper.show(this, findViewById<FrameLayout>(R.id.fy_xt))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setTopPadding(this, findViewById<RelativeLayout>(R.id.rl_top))
        StatusBarHelper.setLightStatusBar(this, true)

        // throttleFirst passes the first click and drops any others within two seconds, so a
        // double tap can't finish twice or open RecordSaver twice.
        RxView.clicks(findViewById(R.id.iv_xuetang_back))
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe { finish() }

        RxView.clicks(findViewById(R.id.rl_xuetang_add_all))
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe { addRecord() }

        RxView.clicks(findViewById(R.id.iv_xuetang_add))
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe { addRecord() }

        showRecords()
    }

    private fun addRecord() {
        // The new record has id 0, today's date, the current time and the class default value 4.5,
        // which sugarStatus rates in the normal band.
        RecordSaver.launch(this, BloodSugarRecord(id = 0, data = todayDate(), time = nowTime()), this)
    }

    /**
     * The status text is not read; any change leads to a full rebuild.
     */
    override fun onRecordChanged(status: String) {
        showRecords()
    }

    @SuppressLint("SetTextI18n")
    fun showRecords() {
        // Read anew on each call; with nothing stored the list is empty and every view falls back
        // to its empty text.
        val records = RecordRepository.getAllRecords()
        // The last of today's records in list order gives today's state.
        val today = records.lastOrNull { it.data.contentEquals(todayDate()) }
        // A record whose data is null never counts as today's, because todayDate() always returns
        // an array; older records alone leave the placeholder text in place.
        findViewById<TextView>(R.id.tv_xuetang_record).text =
            if (today == null) "今日血糖待记录" else sugarStatus(today.xtz)
        findViewById<TextView>(R.id.tv_xuetang_xtz).text = today?.xtz?.toString() ?: "--"

        // Only whether the key exists matters, not its value: once it exists, the large add area
        // is hidden and the small add icon is shown.
        if (SpUtils.hasKey("isFirstXueTang")) {
            findViewById<RelativeLayout>(R.id.rl_xuetang_add_all).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_xuetang_add).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rl_xuetang_add_all).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_xuetang_add).visibility = View.GONE
        }

        // Unlike today, this is the last record in the list whatever its day, so it can show an
        // older reading.
        val last = records.lastOrNull()
        findViewById<TextView>(R.id.tv_xuetang_record_type).text =
            if (last == null) "暂无记录" else sugarStatus(last.xtz)
        findViewById<TextView>(R.id.tv_xuetang_record_data).text = last?.let { recordText(it) } ?: ""

        // Each listed record opens RecordSaver to edit it.
        val list = findViewById<LinearLayout>(R.id.ll_xuetang_records)
        // Clearing first keeps repeated calls from stacking duplicate rows.
        list.removeAllViews()
        records.forEach { record ->
            val row = layoutInflater.inflate(R.layout.item_xuetang, list, false) as TextView
            // For a record with month 3, day 5, hour 8, minute 7 and value 5.6, the row shows the
            // year, then "3.5 08:07  5.6 mmol/L" and the normal status.
            row.text = "${recordText(record)}  ${record.xtz} mmol/L  ${sugarStatus(record.xtz)}"
            RxView.clicks(row).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe { RecordSaver.launch(this, record, this) }
            list.addView(row)
        }
    }

    private fun recordText(record: BloodSugarRecord): String {
        // Every record shown must carry a time array of at least five entries; a null time throws
        // here.
        val time = record.time!!
        return "${time[0]}.${time[1]}.${time[2]} ${String.format("%02d", time[3])}:${String.format("%02d", time[4])}"
    }

    // The same ranges as RecordSaver.showSugarStatus.
    private fun sugarStatus(value: Double): String =
        if (value <= 3.9) "低血糖" else if (value <= 6.1 && value >= 4.0) "正常血糖" else "高血糖"
}
