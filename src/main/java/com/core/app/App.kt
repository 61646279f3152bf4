package com.core.app

import android.app.Application
import android.content.Context
import app.di.appModule
import com.tencent.mmkv.MMKV
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class App : Application() {

    companion object {
        lateinit var appContext: Context

        @JvmStatic
        fun context(): Context = appContext

        val context: Context
            get() = appContext
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
        MMKV.initialize(this)
        stopKoin()
        startKoin { modules(appModule) }
    }
}
