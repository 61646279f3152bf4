package app.dortador.ui.agreement

import android.os.SystemClock
import rx.Scheduler
import rx.plugins.RxJavaPlugins
import rx.plugins.RxJavaSchedulersHook
import rx.schedulers.Schedulers

/**
 * RxJava 1 probes android.os.Build through the system class loader, where android-all cannot
 * initialise under Robolectric; the throttled clicks get a scheduler that never probes it and
 * keeps Robolectric's clock.
 */
fun rxOnJvm() {
    val scheduler = object : Scheduler() {
        override fun createWorker(): Worker = Schedulers.immediate().createWorker()
        override fun now() = SystemClock.uptimeMillis()
    }
    RxJavaPlugins.getInstance().reset()
    RxJavaPlugins.getInstance().registerSchedulersHook(object : RxJavaSchedulersHook() {
        override fun getComputationScheduler() = scheduler
        override fun getIOScheduler() = scheduler
        override fun getNewThreadScheduler() = scheduler
    })
}
