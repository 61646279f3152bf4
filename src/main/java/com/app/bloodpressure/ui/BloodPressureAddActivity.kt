/*
 * A screen for entering or editing one blood pressure reading. start() leaves a record and an
 * optional listener in the companion object, and initData copies that record's id, date, time and
 * two pressures into fields. Two number pickers update those fields, and every change reruns
 * showBloodPressureLevel to redraw the band text and marker. On save, the block passed to
 * DialogHelper.confirm copies the fields back into the same record, stores it in the repository
 * list under the "xueya" key, notifies the listener with "add", and shows a dialog whose click
 * closes the screen.
 */
package com.app.bloodpressure.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.carbswang.android.numberpickerview.library.NumberPickerView

import com.app.bloodpressure.ui.bean.BloodPressureRecord
import com.lorlelia.siuallxla.ywtaklxkl.BaseActivity2
import com.jakewharton.rxbinding.view.RxView
import com.jf.blood.youjian.R

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import com.app.util.permission.data.BloodPressureRepository
import app.core.base.module.dialog.BloodPressureInfoDialog
import app.core.base.module.dialog.SaveSuccessDialog
import com.app.util.permission.listener.OnStatusChangeListener as EventTracker
import app.core.data.json.ListPrefs
import app.util.permission.DialogHelper
import app.util.permission.StatusBarHelper as StatusBarUtils

import common.util.SpUtils

/**
 * The activity works on one record at a time, taken from the companion object rather than from
 * Intent extras.
 */
class BloodPressureAddActivity : BaseActivity2() {

    companion object {
        /**
         * These are set by start() before the activity launches and read when it initialises. The
         * record stays in the companion object after the activity finishes; the tracker is dropped
         * when it is destroyed.
         */
        private var sharedRecord: BloodPressureRecord? = null
        private var eventTracker: EventTracker? = null

        /**
         * The record and tracker are stored before startActivity, so the new activity finds them
         * when it initialises. A second call replaces both values.
         */
        @JvmStatic
        fun start(activity: Activity, writeRecordFXBean: BloodPressureRecord, tracker: EventTracker?) {
            this.sharedRecord = writeRecordFXBean
            this.eventTracker = tracker
            activity.startActivity(Intent(activity, BloodPressureAddActivity::class.java))
        }

        /**
         * Stores the new systolic value, then re-evaluates the band against the diastolic value
         * already held, so the display always reflects the pair.
         */
        private fun onSystolicChanged(activity: BloodPressureAddActivity, picker: NumberPickerView, oldVal: Int, newVal: Int) {
            activity.systolic = newVal
            activity.showBloodPressureLevel(newVal, activity.diastolic)
        }

        /**
         * Mirror of onSystolicChanged: keeps the stored systolic value and applies the new
         * diastolic one.
         */
        private fun onDiastolicChanged(activity: BloodPressureAddActivity, picker: NumberPickerView, oldVal: Int, newVal: Int) {
            activity.diastolic = newVal
            activity.showBloodPressureLevel(activity.systolic, newVal)
        }
    }

    /**
     * Working copies edited by the pickers; they are written back into sharedRecord only on save.
     */
    private var recordId = 0
    private var date: IntArray? = null
    private var timeOfDay: IntArray? = null
    private val pickerItems = ArrayList<String>()
    /**
     * 120/80 is the starting pair for a new record, and also the fallback when no record was
     * passed.
     */
    private var systolic = 120
    private var diastolic = 80

    override fun getLayoutId() = R.layout.activity_xueya_add

    /**
     * Writes the "isFirst" flag as true every time the screen pauses, not only the first time.
     */
    override fun onPause() {
        super.onPause()
        SpUtils.put("isFirst", true)
    }

