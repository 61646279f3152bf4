/*
 * Checks three things: the app's start queues KeepAliveService, its start command posts
 * notification 19999 as the foreground notification, and the clearactivity_action broadcast
 * reposts it only while ActivityManager lists the service as running. The service is created and
 * started by hand from the queued intent. The main looper is idled after each broadcast so the
 * receiver runs.
 */
package com.solradex.keepalive

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.jf.blood.youjian.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class KeepAliveTest {

    @Test
    fun appStartPostsNotification19999AndTheSplashBroadcastRepostsItWhileTheServiceRuns() {
        val app = RuntimeEnvironment.getApplication()
        val start = shadowOf(app).nextStartedService
        assertEquals(KeepAliveService::class.java.name, start.component!!.className)
        val service = Robolectric.buildService(KeepAliveService::class.java, start).create().startCommand(0, 1).get()

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val first = notifications.getNotification(19999)
        assertSame(first, shadowOf(service).lastForegroundNotification)
        assertEquals(R.mipmap.ic_launcher, first.smallIcon.resId)
        assertEquals(R.layout.layout_notification, first.contentView.layoutId)

        // Not listed as running: the broadcast leaves the notification as it is.
        app.sendBroadcast(Intent("clearactivity_action"))
        ShadowLooper.idleMainLooper()
        assertSame(first, notifications.getNotification(19999))

        // Registering the service with the shadow ActivityManager makes the running-services query
        // list it.
        val running = ActivityManager.RunningServiceInfo().apply {
            this.service = ComponentName(app, KeepAliveService::class.java)
        }
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setServices(listOf(running))
        app.sendBroadcast(Intent("clearactivity_action"))
        ShadowLooper.idleMainLooper()
        val reposted = notifications.getNotification(19999)
        // A new Notification object replaces the first under the same id, so exactly one
        // notification remains.
        assertNotSame(first, reposted)
        assertSame(reposted, shadowOf(service).lastForegroundNotification)
        assertEquals(1, notifications.allNotifications.size)
    }
}
