/*
 * Blood-pressure screen that shows today's status, the newest stored reading and a month calendar,
 * with buttons that open dialogs. Both status panels are rebuilt from
 * BloodPressureRepository.getRecords(). showDailyStatus classifies the last reading dated today,
 * and refreshLatestRecord classifies the last reading overall. Both use the same threshold ladder
 * on ssy and szy. onStatusChanged, the OnStatusChangeListener callback, repeats that rebuild and
 * redraws the calendar at currentDate, so a change made elsewhere can be shown without recreating
 * the activity.
 */
package com.app.bloodpressure.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorlelia.siuallxla.ywtaklxkl.BaseActivity2
import com.app.bloodpressure.ui.bean.BloodPressureRecord
import com.app.bloodpressure.ui.widget.BloodPressureCalendarView
import com.app.util.permission.CalendarDateChooser
import com.app.util.permission.data.BloodPressureRepository
import com.app.util.permission.listener.OnStatusChangeListener
import app.util.permission.DialogHelper.runWithCallback as runAddAction
import app.util.permission.DialogHelper.show as runViewAction
import app.util.permission.DialogHelper.loadIntoContainer as showInContainer
import com.jakewharton.rxbinding.view.RxView
import com.jf.blood.youjian.R
import app.util.permission.StatusBarHelper.setLightStatusBar as applyStatusIconColor
import app.util.permission.StatusBarHelper.setTopPadding as applyTopPadding
import common.util.*
import app.core.base.module.dialog.BloodPressureInfoDialog as TipDialog
import java.util.concurrent.TimeUnit

class BloodPressureActivity : BaseActivity2(), OnStatusChangeListener {

    /**
     * Set by refreshLatestRecord to the last repository record, or to null when there are none.
     */
    @JvmField
    var latestRecord: BloodPressureRecord? = null
    /**
     * Taken from todayDate() when the activity is constructed. Indices 0, 1 and 2 are shown as
     * "a.b.c", and 0 and 1 form the month label. Every read uses !!, so the field must not be null
     * when initView or onStatusChanged run.
     */
    @JvmField
    var currentDate: IntArray? = todayDate()

    override fun getLayoutId(): Int = R.layout.activity_xueya

    /**
     * initView sets the "is_home_xy" flag to true, and the first onResume after it clears the
     * flag. Because of that, showInContainer fills fy_xy once per creation, and later resumes skip
     * it.
     */
    override fun onResume() {
        super.onResume()
        if (SpUtils.getBoolean("is_home_xy")) {
            putBoolean("is_home_xy", false)
            val fyXy: FrameLayout = findViewById(R.id.fy_xy)
            showInContainer(this, fyXy)
        }
    }

    /**
     * Runs before the first onResume, so the flag written here is already true when onResume
     * checks it.
     */
    override fun initView(bundle: Bundle?) {
        putBoolean("is_home_xy", true)
        //获取 id 为 rl_top 的控件
        val rlTop: RelativeLayout = findViewById(R.id.rl_top)
        applyTopPadding(this, rlTop)
        applyStatusIconColor(this, true)

        // 顶部日期设置
        findViewById<TextView>(R.id.tv_xueya_time).text = "${currentDate!![0]}.${currentDate!![1]}.${currentDate!![2]}"
        // Only index 0 and 1 are shown here; the pager listener below rewrites this label when the
        // page changes.
        findViewById<TextView>(R.id.tv_xueya_solar).text = "${currentDate!![0]}.${currentDate!![1]}"

        // 日历初始化
        findViewById<BloodPressureCalendarView>(R.id.cv_xueya_calendar).apply {
            // The lunar label is computed from the "index0.index1" string through the toLunarText
            // extension.
            lunarText = (currentDate!![0].toString() + "." + currentDate!![1].toString()).toLunarText()
            setSelectedDate("${currentDate!![0]}.${currentDate!![1]}.${currentDate!![2]}")
            refresh()
        }

        // showDailyStatus ends by calling refreshLatestRecord, so both panels are filled here from
        // the same repository read order.
        showDailyStatus()
        refreshLatestRecord()

        // Single-date taps on the calendar are handled by CalendarDateChooser.
        findViewById<BloodPressureCalendarView>(R.id.cv_xueya_calendar).setOnSingleChooseListener(
            CalendarDateChooser(this))
        // 返回按钮
        RxView.clicks(findViewById(R.id.iv_xueya_back))
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe { finish() }

        // 日历滑动联动
        findViewById<BloodPressureCalendarView>(R.id.cv_xueya_calendar).setOnPagerChangeListener { _, date ->
            findViewById<TextView>(R.id.tv_xueya_solar).text = "${date!![0]}.${date[1]}"
        }

        // throttleFirst lets the first tap through and drops further taps for two seconds, so a
        // double tap opens one dialog.
        RxView.clicks(findViewById(R.id.tv_xueya_tip))
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe { runViewAction(this) { TipDialog(this).show() } }

        // The one-second throttle applies before the bounds check, so rapid taps move at most one
        // page per second.
        RxView.clicks(findViewById(R.id.iv_xueya_left))
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // The helper is called with an empty block, so nothing follows it here; the page
                // move below happens regardless of what the helper does.
                runViewAction(this) {}
                val calendarView = findViewById<BloodPressureCalendarView>(R.id.cv_xueya_calendar)
                val current = calendarView.currentPosition
                // Position 0 is the first page, so the left arrow does nothing there instead of
                // going negative.
                if (current > 0) {
                    calendarView.currentPosition = current - 1
                    calendarView.setCurrentPage(calendarView.currentPosition, true)
                }
            }