    override fun onDestroy() {
        super.onDestroy()
        eventTracker = null
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        val rec = sharedRecord
        // An id of 0 marks a new reading. Any other id, or a missing record, keeps the record's
        // own id and values.
        if (rec == null || rec.id != 0) {
            recordId = rec?.id ?: 0
            date = sharedRecord?.data
            timeOfDay = sharedRecord?.time
            // The 120/80 fallbacks here apply only when sharedRecord is null.
            systolic = sharedRecord?.ssy ?: 120
            diastolic = sharedRecord?.szy ?: 80
        } else {
            // A new record takes one more than the highest stored id, so it never replaces one.
            recordId = (BloodPressureRepository.getAll().maxOfOrNull { it.id } ?: 0) + 1
            date = sharedRecord?.data
            timeOfDay = sharedRecord?.time
            systolic = 120
            diastolic = 80
        }

        // Systolic Picker
        val ssyPicker = findViewById<NumberPickerView>(R.id.picker_add_xueya_ssy)
        // The labels come from pickerItems, which initView fills with "20" through "300".
        ssyPicker.setDisplayedValues(pickerItems.toTypedArray())
        findViewById<NumberPickerView>(R.id.picker_add_xueya_ssy).apply {
            // The range is set before value, so the loaded pressure must fall within 20..300.
            minValue = 20
            maxValue = 300
            value = systolic
        }

        // Diastolic Picker
        val szyPicker = findViewById<NumberPickerView>(R.id.picker_add_xueya_szy)
        szyPicker.setDisplayedValues(pickerItems.toTypedArray())
        findViewById<NumberPickerView>(R.id.picker_add_xueya_szy).apply {
            minValue = 20
            maxValue = 300
            value = diastolic
        }
        // Redraws the band for the values just loaded from the record.
        showBloodPressureLevel(systolic, diastolic)
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        SpUtils.put("is_home_xy", true)

        val topView = findViewById<RelativeLayout>(R.id.ll_add_xueya_top)
        StatusBarUtils.setTopPadding(this, topView)

        StatusBarUtils.setLightStatusBar(this, true)

        // Back button
        val back = findViewById<ImageView>(R.id.iv_add_xueya_back)
        // throttleFirst passes the first tap and ignores further taps for two seconds. The same
        // guard is used on the info and save buttons.
        RxView.clicks(back).throttleFirst(2, TimeUnit.SECONDS).subscribe { finish() }

        // Date display
        val dateView = findViewById<TextView>(R.id.iv_add_xueya_data)
        // Shows the first three entries of the record's date array, joined with dots.
        dateView.text = "${sharedRecord?.data?.get(0)}.${sharedRecord?.data?.get(1)}.${sharedRecord?.data?.get(2)}"

        // Picker values 20..300
        for (i in 20..300) {
            pickerItems.add(i.toString())
        }

        // Show initial level
        showBloodPressureLevel(systolic, diastolic)

        // The listener is registered while scrolling, so the band updates as the wheel moves, not
        // only when it stops.
        findViewById<NumberPickerView>(R.id.picker_add_xueya_ssy).setOnValueChangeListenerInScrolling { picker, oldVal, newVal ->
            onSystolicChanged(this, picker, oldVal, newVal)
        }

        findViewById<NumberPickerView>(R.id.picker_add_xueya_szy).setOnValueChangeListenerInScrolling { picker, oldVal, newVal ->
            onDiastolicChanged(this, picker, oldVal, newVal)
        }

        val xyqkTv = findViewById<TextView>(R.id.tv_add_xueya_xyqk)
        RxView.clicks(xyqkTv).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            BloodPressureInfoDialog(this).show()
        }

