/*
 * Shared helpers for tests that talk to the HTTP API. Port 0 lets the system choose a free port,
 * and the server's url is published as the api.host system property.
 */
package app.net.server

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Starts the API stand-in on a free loopback port and points the app at it. */
fun startApi(newestVersion: String = "1.0.0"): ApiServer =
    ApiServer(0, newestVersion).start().also { System.setProperty("api.host", it.url) }

/** Runs the main looper until cond holds (requests answer on other threads). */
fun waitUntil(cond: () -> Boolean) {
    // 200 rounds with 25 ms sleeps give roughly five seconds before the final assertion fails with
    // "timed out".
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        Thread.sleep(25)
    }
    assertTrue("timed out", cond())
}
