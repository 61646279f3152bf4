/*
 * Marks the app widget as created in shared preferences when a broadcast arrives with the
 * "creat_wg_one" action; any other action is ignored.
 */
package com.app.clean

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import common.util.SpUtils

class AppWgBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (TextUtils.equals(intent.action, "creat_wg_one")) { //widget
            SpUtils.putBoolean("isCreateAppWidget", true)
        }
    }
}
