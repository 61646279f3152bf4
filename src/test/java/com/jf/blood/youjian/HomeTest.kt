/*
 * Checks the home activity's four bottom tabs, its double-back exit and the tiles that start other
 * activities. shown() looks for the one fragment in fl_home that is not hidden; single() fails the
 * test if none or several are visible. Started activities are read from Robolectric's queue of
 * started intents, one per click.
 */
package com.jf.blood.youjian

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import app.dortador.ui.agreement.DecisionTurntableFragment
import app.dortador.ui.bloodsugar.KepuListFragment
import app.dortador.ui.revoke.AgreementFragment
import com.app.bloodpressure.ui.BloodPressureActivity
import com.jf.blood.home.HomeActivity
import com.jf.blood.home.web.WebViewActivity
import com.lorlelia.siuallxla.bloodsugar.BloodSugarActivity
import com.lorlelia.siuallxla.dustbin.DustbinActivity
import home.fragment.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    private fun shown(): Class<*> =
        home.supportFragmentManager.fragments.single { it.id == R.id.fl_home && !it.isHidden }.javaClass

    @Test
    fun tabsSwitchTheirScreens() {
        assertEquals(HomeFragment::class.java, shown())
        // The loop ends on ll_one, so afterwards the first tab is selected and shows the selected
        // colour, while ll_two and the tv_four label are unselected.
        val tabs = listOf(R.id.ll_two to KepuListFragment::class.java, R.id.ll_three to DecisionTurntableFragment::class.java,
            R.id.ll_four to AgreementFragment::class.java, R.id.ll_one to HomeFragment::class.java)
        for ((tab, screen) in tabs) {
            home.findViewById<LinearLayout>(tab).performClick()
            // Fragment transactions commit through work posted to the main looper, so the looper
            // is drained before the shown fragment is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen, shown())
            assertTrue(home.findViewById<LinearLayout>(tab).isSelected)
        }
        assertFalse(home.findViewById<LinearLayout>(R.id.ll_two).isSelected)
        assertEquals(home.getColor(R.color.tab_selected), home.findViewById<TextView>(R.id.tv_one).currentTextColor)
        assertEquals(home.getColor(R.color.tab_unselected), home.findViewById<TextView>(R.id.tv_four).currentTextColor)
    }

    @Test
    fun exitsOnlyOnASecondBackWithinTwoSeconds() {
        home.onBackPressed()
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        // The second press comes with the clock unchanged, well inside the two-second window, so
        // the activity finishes.
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun homeTilesOpenTheirScreens() {
        val tiles = listOf(R.id.im_home_fun_xt to BloodSugarActivity::class.java, R.id.im_home_fun_xy to BloodPressureActivity::class.java,
            R.id.im_home_fun_ljt to DustbinActivity::class.java, R.id.ll_beian to WebViewActivity::class.java)
        for ((tile, screen) in tiles) {
            home.findViewById<TextView>(tile).performClick()
            val started = shadowOf(home).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
        }
        // Clicked again with the clock unchanged, ll_beian starts no second activity.
        home.findViewById<TextView>(R.id.ll_beian).performClick()
        assertEquals(null, shadowOf(home).nextStartedActivity)
    }
}
