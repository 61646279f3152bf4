/*
 * Screen for entering or editing one blood sugar reading. A caller passes the record and a change
 * listener through `launch`, which stores them in companion fields before starting the activity.
 * The screen then reads them to fill a number picker and a status panel. Picker changes update
 * `sugarValue` and the panel as the user scrolls. After the user confirms a save, the edited
 * record replaces any stored record with the same id, the list is written back to preferences, and
 * the listener is told.
 */
package com.lorlelia.siuallxla.bloodsugar

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.lorlelia.siuallxla.trwrwuaux.ferqwer.BloodSugarRecord
import com.lorlelia.siuallxla.ywtaklxkl.BaseActivity2
import com.jakewharton.rxbinding.view.RxView
import com.jf.blood.youjian.R
import app.util.permission.DialogHelper
import core.feature.record.bloodsugar.CloseRecordAction
import core.feature.record.bloodsugar.RecordRepository
import app.core.base.module.dialog.SaveSuccessDialog
import core.feature.record.bloodsugar.dialog.SugarHelpDialog
import core.feature.record.bloodsugar.listener.OnRecordChangeListener
import app.core.data.json.ListPrefs
import app.util.permission.StatusBarHelper as StatusBarUtil
import common.util.SpUtils
import java.util.concurrent.TimeUnit

class RecordSaver : BaseActivity2() {

    companion object {
        /**
         * Shared static hand-off to the next instance. It is not cleared on destroy, so it keeps
         * the last launched record.
         */
        var currentRecord: BloodSugarRecord? = null
        var saveCallback: OnRecordChangeListener? = null
        /**
         * The record and callback must be stored before `startActivity`, because the new instance
         * reads them in its own setup methods.
         */
        fun launch(activity: Activity, writeRecordFXBean: BloodSugarRecord, callback: OnRecordChangeListener?) {
            currentRecord = writeRecordFXBean
            saveCallback = callback
            activity.startActivity(Intent(activity, RecordSaver::class.java))
        }
    }

    /**
     * Set in `initData` and written into the record on save.
     */
    var recordId: Int = 0
    var data: IntArray? = null
    var time: IntArray? = null
    var sugarValue: Double = 4.5

    override fun getLayoutId(): Int {
        return R.layout.activity_add_xuetang
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // An id of 0 marks a new record. If `currentRecord` is null, `null == 0` is false, so the
        // edit branch runs and `recordId` becomes 0.
        val isNewRecord: Boolean = currentRecord?.id == 0
        if (isNewRecord) {
            // A new record takes one more than the highest stored id, e.g. stored 1 and 7 give 8.
            recordId = (RecordRepository.getAllRecords().maxOfOrNull { it.id } ?: 0) + 1
            data = currentRecord?.data
            time = currentRecord?.time
            // New records start the picker at 4.5 rather than any value carried by the passed
            // record.
            sugarValue = 4.5
        } else {
            recordId = currentRecord?.id ?: 0
            data = currentRecord?.data
            time = currentRecord?.time
            sugarValue = currentRecord?.xtz ?: 4.5
        }

        val typeItems = resources.getStringArray(R.array.xuetang_display)
        val pickerAddXuetangXtz = findViewById<NumberPickerView>(R.id.picker_add_xuetang_xtz)
        // Number of slots the picker shows now, counting both ends. For example, min 0 and max 9
        // give 10.
        val oldValuesLength = pickerAddXuetangXtz.maxValue - pickerAddXuetangXtz.minValue + 1
        val newValuesLength: Int = typeItems.size - 1
        // When the list grows, the labels are set before `maxValue`, and when it shrinks,
        // `maxValue` is lowered first. This keeps the picker's range from ever outrunning its
        // label array. For example, min 0, old max 9 and 20 labels give 19 - 0 + 1 = 20 > 10, so
        // the labels go first.
        if (newValuesLength - pickerAddXuetangXtz.minValue + 1 > oldValuesLength) {
            pickerAddXuetangXtz.displayedValues = typeItems
            pickerAddXuetangXtz.maxValue = newValuesLength
        } else {
            pickerAddXuetangXtz.maxValue = newValuesLength
            pickerAddXuetangXtz.displayedValues = typeItems
        }
        pickerAddXuetangXtz.value = typeItems.indexOfFirst { it.toDouble() == sugarValue }
        showSugarStatus(sugarValue)
    }

