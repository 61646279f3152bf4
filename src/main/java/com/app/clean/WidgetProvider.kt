/*
 * Keeps the "isCreateAppWidget" preference in step with whether any instance of this home-screen
 * widget exists. onEnabled sets it when the first instance is added, and onDisabled clears it when
 * the last one is removed. Each onUpdate pushes a single RemoteViews whose widget_click view opens
 * SplashActivity.
 */
package com.app.clean

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.jf.blood.youjian.R
import com.jf.blood.youjian.ui.splash.SplashActivity

import common.util.SpUtils

class WidgetProvider : AppWidgetProvider() {
    /**
     * Built on the first onUpdate of this receiver instance and reused for later updates, so the
     * click intent is only set up once.
     */
    var remoteViews: RemoteViews? = null

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        SpUtils.putBoolean("isCreateAppWidget", false)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        SpUtils.putBoolean("isCreateAppWidget", true)
    }

    @SuppressLint("RemoteViewLayout", "SuspiciousIndentation")
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        if (remoteViews == null) {
            remoteViews = RemoteViews(context!!.packageName, R.layout.layout_widget)
            // Request code 0 with FLAG_UPDATE_CURRENT means a matching PendingIntent is reused
            // with its extras refreshed rather than created anew.
            val pendingIntent = PendingIntent.getActivity(
                context, 0, Intent(
                    context,
                    SplashActivity::class.java
                ), PendingIntent.FLAG_UPDATE_CURRENT
            )
            remoteViews!!.setOnClickPendingIntent(R.id.widget_click, pendingIntent)
        }
        //获取AppWidget对应的组件名
        val componentName = context?.let {
            // Passing the provider's ComponentName applies the update to every instance of this
            // widget, not only those in appWidgetIds; if context is null this name is null.
            ComponentName(
                it,
                WidgetProvider::class.java
            )
        }
        //更新widget
        appWidgetManager!!.updateAppWidget(componentName, remoteViews)
    }
}
