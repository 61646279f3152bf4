/*
 * Tests SunnyActivitiesActivity's category list, its catalogue of activities, and favourites kept
 * in step with the details screen. The store preference is emptied before each test. start()
 * builds the activity with a TAG extra choosing which catalogue shows first. Rows are read through
 * findViewHolderForAdapterPosition, and the catalogue is the first child of
 * ll_sunny_activities_group. DecisionDialog.list holds the favourites, which are also written to
 * xwtq_sunny_activities_details.
 */
package com.lorlelia.siuallxla.sunnyactivities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.model.dto.storage.DecisionDialog
import com.jf.blood.youjian.R
import common.util.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class SunnyActivitiesActivityTest {
    private lateinit var controller: ActivityController<SunnyActivitiesActivity>
    /**
     * Read through a getter because controller is assigned only in start(); touching screen before
     * start() throws for the uninitialised lateinit.
     */
    private val screen get() = controller.get()

    @Before
    fun clearStore() = SpUtils.putString("xwtq_sunny_activities_details", "")

    private fun start(tag: Int) {
        val intent = Intent(Intent.ACTION_VIEW).putExtra("TAG", tag)
        controller = Robolectric.buildActivity(SunnyActivitiesActivity::class.java, intent).setup()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Fails with a NullPointerException when the position has no bound view holder.
     */
    private fun rowView(list: RecyclerView, i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView

    private fun catalogue() =
        screen.findViewById<LinearLayout>(R.id.ll_sunny_activities_group).getChildAt(0) as RecyclerView

    private fun titles() = catalogue().let { list ->
        (0 until list.adapter!!.itemCount).map { rowView(list, it).findViewById<TextView>(R.id.tv_top_news_title).text.toString() }
    }

    private fun favourite(i: Int) = rowView(catalogue(), i).findViewById<ImageView>(R.id.favoriteButton)

    private fun likeRow() = screen.findViewById<RecyclerView>(R.id.recycler_sunny_activities_like)

    private fun chooseType(i: Int) {
        rowView(screen.findViewById(R.id.recycler_sunny_activities_left), i).performClick()
        idle()
    }

    @Test
    fun typesFilterTheCatalogueAndFavouritesFollowTheDetailsScreen() {
        start(2)
        assertEquals(listOf("水族馆", "健身/瑜伽", "KTV", "泡温泉", "演唱会", "密室逃脱", "卡丁车", "博物馆"), titles())
        // With no favourites, iv_sunny_activities_like shows where the like row would be.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.iv_sunny_activities_like).visibility)

        chooseType(3)
        assertEquals(listOf("看电影", "阅读", "插花", "做饭", "整理房间", "逛超市", "看话剧/听相声", "一个人看海"), titles())

        favourite(1).performClick()
        idle()
        assertEquals(listOf("阅读"), DecisionDialog.list.map { it.title })
        assertTrue(favourite(1).isSelected)
        assertEquals(View.VISIBLE, likeRow().visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.iv_sunny_activities_like).visibility)
        val cell = rowView(likeRow(), 0)
        assertEquals("阅读", cell.findViewById<TextView>(R.id.tv_title).text.toString())

        // Opening a favourite from the like row starts the details screen, built here from that
        // intent, with its collect icon already selected.
        cell.performClick()
        val intent = shadowOf(screen).nextStartedActivity
        val details = Robolectric.buildActivity(SunnyActivitiesDetailsActivity::class.java, intent).setup().get()
        assertEquals("阅读", details.findViewById<TextView>(R.id.iv_sunny_activities_details_title).text.toString())
        assertTrue(details.findViewById<TextView>(R.id.tv_sunny_activities_details_content).text.isNotEmpty())
        val collect = details.findViewById<ImageView>(R.id.tv_sunny_activities_details_collect)
        assertTrue(collect.isSelected)
        // Un-collecting in the details screen empties DecisionDialog.list at once; the first
        // screen only reflects it after pause and resume.
        collect.performClick()
        assertFalse(collect.isSelected)
        assertTrue(DecisionDialog.list.isEmpty())

        controller.pause().resume()
        idle()
        assertEquals(View.GONE, likeRow().visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.iv_sunny_activities_like).visibility)
        assertFalse(favourite(1).isSelected)
    }

    @Test
    fun favouriteInTheListTogglesAndIsStoredOncePerActivity() {
        start(1)
        favourite(0).performClick()
        idle()
        // Collecting an activity already in the list leaves a single entry for it.
        DecisionDialog.collect(DecisionDialog.list[0])
        chooseType(2)
        favourite(4).performClick()
        idle()
        assertEquals(listOf("登山", "飞行棋"), DecisionDialog.list.map { it.title })
        assertTrue(SpUtils.getString("xwtq_sunny_activities_details")!!.contains("飞行棋"))

        // A second tap on the same row removes that favourite again.
        favourite(4).performClick()
        idle()
        assertEquals(listOf("登山"), DecisionDialog.list.map { it.title })
        assertFalse(favourite(4).isSelected)
    }

    @Test
    fun typeOutsideTheCatalogueShowsNoEntries() {
        start(5)
        // TAG 5 matches no catalogue, giving an empty adapter rather than an error.
        assertEquals(0, catalogue().adapter!!.itemCount)
    }
}
