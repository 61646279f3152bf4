/*
 * Counts up to a random figure between 400 and 600 MB over 3.5 seconds, then opens
 * CleanResultActivity and finishes this screen. The delayed step is posted on the shared handler.
 * onDestroy clears all of that handler's callbacks, so leaving early stops the transition.
 */
package com.app.clean

import android.os.Bundle
import android.os.Handler
import android.widget.RelativeLayout
import com.lorlelia.siuallxla.ywtaklxkl.BaseActivity2
import com.jf.blood.youjian.R
import com.app.view.CountUpView
import com.jf.blood.util.ActivityUtils as ActivityStarter
import app.util.permission.DialogHelper
import app.util.permission.StatusBarHelper

class SpeedUpActivity : BaseActivity2() {

    companion object {
        /**
         * The result screen starts and this one finishes only inside the callback given to
         * DialogHelper.checkPermission, so if that callback never runs, this screen stays open.
         */
        fun startCleanActivity(context: SpeedUpActivity) {
            DialogHelper.checkPermission(context) {
                ActivityStarter.startActivity(context, CleanResultActivity::class.java, arrayOf())
                context.finish()
            }
        }
    }

    val handler = Handler()

    override fun getLayoutId(): Int {
        return R.layout.activity_speed_up
    }

    /**
     * super is not called, so the default finish on back is replaced entirely by backHelper.
     */
    override fun onBackPressed() {
        backHelper.back()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun startCountAnimation() {
        findViewById<CountUpView>(R.id.tv_speedup).setDuration(3500)
        val randomInt = DialogHelper.randomInt(400, 600)
        findViewById<CountUpView>(R.id.tv_speedup).setNumberText(randomInt.toString(), "0")
        findViewById<CountUpView>(R.id.tv_speedup).setPostfixString("MB")

        // The 3500 ms delay matches the counter's duration, so the next screen opens once the
        // count-up ends.
        handler.postDelayed({
            startCleanActivity(this)
        }, 3500)
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setTopPadding(this, findViewById<RelativeLayout>(R.id.rl_top))
    }

}
