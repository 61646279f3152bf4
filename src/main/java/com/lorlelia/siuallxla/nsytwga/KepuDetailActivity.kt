/*
 * The article comes only from the static kePuBean, so a caller sets it and then starts this
 * screen; initView copies its title and content into the two text views.
 */
package com.lorlelia.siuallxla.nsytwga

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.permission.StatusBarHelper
import com.jakewharton.rxbinding.view.RxView
import com.jf.blood.youjian.R
import com.lorlelia.siuallxla.nsytwga.xyahkxk.KePuBean
import com.lorlelia.siuallxla.ywtaklxkl.BaseActivity2
import java.util.concurrent.TimeUnit

/**
 * Shows the article set in [kePuBean] before this screen is started.
 */
class KepuDetailActivity : BaseActivity2() {

    companion object {
        /**
         * Static, so it outlives this activity and still holds the last article set.
         */
        var kePuBean: KePuBean? = null
    }

    override fun getLayoutId(): Int = R.layout.activity_kepu_detail

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setTopPadding(this, findViewById<RelativeLayout>(R.id.rl_kepu_detail_top))
        StatusBarHelper.setLightStatusBar(this)
        RxView.clicks(findViewById(R.id.iv_kepu_detail_back)).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            finish()
        }
        // When nothing was set, the two views keep their layout text.
        kePuBean?.let {
            findViewById<TextView>(R.id.tv_kepu_detail_title).text = it.title
            findViewById<TextView>(R.id.tv_kepu_detail_content).text = it.content
        }
    }
}
