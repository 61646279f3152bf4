/*
 * Drives the list fragment inside a bare AppCompatActivity under Robolectric and checks its rows
 * and the detail screen each row opens. The helpers build on each other. row scrolls the
 * RecyclerView and idles the main looper so the holder at that position is bound. open clicks that
 * row and builds the started detail activity from the captured intent, and text reads a view from
 * that activity. The fragment must be added with commitNow before any helper runs, because list()
 * calls requireView.
 */
package app.dortador.ui.bloodsugar

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.jf.blood.youjian.R
import com.lorlelia.siuallxla.nsytwga.KepuDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KepuListFragmentTest {
    /**
     * JUnit creates a new test object for each test method, so every test gets its own fresh host
     * activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val fragment = KepuListFragment()

    private fun list(): RecyclerView = fragment.requireView().findViewById(R.id.rv_kepu)

    private fun row(position: Int): TextView {
        // Scrolling first matters because RecyclerView binds holders only for visible positions.
        // Without it, findViewHolderForAdapterPosition can return null for far rows such as 6 or
        // 7, and the !! then throws.
        list().scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return list().findViewHolderForAdapterPosition(position)!!.itemView as TextView
    }

    private fun open(position: Int): KepuDetailActivity {
        row(position).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // The target class is checked before launching, so a click that started some other screen
        // fails here rather than inside buildActivity.
        assertEquals(KepuDetailActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(KepuDetailActivity::class.java, intent).setup().get()
    }

    private fun text(a: KepuDetailActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun listsEightArticlesAndOpensTheTappedOne() {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals(8, list().adapter!!.itemCount)
        assertEquals("什么是血糖？", row(0).text)
        assertEquals("糖尿病科普", row(6).text)

        val second = open(1)
        assertEquals("什么是血压？", text(second, R.id.tv_kepu_detail_title))
        assertTrue(text(second, R.id.tv_kepu_detail_content).startsWith("在不同血管内，血压被分别称为"))
        // The back icon finishes the detail activity, which isFinishing confirms.
        second.findViewById<View>(R.id.iv_kepu_detail_back).performClick()
        assertTrue(second.isFinishing)

        val eighth = open(7)
        assertEquals("2024年的新血压标准公布", text(eighth, R.id.tv_kepu_detail_title))
        assertTrue(text(eighth, R.id.tv_kepu_detail_content).endsWith("保持健康生活方式。"))
    }

    @Test
    fun rebuildingTheViewKeepsEightArticlesInOrder() {
        val fm = activity.supportFragmentManager
        fm.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Detach then attach destroys and recreates the fragment's view. The item count staying at
        // 8 shows the rebuilt list is not doubled, and the rows keep their order.
        fm.beginTransaction().detach(fragment).commitNow()
        fm.beginTransaction().attach(fragment).commitNow()
        assertEquals(8, list().adapter!!.itemCount)
        assertEquals("什么是血压？", row(1).text)
        assertEquals("2024年的新血压标准公布", row(7).text)
    }
}
