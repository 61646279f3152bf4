/*
 * Shows one item handed over through the launching intent: its title, image, content and a collect
 * toggle. initView reads the serialized item, adjusts padding and full-screen mode, wires
 * throttled click handlers for back and collect, then fills the views. The collect handler flips
 * the flag on that same object and saves or removes it through the repo.
 */
package com.lorlelia.siuallxla.sunnyactivities

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.permission.StatusBarHelper as WindowHelper
import app.util.permission.DialogHelper
import com.bumptech.glide.Glide
import app.calendar.model.dto.SunnyActivitiesDetails
import app.calendar.model.dto.storage.DecisionDialog as SunnyActivitiesRepo
import com.lorlelia.siuallxla.ywtaklxkl.BaseActivity2
import com.jakewharton.rxbinding.view.RxView
import com.jf.blood.youjian.R
import java.util.concurrent.TimeUnit

class SunnyActivitiesDetailsActivity : BaseActivity2(){
    /**
     * Set once in initView from the intent extra, and the collect handler changes this same
     * instance in place.
     */
    var details: SunnyActivitiesDetails? = null
    override fun getLayoutId(): Int {
        // layout resource of this screen
        return R.layout.activity_sunny_activities_details
    }

    override fun initListeners() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        val fl_container = findViewById<FrameLayout>(R.id.fl_container)
        DialogHelper.setStatusBarPadding(this, fl_container)
        details =
            intent.getSerializableExtra("sunnyActivitiesDetails") as SunnyActivitiesDetails
        val relativeLayout = this.findViewById<RelativeLayout>(R.id.rl_sunny_activities_details_top)
        WindowHelper.setTopPadding(this, relativeLayout)
        WindowHelper.setFullScreen(this)
        // throttleFirst lets the first click through and drops further clicks for 2 seconds, so a
        // quick double tap finishes the screen once.
        RxView.clicks(findViewById(R.id.iv_sunny_activities_details_back)).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            finish()
        }
        RxView.clicks(findViewById(R.id.tv_sunny_activities_details_collect)).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            // The flag is flipped, then copied into the icon's selected state, then stored: false
            // becomes true, the icon is selected and collect runs, while the next tap reverses
            // this through cancelCollect.
            details!!.isCollect = !details!!.isCollect
            findViewById<ImageView>(R.id.tv_sunny_activities_details_collect).isSelected = details!!.isCollect
            if (details!!.isCollect){
                details!!.isCollect = true
                SunnyActivitiesRepo.collect(details!!)
            } else {
                SunnyActivitiesRepo.cancelCollect(details!!)
            }
        }
        if (details!= null){
            findViewById<TextView>(R.id.iv_sunny_activities_details_title).text = details!!.title
            // The launcher icon shows both while the image loads and if loading fails.
            Glide.with(this@SunnyActivitiesDetailsActivity)
                .load(details!!.imageString)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .centerCrop()
                .into(findViewById<ImageView>(R.id.iv_sunny_activities_details))
            findViewById<TextView>(R.id.tv_sunny_activities_details_content).text = details!!.content
            // The icon starts from the item's current flag, so the first toggle flips the right
            // state.
            findViewById<ImageView>(R.id.tv_sunny_activities_details_collect).isSelected = details!!.isCollect
        }
    }
}
