package com.lorlelia.siuallxla.sunnyactivities

import android.view.View
import com.lorlelia.siuallxla.base.BaseActivity2
import core.adapter.base.base.base.RecyclerAdapter
import core.core.base.module.core.ActivityItem
import core.core.base.module.core.SunnyActivitiesDetails
import core.core.base.module.module.ActivitiesPage
import core.core.base.module.module.AgreementPage
import core.core.base.module.module.ItemFormatter
import app.util.permission.DialogHelper

class SunnyActivitiesActivity : BaseActivity2() {
    var dataLoader = AgreementPage()
    var itemFormatter = ItemFormatter()
    var activitiesPage = ActivitiesPage()

    var items: MutableList<SunnyActivitiesDetails> = mutableListOf()
    var activityList: MutableList<ActivityItem> = mutableListOf()
    var pendingItems: MutableList<SunnyActivitiesDetails> = mutableListOf()
    /**
     * Page counting starts at 1, not 0.
     */
    var currentPage = 1
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    // Item click: passes the clicked position on through the helper
    private fun bindItemView(adapter: RecyclerAdapter, view: View, index: Int) {
        DialogHelper.show(this, ItemCallback(this, index))
    }

    private fun reloadItems() {
        // Refreshes only the like list; the activities list stays as loaded.
        updateLikeList()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only at first start, so both lists are
        // refetched each time.
        updateLikeList()
        loadActivities()
    }
}
