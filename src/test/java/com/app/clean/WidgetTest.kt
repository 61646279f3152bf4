/*
 * Tests the home screen widget provider. Placing a widget gives RemoteViews from its layout, and
 * tapping the widget opens SplashActivity. The provider also keeps the isCreateAppWidget flag in
 * SpUtils in step with placing, disabling and one custom broadcast. createWidget on the shadow
 * AppWidgetManager runs the provider's update, so remoteViews is set before it is read.
 */
package com.app.clean

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.FrameLayout
import com.jf.blood.youjian.R
import com.jf.blood.youjian.ui.splash.SplashActivity
import common.util.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WidgetTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun widgetUpdatesWithItsLayoutAndItsTapOpensSplash() {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(WidgetProvider::class.java, R.layout.layout_widget)
        val provider = widgets.getAppWidgetProviderFor(id) as WidgetProvider
        val views = provider.remoteViews!!
        assertEquals(R.layout.layout_widget, views.layoutId)

        // Applying the RemoteViews to a real view tree lets the test click the widget's tap target
        // and catch the activity it starts.
        val shown = views.apply(app, FrameLayout(app))
        shown.findViewById<android.view.View>(R.id.widget_click).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
    }

    @Test
    fun placingAndRemovingTheWidgetSetsIsCreateAppWidget() {
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetProvider::class.java, R.layout.layout_widget)
        assertTrue(SpUtils.getBoolean("isCreateAppWidget"))
        // ACTION_APPWIDGET_DISABLED, delivered straight to onReceive, clears the flag.
        WidgetProvider().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))
        assertFalse(SpUtils.getBoolean("isCreateAppWidget"))

        // An unrelated broadcast leaves the flag false. A broadcast with the exact action string
        // "creat_wg_one" sets it to true.
        app.sendBroadcast(Intent("other_action"))
        ShadowLooper.idleMainLooper()
        assertFalse(SpUtils.getBoolean("isCreateAppWidget"))
        app.sendBroadcast(Intent("creat_wg_one"))
        ShadowLooper.idleMainLooper()
        assertTrue(SpUtils.getBoolean("isCreateAppWidget"))
    }
}