    override fun initView(savedInstanceState: Bundle?) {
        SpUtils.put("is_home_xt", true)

        val llAddXuetangTop = findViewById<RelativeLayout>(R.id.ll_add_xuetang_top)
        StatusBarUtil.setTopPadding(this, llAddXuetangTop)
        StatusBarUtil.setLightStatusBar(this, true)

        // repeated taps within 2 seconds are ignored
        val rxView = RxView.clicks(findViewById(R.id.iv_add_xuetang_back))
        rxView.throttleFirst(2, TimeUnit.SECONDS).subscribe {
            this.finish()
        }

        val ivAddXuetangData = findViewById<TextView>(R.id.iv_add_xuetang_data)
        val data = currentRecord?.data
        // Shows the first three entries of the record's `data` joined by dots. For example, [1, 2,
        // 3] shows "1.2.3".
        ivAddXuetangData.text = "${data?.get(0)}.${data?.get(1)}.${data?.get(2)}"

        findViewById<NumberPickerView>(R.id.picker_add_xuetang_xtz)
            .setOnValueChangeListenerInScrolling { picker, oldVal, newVal -> onPickerValueChanged(this, picker, oldVal, newVal) }

        val rxView2 = RxView.clicks(findViewById(R.id.tv_add_xuetang_xtqk))
        rxView2.throttleFirst(2, TimeUnit.SECONDS).subscribe {
            SugarHelpDialog(this).show()
        }

        val rxView3 = RxView.clicks(findViewById(R.id.tv_add_xuetang_save))
        rxView3.throttleFirst(2, TimeUnit.SECONDS).subscribe {
            SpUtils.put("isFirstXueTang", true)

            // Nothing is written until the user accepts the confirmation dialog. The lambda uses
            // the local `data` read above, not the field.
            DialogHelper.showConfirm(this) {
                currentRecord?.id = recordId
                currentRecord?.data = data
                currentRecord?.time = time
                currentRecord?.xtz = sugarValue
                val record = currentRecord
                if (record != null) {
                    // replace any stored record that has the same id
                    val fxbeanList: MutableList<BloodSugarRecord> = RecordRepository.getAllRecords()
                    val iter = fxbeanList.iterator()
                    while (iter.hasNext()) {
                        val oldBean = iter.next()
                        if (oldBean.id == record.id) {
                            iter.remove()
                        }
                    }
                    fxbeanList.add(record)
                    // The record was just appended, so the list holds at least one item here.
                    if (fxbeanList.isEmpty()) {
                        SpUtils.put("XueTang", "")
                    } else {
                        ListPrefs.putList(fxbeanList, "XueTang")
                    }
                }
                // Reports "add" for both new and edited records.
                saveCallback?.onRecordChanged("add")

                SaveSuccessDialog(this).apply {
                    // Inside `apply`, `this` is the dialog and `this@RecordSaver` is the activity.
                    onClickListener = CloseRecordAction(this, this@RecordSaver)
                    show()
                }
            }
        }
    }

    private fun onPickerValueChanged(activity: RecordSaver, picker: NumberPickerView, oldVal: Int, newVal: Int) {
        // `newVal` indexes the labels array. That label is parsed to become the stored value.
        val text = picker.displayedValues[newVal]
        activity.sugarValue = text.toDouble()
        activity.showSugarStatus(text.toDouble())
    }

    override fun onPause() {
        super.onPause()

        SpUtils.put("isFirst", true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the listener so the static field no longer holds it after this screen is gone.
        saveCallback = null
    }

    /**
     * Picks one of three bands: values up to 3.9, values from 4.0 to 6.1, and everything else. For
     * the chosen band it sets the title, tip and range texts and makes only that band's indicator
     * image visible. For example, 5.2 falls in the middle band.
     */
    fun showSugarStatus(value: Double) {
        if (value <= 3.9) {
            findViewById<TextView>(R.id.tv_add_xuetang_type).text = "低血糖"
            findViewById<TextView>(R.id.tv_add_xuetang_type_tip).text = "您的血糖偏低，如有不适，请尽快联系医生"

            findViewById<ImageView>(R.id.iv_add_xuetang_interval_one).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_add_xuetang_interval_two).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.iv_add_xuetang_interval_three).visibility = View.INVISIBLE

            findViewById<TextView>(R.id.tv_add_xuetang_type_details).text = "空腹血糖：<=3.9 mmol/L"
        } else if (value <= 6.1 && value >= 4.0) {
            findViewById<TextView>(R.id.tv_add_xuetang_type).text = "正常血糖"
            findViewById<TextView>(R.id.tv_add_xuetang_type_tip).text = "您今天的血糖状态很好，尽量保持哦"

            findViewById<ImageView>(R.id.iv_add_xuetang_interval_one).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.iv_add_xuetang_interval_two).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_add_xuetang_interval_three).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_add_xuetang_type_details).text = "空腹血糖：4.0-6.1 mmol/L"
        } else {
            findViewById<TextView>(R.id.tv_add_xuetang_type).text = "高血糖"
            findViewById<TextView>(R.id.tv_add_xuetang_type_tip).text = "您的血糖偏高，如有不适，请尽快联系医生"

            findViewById<ImageView>(R.id.iv_add_xuetang_interval_one).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.iv_add_xuetang_interval_two).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.iv_add_xuetang_interval_three).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_add_xuetang_type_details).text = "空腹血糖：>=6.2 mmol/L"
        }
    }
}
