/*
 * Sets up process-wide state when the application starts.
 */
package com.core.app

import android.app.Application
import android.content.Context
import app.di.appModule
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.solradex.keepalive.KeepAliveReceiver
import com.solradex.keepalive.KeepAliveService
import com.tencent.mmkv.MMKV
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class App : Application() {

    companion object {
        /**
         * Reading it before onCreate sets it throws UninitializedPropertyAccessException.
         * context() and context return the same value.
         */
        lateinit var appContext: Context

        @JvmStatic
        fun context(): Context = appContext

        val context: Context
            get() = appContext
    }

    override fun onCreate() {
        super.onCreate()
        // This is set first because CookieStore and PrefsHelper read App.context.
        appContext = this
        MMKV.initialize(this)
        // Calling stopKoin first keeps startKoin from failing if Koin is already running in this
        // process.
        stopKoin()
        startKoin { modules(appModule) }
        registerReceiver(KeepAliveReceiver(), IntentFilter("clearactivity_action"))
        ContextCompat.startForegroundService(this, Intent(this, KeepAliveService::class.java))
    }
}
