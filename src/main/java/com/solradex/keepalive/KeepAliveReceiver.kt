/*
 * Reacts to the "clearactivity_action" broadcast by re-posting KeepAliveService's foreground
 * notification, but only while that service is running and its static instance is set.
 */
package com.solradex.keepalive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.core.app.App
import app.util.permission.isServiceRunning

class KeepAliveReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if ("clearactivity_action" == intent?.action && isServiceRunning(
                App.context(), KeepAliveService::class.java
            )
        ) {
            KeepAliveService.instance?.update()

        }

    }
}
