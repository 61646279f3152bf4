package com.core.app

import android.app.Application
import android.content.Context
import com.tencent.mmkv.MMKV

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
    }
}