        RxView.clicks(findViewById(R.id.iv_xueya_right))
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                runViewAction(this) {}
                val calendarView = findViewById<BloodPressureCalendarView>(R.id.cv_xueya_calendar)
                val current = calendarView.currentPosition
                // With pageCount 5 the last valid position is 4, so at position 4 a right tap is
                // ignored.
                if (current < calendarView.pageCount - 1) {
                    calendarView.currentPosition = current + 1
                    calendarView.setCurrentPage(calendarView.currentPosition, true)
                }
            }

        RxView.clicks(findViewById(R.id.tv_xueya_record_more))
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                runViewAction(this) { HistoryDialog(this).show() }
            }

        // This button, rl_xueya_add_all and iv_xueya_jskb_add all run runAddAction with the same
        // HistoryDialog block. refreshLatestRecord shows only one of the last two at a time.
        RxView.clicks(findViewById(R.id.rl_xueya_new_all))
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                runAddAction(this) { HistoryDialog(this).show() }
            }

        RxView.clicks(findViewById(R.id.rl_xueya_add_all))
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                runAddAction(this) { HistoryDialog(this).show() }
            }

        RxView.clicks(findViewById(R.id.iv_xueya_jskb_add))
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                runAddAction(this) { HistoryDialog(this).show() }
            }
    }

    override fun initData() {}

    fun showDailyStatus() {
        // Today's readings are those whose data array matches todayDate() element by element.
        // contentEquals compares values, not array identity.
        val records = BloodPressureRepository.getRecords()
        val todayRecords = records.filter { it.data.contentEquals(todayDate()) }

        // The reading used is the last of today's matches in repository list order, not the one
        // with the latest time field.
        val lastIndex = todayRecords.size - 1

        if (todayRecords.isNotEmpty()) {
            // Branches run from highest to lowest and the first match wins, and one value past its
            // bound is enough. For example, ssy 150 and szy 95 fail 180/110 and 160/100, then
            // match 140/90 and show stage one.
            when {
                todayRecords[lastIndex].ssy >= 180 || todayRecords[lastIndex].szy >= 110 -> {
                    findViewById<ImageView>(R.id.iv_xueya_bg).setBackgroundResource(R.mipmap.bg_xueya_gxy3)
                    findViewById<TextView>(R.id.tv_xueya_record).text = "高血压三期"
                    findViewById<TextView>(R.id.tv_xueya_record_tip).text =
                        "您的血压偏高，如有不适，请尽快联系医生"
                    findViewById<TextView>(R.id.tv_xueya_record).setTextColor(Color.parseColor("#CC0015"))
                    // The warning icon is made visible only in the three highest tiers; every
                    // other branch hides it.
                    findViewById<ImageView>(R.id.iv_xueya_tip).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_xueya_tip).setImageResource(R.mipmap.ic_xueya_tip3)
                }
                todayRecords[lastIndex].ssy >= 160 || todayRecords[lastIndex].szy >= 100 -> {
                    findViewById<ImageView>(R.id.iv_xueya_bg).setBackgroundResource(R.mipmap.bg_xueya_gxy2)
                    findViewById<TextView>(R.id.tv_xueya_record).text = "高血压二期"
                    findViewById<TextView>(R.id.tv_xueya_record_tip)
                        .text = "您的血压偏高，如有不适，请尽快联系医生"
                    findViewById<TextView>(R.id.tv_xueya_record)
                        .setTextColor(Color.parseColor("#FE4600"))
                    findViewById<ImageView>(R.id.iv_xueya_tip).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_xueya_tip).setImageResource(R.mipmap.ic_xueya_tip2)
                }
                todayRecords[lastIndex].ssy >= 140 || todayRecords[lastIndex].szy >= 90 -> {
                    findViewById<ImageView>(R.id.iv_xueya_bg).setBackgroundResource(R.mipmap.bg_xueya_gxy1)
                    findViewById<TextView>(R.id.tv_xueya_record).text = "高血压一期"
                    findViewById<TextView>(R.id.tv_xueya_record_tip)
                        .text = "您的血压略高，如有不适，请尽快联系医生"
                    findViewById<TextView>(R.id.tv_xueya_record)
                        .setTextColor(Color.parseColor("#F99400"))
                    findViewById<ImageView>(R.id.iv_xueya_tip).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_xueya_tip).setImageResource(R.mipmap.ic_xueya_tip1)
                }
                todayRecords[lastIndex].ssy >= 120 || todayRecords[lastIndex].szy >= 80 -> {
                    findViewById<ImageView>(R.id.iv_xueya_bg).setBackgroundResource(R.mipmap.bg_xueya_zcpg)
                    findViewById<TextView>(R.id.tv_xueya_record).text = "正常偏高"
                    findViewById<TextView>(R.id.tv_xueya_record_tip)
                        .text = "您的血压略高，如有不适，请尽快联系医生"
                    findViewById<TextView>(R.id.tv_xueya_record).setTextColor(Color.parseColor("#F2BF00"))
                    findViewById<ImageView>(R.id.iv_xueya_tip).visibility = View.GONE
                }
                todayRecords[lastIndex].ssy >= 90 || todayRecords[lastIndex].szy >= 60 -> {
                    findViewById<ImageView>(R.id.iv_xueya_bg).setBackgroundResource(R.mipmap.bg_xueya_zc)
                    findViewById<TextView>(R.id.tv_xueya_record).text = "正常血压"
                    findViewById<TextView>(R.id.tv_xueya_record_tip).text = "您今天的血压状态很好，尽量保持哦"
                    findViewById<ImageView>(R.id.iv_xueya_tip).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_xueya_record).setTextColor(Color.parseColor("#2796FF"))
                }
                else -> {
                    findViewById<ImageView>(R.id.iv_xueya_bg).setBackgroundResource(R.mipmap.bg_xueya_dxy)
                    findViewById<TextView>(R.id.tv_xueya_record).text = "低血压"
                    findViewById<TextView>(R.id.tv_xueya_record_tip)
                        .text = "您的血压偏低，如有不适，请尽快联系医生"
                    findViewById<TextView>(R.id.tv_xueya_record).setTextColor(Color.parseColor("#0ED4A8"))
                    findViewById<ImageView>(R.id.iv_xueya_tip).visibility = View.GONE
                }
            }
            findViewById<TextView>(R.id.tv_xueya_ssy).text = todayRecords[lastIndex].ssy.toString()
            findViewById<TextView>(R.id.tv_xueya_szy).text = todayRecords[lastIndex].szy.toString()
        } else {
            // With no reading dated today the texts go to placeholders and the tip icon is hidden;
            // iv_xueya_bg keeps whatever background it already had.
            findViewById<TextView>(R.id.tv_xueya_record).text = "今日血压待记录"
            findViewById<TextView>(R.id.tv_xueya_record_tip).text = "暂无记录"
            findViewById<TextView>(R.id.tv_xueya_ssy).text = "--"
            findViewById<TextView>(R.id.tv_xueya_szy).text = "--"
            findViewById<TextView>(R.id.tv_xueya_record).setTextColor(Color.parseColor("#333333"))
            findViewById<ImageView>(R.id.iv_xueya_tip).visibility = View.GONE
        }
        refreshLatestRecord()
    }

    /**
     * Rebuilds both panels and the calendar from currentDate. The status string is not read.
     */
    override fun onStatusChanged(status: String) {
        showDailyStatus()
        refreshLatestRecord()
        findViewById<BloodPressureCalendarView>(R.id.cv_xueya_calendar).apply {
            lunarText = (currentDate!![0].toString() + "." + currentDate!![1].toString()).toLunarText()
            setSelectedDate("${currentDate!![0]}.${currentDate!![1]}.${currentDate!![2]}")
            refresh()
        }
    }

    @SuppressLint("SetTextI18n")
    fun refreshLatestRecord() {
        val records = BloodPressureRepository.getRecords()
        // The "isFirstXueYa" key decides which add button shows. Only its presence is checked, not
        // its value.
        if (hasKey("isFirstXueYa")) {
            findViewById<RelativeLayout>(R.id.rl_xueya_add_all).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_xueya_jskb_add).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rl_xueya_add_all).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_xueya_jskb_add).visibility = View.GONE
        }
        // The early return clears latestRecord and the panel, so the time formatting below only
        // runs when at least one record exists.
        if (records.isEmpty()) {
            latestRecord = null
            findViewById<TextView>(R.id.tv_xueya_record_type).text = "暂无记录"
            findViewById<TextView>(R.id.tv_xueya_record_data).text = ""
            findViewById<TextView>(R.id.tv_xueya_record_ssy).text = "--"
            findViewById<TextView>(R.id.tv_xueya_record_szy).text = "--"
            return
        }
        // Unlike showDailyStatus, the last record is taken whatever its date, so this panel can
        // show an earlier day when today is empty.
        val last = records[records.size-1]
        latestRecord = last
        val sys = last.ssy
        val dia = last.szy
        val record = findViewById<TextView>(R.id.tv_xueya_record_color)

        // The same first-match ladder as showDailyStatus, but only the colour-chip background and
        // the type label change here.
        when {
            sys >= 180 || dia >= 110 -> {
                record.setBackgroundResource(R.drawable.bg_record_gxy3)
                findViewById<TextView>(R.id.tv_xueya_record_type).text = "高血压三期"
            }

            sys >= 160 || dia >= 100 -> {
                record.setBackgroundResource(R.drawable.bg_record_gxy2)
                findViewById<TextView>(R.id.tv_xueya_record_type).text = "高血压二期"
            }

            sys >= 140 || dia >= 90 -> {
                record.setBackgroundResource(R.drawable.bg_record_gxy1)
                findViewById<TextView>(R.id.tv_xueya_record_type).text = "高血压一期"
            }

            sys >= 120 || dia >= 80 -> {
                record.setBackgroundResource(R.drawable.bg_record_high_normal)
                findViewById<TextView>(R.id.tv_xueya_record_type).text = "正常偏高"
            }

            sys >= 90 || dia >= 60 -> {
                record.setBackgroundResource(R.drawable.bg_record_normal)
                findViewById<TextView>(R.id.tv_xueya_record_type).text = "正常血压"
            }

            else -> {
                record.setBackgroundResource(R.drawable.bg_record_low)
                findViewById<TextView>(R.id.tv_xueya_record_type).text = "低血压"
            }
        }

        // time must be non-null and hold at least five entries. Indices 0 to 2 are the date and 3
        // and 4 are hour and minute. For example, hour 9 and minute 5 become "09:05" through the
        // %02d padding.
        val time = last.time!!
        val date = "${time[0]}.${time[1]}.${time[2]}"
        val hour = String.format("%02d", time[3])
        val minute = String.format("%02d", time[4])
        findViewById<TextView>(R.id.tv_xueya_record_data).text = "$date $hour:$minute"
        findViewById<TextView>(R.id.tv_xueya_record_ssy).text = last.ssy.toString()
        findViewById<TextView>(R.id.tv_xueya_record_szy).text = last.szy.toString()
    }
}
