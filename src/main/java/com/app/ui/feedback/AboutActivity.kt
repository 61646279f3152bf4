/*
 * Shows the app name and the stored app version under a top bar padded below the status bar.
 */
package com.app.ui.feedback

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.util.permission.StatusBarHelper
import com.jf.blood.youjian.R
import com.lorlelia.siuallxla.ywtaklxkl.BaseActivity2
import common.util.SpUtils

/**
 * The app's name and version.
 */
class AboutActivity : BaseActivity2() {

    override fun getLayoutId(): Int = R.layout.activity_about

    override fun initView(savedInstanceState: Bundle?) {
        // Pads the top bar below the status bar, then asks for dark status-bar icons, which is
        // setLightStatusBar's default.
        StatusBarHelper.setTopPadding(this, findViewById(R.id.rl_about_top))
        StatusBarHelper.setLightStatusBar(this)
        findViewById<ImageView>(R.id.iv_about_back).setOnClickListener { backHelper.back() }
        findViewById<TextView>(R.id.tv_about_name).text = getString(R.string.app_name)
        // Puts V in front of whatever SpUtils stored as the app version.
        findViewById<TextView>(R.id.tv_about_version).text = "V" + SpUtils.getAppVersion()
    }
}
