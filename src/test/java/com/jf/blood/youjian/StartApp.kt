/*
 * The test makes no assertions, so it fails only if a step throws: no dialog, no started activity,
 * or a root of zero size. Its output is the printed texts and the picture. Native graphics mode
 * makes Canvas drawing produce real pixels for the PNG.
 */
package com.jf.blood.youjian

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jf.blood.youjian.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * Starts the app as a phone does: `mvn -B -q test -Dtest=StartApp`. Agrees at first start, lets the
 * splash run out, prints what the home screen shows and saves target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val agreement = ShadowDialog.getLatestDialog()
        println("Agreement: " + texts(agreement.window!!.decorView).joinToString(" | "))
        agreement.findViewById<View>(R.id.tv_agree).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        val intent = shadowOf(splash).nextStartedActivity
        // The class comes from the intent's component, so whatever the splash chose is built, and
        // it receives that same intent.
        val home = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = home.window.decorView
        println("Home: " + texts(root).joinToString(" | "))
        // setup() and idle() have laid out the decor view, giving it a nonzero size, which
        // createBitmap needs.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/start-screen.png")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath}")
    }

    /**
     * Walks the tree depth first in child order. A view that is not visible drops its whole
     * subtree, blank TextView texts are skipped, and buttons and edit fields count because they
     * are TextViews.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
