package com.core.app

import android.widget.TextView
import app.dustbin.QuitCancelDialog
import com.jf.blood.youjian.R
import com.tencent.mmkv.MMKV
import common.util.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FoundationTest {

    @Test
    fun quitCancelDialogOpensWithItsButtonsAndOnlyQuitConfirms() {
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        var confirmed = 0
        val dialog = QuitCancelDialog(activity).apply {
            quitCallback = object : QuitCancelDialog.ConfirmCallback {
                override fun onConfirm() { confirmed++ }
            }
        }
        dialog.show()
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
        dialog.findViewById<TextView>(R.id.bt_cancle).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(0, confirmed)
        dialog.show()
        dialog.findViewById<TextView>(R.id.bt_quit).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(1, confirmed)
    }

    @Test
    fun storeIsMmkvLockAndKeepsTypes() {
        SpUtils.put("dustbinCount", 3)
        MMKV.mmkvWithID("LOCK", MMKV.MULTI_PROCESS_MODE).encode("dustbinCount", 4)
        assertEquals(4, SpUtils.getInt("dustbinCount", 0))
        SpUtils.putValue("login_phone", "13812345678")
        assertEquals("13812345678", MMKV.mmkvWithID("LOCK", MMKV.MULTI_PROCESS_MODE).decodeString("login_phone"))
        assertEquals(7, SpUtils.getInt("login_phone", 7))
        SpUtils.put("login_phone", null)
        assertFalse(SpUtils.hasKey("login_phone"))
    }
}
