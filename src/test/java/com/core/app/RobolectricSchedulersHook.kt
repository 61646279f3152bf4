/*
 * Routes RxJava 1's computation, IO and new-thread schedulers to one shared scheduler. Its workers
 * run each action at once on the calling thread, and its clock is SystemClock.uptimeMillis.
 */
package com.core.app

import android.os.SystemClock
import rx.Scheduler
import rx.plugins.RxJavaSchedulersHook
import rx.schedulers.Schedulers

/**
 * RxJava 1's own schedulers look up android.os.Build through the JVM's system class loader, where
 * under Robolectric that class cannot initialise (UnsatisfiedLinkError). Named by the system
 * property rxjava.plugin.RxJavaSchedulersHook.implementation (surefire's argLine), this hook gives
 * RxJava an immediate scheduler on Robolectric's clock, so the screens' throttleFirst windows pass
 * when a test advances the main looper's clock.
 */
class RobolectricSchedulersHook : RxJavaSchedulersHook() {
    private val scheduler = object : Scheduler() {
        // Immediate workers run an action before schedule returns, so work subscribed on any of
        // these schedulers completes inside the subscribing call.
        override fun createWorker(): Worker = Schedulers.immediate().createWorker()
        override fun now(): Long = SystemClock.uptimeMillis()
    }

    override fun getComputationScheduler(): Scheduler = scheduler
    override fun getIOScheduler(): Scheduler = scheduler
    override fun getNewThreadScheduler(): Scheduler = scheduler
}
