/*
 * Shows the screen that follows cleaning. It pads the title bar below the status bar, sets the
 * title and completion texts, and fills the fl_g_a container through DialogHelper. One second
 * after setup it hands itself to DialogHelper.runWithCallback. The back icon goes through
 * backHelper, and repeated taps are throttled.
 */
package com.app.clean

import android.os.Bundle
import android.os.Handler
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorlelia.siuallxla.ywtaklxkl.BaseActivity2
import com.jf.blood.youjian.R
import com.jakewharton.rxbinding.view.RxView
import java.util.concurrent.TimeUnit
import app.util.permission.DialogHelper
import app.util.permission.StatusBarHelper

class CleanResultActivity : BaseActivity2() {

    companion object {
        /**
         * The callback passed here is empty, so any effect comes only from
         * DialogHelper.runWithCallback itself.
         */
        fun scheduleFinish(context: CleanResultActivity) {
           DialogHelper.runWithCallback(context) {}
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_clean_result
    }

    override fun startCountAnimation() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setTopPadding(this, findViewById<RelativeLayout>(R.id.rl_com_title))
        StatusBarHelper.setLightStatusBar(this, false)

        // This Handler is created on the thread running initView, so the runnable fires there
        // about 1000 ms later; nothing cancels it if the activity is destroyed first.
        Handler().postDelayed({
            scheduleFinish(this)
        }, 1000)

        DialogHelper.loadIntoContainer(this, findViewById<FrameLayout>(R.id.fl_g_a))
        // The title reads "cleaning junk complete", the main line "cleaning complete", and the tip
        // says a habit of cleaning helps the phone last longer.
        findViewById<TextView>(R.id.tv_common_title).text = "清理垃圾完成"
        findViewById<TextView>(R.id.tv_text).text = "清理完成"
        findViewById<TextView>(R.id.tv_text1).text = "养成清理习惯，可以让手机使用更久！"

        // ignore repeated taps within two seconds
        RxView.clicks(findViewById<ImageView>(R.id.iv_com_back)).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            backHelper.back()
        }
    }
}
