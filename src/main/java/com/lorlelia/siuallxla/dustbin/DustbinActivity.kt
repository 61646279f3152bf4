/*
 * The list and counter are filled only through refresh, which initView calls once after attaching
 * the adapter. The write and clear buttons open dialogs whose confirm is handled by action objects
 * that receive this activity.
 */
package com.lorlelia.siuallxla.dustbin

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dustbin.AddDustbinAction
import app.dustbin.ClearDustbinAction
import app.dustbin.DustbinAdapter
import app.dustbin.DustbinInputDialog
import app.dustbin.DustbinStore
import app.dustbin.QuitCancelDialog
import app.util.permission.StatusBarHelper
import com.jakewharton.rxbinding.view.RxView
import com.jf.blood.youjian.R
import com.lorlelia.siuallxla.ywtaklxkl.BaseActivity2
import common.util.SpUtils
import java.util.concurrent.TimeUnit

/**
 * The dustbin: the written worries, newest first, and the count of thrown paper balls.
 */
class DustbinActivity : BaseActivity2() {

    companion object {
        @JvmStatic
        fun refresh(activity: DustbinActivity) {
            activity.adapter.setList(DustbinStore.load())
            activity.findViewById<TextView>(R.id.tv_dustbin_count).text =
                SpUtils.getInt("dustbinCount", 0).toString()
        }
    }

    /**
     * One adapter per activity, created with the instance and shared by the RecyclerView and
     * refresh.
     */
    val adapter = DustbinAdapter(this)

    override fun getLayoutId(): Int = R.layout.activity_dustbin

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setTopPadding(this, findViewById<RelativeLayout>(R.id.rl_top))
        StatusBarHelper.setLightStatusBar(this, true)

        val recyclerView = findViewById<RecyclerView>(R.id.rv_dustbin)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        RxView.clicks(findViewById(R.id.iv_dustbin_back))
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe { finish() }

        RxView.clicks(findViewById(R.id.tv_dustbin_write))
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                DustbinInputDialog(this).apply {
                    // Inside apply, this is the dialog, so the label is needed to hand over the
                    // activity.
                    confirmListener = AddDustbinAction(this@DustbinActivity)
                    show()
                }
            }

        RxView.clicks(findViewById(R.id.tv_dustbin_clear))
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                QuitCancelDialog(this).apply {
                    quitCallback = ClearDustbinAction(this@DustbinActivity)
                    show()
                }
            }

        refresh(this)
    }
}
