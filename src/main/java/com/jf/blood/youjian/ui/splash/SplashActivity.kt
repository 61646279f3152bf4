/*
 * Shows the launch screen and gates it on a stored consent flag. When "agreement_status" in the
 * "app_config" preferences is true, it plays the Lottie animation and posts a delayed jump.
 * Otherwise it opens the privacy agreement dialog, with an AgreementChoice listener that holds
 * this activity. The jump broadcasts "clearactivity_action", starts HomeActivity and finishes the
 * splash. The shared handler is emptied in onDestroy, so a jump still pending at that point is
 * dropped.
 */
package com.jf.blood.youjian.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.jf.blood.home.HomeActivity
import com.lorlelia.siuallxla.ywtaklxkl.BaseActivity2
import com.jf.blood.youjian.R
import com.core.app.App
import common.util.SpUtils
import app.util.prefs.PrefsHelper
import app.ui.agreement.dialog.page.detail.AgreementChoice
import app.ui.agreement.dialog.page.detail.ChannelDialogClick
import app.ui.agreement.dialog.page.detail.PrivacyAgreementDialog

class SplashActivity : BaseActivity2() {


    /**
     * The no-argument Handler binds to the looper of the constructing thread. showSplashAnimation
     * posts to it and onDestroy clears it.
     */
    val handler: Handler = Handler()
    /**
     * One shared Runnable instance is kept so the posted jump and the later removal refer to the
     * same object.
     */
    val jumpTask: Runnable = Runnable { launchMainActivity(this) }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the back key, so the user cannot leave the splash while it
        // waits.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) return true
        return super.onKeyDown(keyCode, event)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val channel = SpUtils.getChannel(activity = this)
        // A channel containing this substring gets four agreement URLs stored under fixed keys.
        // Every other channel gets a dialog shown through SpUtils instead.
        if (channel.contains(other = "baidu")) {
            SpUtils.saveUrl(key = "privacy_agreement", value = "https://h5.protocol.example/protocol-config/app/22c5f27f161d4492bacedb2e80aaf635.html")
            SpUtils.saveUrl(key = "user_agreement", value = "https://h5.protocol.example/protocol-config/app/fb7c1907ceb548298ffdbc60939e27ce.html")
            SpUtils.saveUrl(key = "sdk_list_agreement", value = "https://h5.protocol.example/protocol-config/app/422d7ea39afe448898c771c2d5652ef5.html")
            SpUtils.saveUrl(key = "detailed_list_agreement", value = "https://h5.protocol.example/protocol-config/app/30e43258fc7541edb9b37721a28d9364.html")
        } else {
            SpUtils.showDialog(supportFragmentManager = SpUtils.fragment(view = this), listener = ChannelDialogClick(null))
        }

        // The default is false, so a first launch or cleared preferences always goes through the
        // agreement dialog.
        val agree = PrefsHelper.getSp("app_config").preferences.getBoolean("agreement_status", false)

        if (agree) {  // 尝试从 SharedPreferences 中读取用户同意状态
            showSplashAnimation()
        } else {
            PrivacyAgreementDialog(this).apply {
                listener = AgreementChoice(this@SplashActivity)
                setOwnerActivity(this@SplashActivity)
            }.show()
        }
    }



    @SuppressLint("CheckResult")
    fun showSplashAnimation() {
        findViewById<LottieAnimationView>(R.id.iv_ani).visibility= View.VISIBLE
        findViewById<LottieAnimationView>(R.id.iv_ani).playAnimation()
        // The jump fires 5000 ms after the animation starts, whatever the animation's own length.
        handler.postDelayed(jumpTask, 5000)
    }

    override fun initData() {}

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }


    companion object {
        @JvmStatic
        fun runShowSplashAnimation(activity: SplashActivity){
            activity.showSplashAnimation()
        }

        @JvmStatic
        fun launchMainActivity(activity: SplashActivity) {
            // The broadcast is sent before HomeActivity starts. KeepAliveReceiver listens for this
            // action string.
            App.context().sendBroadcast(Intent("clearactivity_action"))
            val intent = Intent(activity, HomeActivity::class.java)
            // With CLEAR_TOP, activities above an existing HomeActivity in the task are removed
            // instead of stacking a new copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
            activity.finish()
        }
    }

}