        val save = findViewById<TextView>(R.id.tv_add_xueya_save)
        RxView.clicks(save).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            // This flag is set on every save tap, before the user confirms.
            SpUtils.put("isFirstXueYa", true)
            DialogHelper.confirm(this) {
                // These writes change the same object the caller passed to start(), so the
                // caller's reference sees the edited values too.
                sharedRecord?.id = recordId
                sharedRecord?.data = date
                sharedRecord?.time = timeOfDay
                sharedRecord?.ssy = systolic
                sharedRecord?.szy = diastolic

                // Removing by id and then adding replaces an edited reading, or appends a new one.
                // Either way the record ends up last. For example, stored ids [1,2,3] with id 2
                // edited become [1,3,2]. Nothing is stored when sharedRecord is null.
                sharedRecord?.let { record ->
                    val records = BloodPressureRepository.getAll()
                    records.removeAll { it.id == record.id }
                    records.add(record)
                    if (records.isEmpty()) {
                        SpUtils.put("xueya", "")
                    } else {
                        ListPrefs.putList(records, "xueya")
                    }
                }

                // "add" is reported for edits as well as new readings.
                eventTracker?.onStatusChanged("add")

                // The dialog's click dismisses it and then finishes the activity, returning to the
                // caller.
                SaveSuccessDialog(this).apply {
                    onClickListener = {
                        dismiss()
                        finish()
                    }
                    show()
                }
            }
        }
    }

    /**
     * Checks the bands from highest to lowest, and the first match wins, so either value alone can
     * raise the band. For example, 130/95 fails 180/110 and 160/100 but meets low >= 90, so it
     * lands in the third band. 100/50 meets high >= 90 and lands in the fifth band. 85/55 falls
     * through to the last band.
     */
    fun showBloodPressureLevel(high: Int, low: Int) {
        when {
            // Each branch sets the label, the advice, and the range text, and makes exactly one of
            // the six interval images visible. The images are ordered from the lowest band (one)
            // to the highest (six).
            high >= 180 || low >= 110 -> {
                findViewById<TextView>(R.id.tv_add_xueya_type).text = "高血压三期"
                findViewById<TextView>(R.id.tv_add_xueya_type_tip).text = "您的血压偏高，如有不适，请尽快联系医生"
                findViewById<ImageView>(R.id.iv_add_xueya_interval_one).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_two).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_three).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_four).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_five).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_six).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_add_xueya_type_details).text = "收缩压>=180mmHg 或者 舒张压>=110mmHg"
            }
            // Values reach this branch only if they are below 180/110.
            high >= 160 || low >= 100 -> {
                findViewById<TextView>(R.id.tv_add_xueya_type).text = "高血压二期"
                findViewById<TextView>(R.id.tv_add_xueya_type_tip).text = "您的血压偏高，如有不适，请尽快联系医生"
                findViewById<ImageView>(R.id.iv_add_xueya_interval_one).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_two).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_three).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_four).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_five).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_six).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tv_add_xueya_type_details).text = "收缩压160-179mmHg 或者 舒张压100-109mmHg"
            }
            high >= 140 || low >= 90 -> {
                findViewById<TextView>(R.id.tv_add_xueya_type).text = "高血压一期"
                findViewById<TextView>(R.id.tv_add_xueya_type_tip).text = "您的血压略高，如有不适，请尽快联系医生"
                findViewById<ImageView>(R.id.iv_add_xueya_interval_one).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_two).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_three).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_four).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_five).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_six).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tv_add_xueya_type_details).text = "收缩压140-159mmHg 或者 舒张压90-99mmHg"
            }
            // The 120/80 threshold matches the default pair, so a new record opens in this band.
            high >= 120 || low >= 80 -> {
                findViewById<TextView>(R.id.tv_add_xueya_type).text = "正常偏高"
                findViewById<TextView>(R.id.tv_add_xueya_type_tip).text = "您的血压略高，如有不适，请尽快联系医生"
                findViewById<ImageView>(R.id.iv_add_xueya_interval_one).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_two).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_three).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_four).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_five).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_six).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tv_add_xueya_type_details).text = "收缩压120-139mmHg 或者 舒张压80-89mmHg"
            }
            // Reached when systolic is 90..119 or diastolic is 60..79, and both are under 120/80.
            high >= 90 || low >= 60 -> {
                findViewById<TextView>(R.id.tv_add_xueya_type).text = "正常血压"
                findViewById<TextView>(R.id.tv_add_xueya_type_tip).text = "您今天的血压状态很好，尽量保持哦"
                findViewById<ImageView>(R.id.iv_add_xueya_interval_one).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_two).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_three).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_four).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_five).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_six).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tv_add_xueya_type_details).text = "收缩压90-119mmHg 或者 舒张压60-79mmHg"
            }
            else -> {
                findViewById<TextView>(R.id.tv_add_xueya_type).text = "低血压"
                findViewById<TextView>(R.id.tv_add_xueya_type_tip).text = "您的血压偏低，如有不适，请尽快联系医生"
                findViewById<ImageView>(R.id.iv_add_xueya_interval_one).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_two).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_three).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_four).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_five).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_add_xueya_interval_six).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tv_add_xueya_type_details).text = "收缩压<90mmHg 或 者舒张压<60mmHg"
            }
        }
    }
}
