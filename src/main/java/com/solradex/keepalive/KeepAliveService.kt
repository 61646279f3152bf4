/*
 * Runs a foreground service whose notification uses a custom RemoteViews layout that opens
 * SplashActivity when tapped. onCreate and onDestroy set and clear a static instance, which
 * KeepAliveReceiver uses to call update. onStartCommand and update both post a freshly built
 * notification under the same id, so a repeat call replaces the notification instead of adding
 * another. START_STICKY asks the system to recreate the service after it is killed.
 */
package com.solradex.keepalive

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.core.app.App
import com.jf.blood.youjian.ui.splash.SplashActivity
import com.umeng.umzid.R

/**
 * 前台服务
 * onStartCommand: startForeground(19999, notification)
 */
class KeepAliveService : Service() {

    companion object {
        /**
         * This is non-null only between onCreate and onDestroy, so callers must use safe calls.
         */
        var instance: KeepAliveService? = null
    }

    val notificationId = 19999
    val channelId = "ForegroundServiceChannel"

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
        // Passing true also removes the foreground notification.
        stopForeground(true)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(notificationId, buildNotification())
        return START_STICKY
    }

    /** 重新发布前台通知 */
    fun update() {
        startForeground(notificationId, buildNotification())
    }

    fun buildNotification(): Notification {
        // On API 26 and above, the channel must exist before a notification naming channelId is
        // posted.
        createNotificationChannel()

        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, SplashActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val content = RemoteViews(App.context().packageName, R.layout.layout_notification).apply {
            setOnClickPendingIntent(R.id.widget_click, pendingIntent)
        }
        val ntf = NotificationCompat.Builder(this, channelId).apply {
            setSmallIcon(R.mipmap.ic_launcher)
            setContent(content)

            setPriority(NotificationCompat.PRIORITY_HIGH)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        }
        return ntf.build()
    }


    private fun createNotificationChannel() {
        // Below API 26 no channel is created, and the builder's channelId has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                App.context().getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
    }
}
