package com.core.app

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.plugins.RxJavaSchedulersHook

/**
 * Host only (Robolectric): RxJava 1's own thread pools probe android.os.Build through the JVM's
 * system class loader, where it cannot initialise, so their schedulers run on the main looper
 * instead (its clock is the one the tests advance; throttleFirst reads it). Named by
 * -Drxjava.plugin.RxJavaSchedulersHook.implementation in pom.xml.
 */
class HostSchedulersHook : RxJavaSchedulersHook() {

    override fun getComputationScheduler(): Scheduler = AndroidSchedulers.mainThread()

    override fun getIOScheduler(): Scheduler = AndroidSchedulers.mainThread()

    override fun getNewThreadScheduler(): Scheduler = AndroidSchedulers.mainThread()
}
