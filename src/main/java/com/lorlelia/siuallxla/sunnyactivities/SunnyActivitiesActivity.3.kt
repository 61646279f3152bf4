package com.lorlelia.siuallxla.sunnyactivities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.calendar.model.dto.AlertDialogHelper
import app.calendar.model.dto.DetailsAction
import app.calendar.model.dto.OpenDetailsAction
import app.calendar.model.dto.bean.SunnyActivitiesType
import app.util.permission.DialogHelper
import app.util.permission.ClickHelper
import app.util.permission.StatusBarHelper
import com.lorlelia.siuallxla.ywtaklxkl.BaseActivity2
import com.jakewharton.rxbinding.view.RxView
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_sunny_activities.*

class SunnyActivitiesActivity : BaseActivity2() {
    var dataLoader = AgreementPage()
    var itemFormatter = SunnyActivitiesDetails()
    var adapter = RxPermissionsHelper()
    var page = 1
    override fun onStartRefresh() {
        // Each refresh rebinds the left list to the current activityList.
        itemFormatter.setItems(activityList)
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setPaddingTop(this, rl_sunny_activities_top)
        StatusBarHelper.setLightStatusBar(this)
        val onBackListener = object : ClickHelper.OnBackListener {
            override fun onBack() {
                finish()
            }
        }
        // 2秒内只响应第一次点击
        RxView.clicks(iv_sunny_activities_back)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe { onBackListener.onBack() }

        val layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        recycler_sunny_activities_like.layoutManager = layoutManager
        // 禁止动画
        recycler_sunny_activities_like.itemAnimator = null
        recycler_sunny_activities_like.adapter = dataLoader
        dataLoader.onItemClick = { position, sunnyActivitiesDetails ->
            DialogHelper.openDetails(this, OpenDetailsAction(this, sunnyActivitiesDetails))
        }
        val layoutManager2 = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
        recycler_sunny_activities_left.layoutManager = layoutManager2
        // Animations are off here too, as on the like list.
        recycler_sunny_activities_left.itemAnimator = null
        recycler_sunny_activities_left.adapter = itemFormatter
        // 活动类型
        DecisionDialog.typeList.clear()
        DecisionDialog.typeList.add(SunnyActivitiesType(1, "\u5ba4\u5916"))
        DecisionDialog.typeList.add(SunnyActivitiesType(2, "\u5ba4\u5185"))
        DecisionDialog.typeList.add(SunnyActivitiesType(3, "\u591a\u4eba"))
        DecisionDialog.typeList.add(SunnyActivitiesType(4, "\u72ec\u5904"))
        activityList = DecisionDialog.typeList
        itemFormatter.onBind = { view, item, position ->
            bindItemView(view, item, position)
        }
        // Any type selection reloads through selectPage(); the selected id and type are not used
        // here.
        itemFormatter.onTypeSelected = { id, sunnyActivitiesType ->
            selectPage()
        }
        adapter.onDetails = { position, sunnyActivitiesDetails ->
            DialogHelper.openDetails(
                this,
                DetailsAction(sunnyActivitiesDetails, this, position)
            )
        }
        adapter.onMore = { position, sunnyActivitiesDetails ->
            DialogHelper.openDetails(this, AlertDialogHelper(this, sunnyActivitiesDetails))
        }
    }

    // Exactly one of the placeholder image and the like list is visible: the image when the list
    // is empty, the list otherwise.
    fun updateLikeList() {
        // 确保是最新的列表
        items = DecisionDialog.list
        // 有大于0个收藏记录
        if (items.size > 0) {
            iv_sunny_activities_like.visibility = View.GONE
            recycler_sunny_activities_like.visibility = View.VISIBLE
            dataLoader.setData(items)
            // Runs only when the list is non-empty, so the target index is never -1; with 5 items
            // it scrolls to index 4.
            recycler_sunny_activities_like.smoothScrollToPosition(items.size - 1)
        } else {
            iv_sunny_activities_like.visibility = View.VISIBLE
            recycler_sunny_activities_like.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return 2131492902
    }

}
