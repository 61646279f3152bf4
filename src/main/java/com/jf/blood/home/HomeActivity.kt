/*
 * Switches four bottom tabs over the shared R.id.fl_home container, creating each tab's fragment
 * on first use and caching it in one of the four nullable fields. setupView adds HomeFragment,
 * highlights tab one and wires one click listener per tab. Each listener runs the same steps:
 * ignore a tap on the current tab, hide every created fragment through hideFragments, reset all
 * tab visuals through resetTabs, then show or create its own fragment, highlight its tab and
 * commit. Each tab's isSelected flag is the only record of which tab is current. Leaving by back
 * press needs two presses within 2000 ms.
 */
package com.jf.blood.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import app.dortador.ui.revoke.AgreementFragment
import app.dortador.ui.agreement.DecisionTurntableFragment
import app.dortador.ui.bloodsugar.KepuListFragment
import com.gyf.immersionbar.ImmersionBar
import com.lorlelia.siuallxla.ywtaklxkl.BaseActivity2
import com.jf.blood.youjian.R
import com.umeng.analytics.MobclickAgent
import home.fragment.HomeFragment

class HomeActivity : BaseActivity2() {

    /**
     * Time in milliseconds of the last back press that showed the toast. Starting at 0 makes the
     * first press always exceed 2000 ms, so it only shows the toast.
     */
    var lastBackPressTime: Long = 0
    var fragmentOne: HomeFragment? = null
    var fragmentTwo: KepuListFragment?=null
    var fragmentThree: DecisionTurntableFragment?=null
    var fragmentFour: AgreementFragment?= null
    /**
     * Any callbacks or messages posted to this handler are dropped in onDestroy.
     */
    val handler = Handler()

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

    override fun onBackPressed() {
        // Example: a press at 10000 shows the toast and stores 10000. A press at 11500 gives 1500,
        // which is not above 2000, so the activity finishes. A press at 12500 would give 2500,
        // show the toast again and restart the window. A gap of exactly 2000 finishes.
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime > 2000) {
            Toast.makeText(this, "请再按一次退出程序", Toast.LENGTH_SHORT).show()
            lastBackPressTime = currentTime
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message, so none runs after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Null fields are skipped because their fragments were never added. The hides only apply when
     * the caller commits this same transaction, together with its show or add.
     */
    fun hideFragments(transaction: FragmentTransaction) {
        fragmentOne?.let { transaction.hide(it) }
        fragmentTwo?.let { transaction.hide(it) }
        fragmentThree?.let { transaction.hide(it) }
        fragmentFour?.let { transaction.hide(it) }
    }

    /**
     * Returns all four tabs to the unselected look by clearing isSelected and setting the
     * unselected colour and plain icon. Each caller then highlights one tab, so only that tab
     * stays selected.
     */
    fun resetTabs() {
        findViewById<LinearLayout>(R.id.ll_one).isSelected = false
        findViewById<LinearLayout>(R.id.ll_two).isSelected = false
        findViewById<LinearLayout>(R.id.ll_three).isSelected = false
        findViewById<LinearLayout>(R.id.ll_four).isSelected = false

        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.tab_unselected))
        findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.tab_unselected))
        findViewById<TextView>(R.id.tv_three).setTextColor(resources.getColor(R.color.tab_unselected))
        findViewById<TextView>(R.id.tv_four).setTextColor(resources.getColor(R.color.tab_unselected))

        findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.ic_tab_one)
        findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.ic_tab_two)
        findViewById<ImageView>(R.id.iv_three).setImageResource(R.mipmap.ic_tab_three)
        findViewById<ImageView>(R.id.iv_four).setImageResource(R.mipmap.ic_tab_four)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        if (fragmentOne == null) {
            fragmentOne = HomeFragment()
        }

        val myBar = ImmersionBar.with(this)
        myBar.statusBarDarkFont(true)
        myBar.init()

        // Nothing else is in the container yet, so the first fragment is added without any hide or
        // show.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fl_home, fragmentOne!!)
            commit()
        }

        // Matches the end state of tab one's listener, and setting isSelected makes a tap on tab
        // one a no-op from the start.
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.tab_selected))
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.ic_tab_one_sel)
        findViewById<LinearLayout>(R.id.ll_one).isSelected = true

        findViewById<LinearLayout>(R.id.ll_one).setOnClickListener {
            // A tap on the tab that is already selected returns early, so the same fragment is not
            // hidden and shown again in an extra transaction.
            if (findViewById<LinearLayout>(R.id.ll_one).isSelected) return@setOnClickListener
            val transaction = supportFragmentManager.beginTransaction()
            hideFragments(transaction)
            resetTabs()
            // Tab one is the only tab that logs an analytics event.
            MobclickAgent.onEvent(this,"home")
            ImmersionBar.with(this).statusBarDarkFont(true).init()

            // transaction.show returns the transaction, which is not null, so the elvis branch
            // runs only when fragmentOne is null. That branch creates the fragment, caches it and
            // adds it to the container.
            fragmentOne?.let {
                transaction.show(it)
            } ?: HomeFragment().also {
                fragmentOne = it
                transaction.add(R.id.fl_home, it)
            }

            findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.tab_selected))
            findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.ic_tab_one_sel)
            findViewById<LinearLayout>(R.id.ll_one).isSelected = true
            // Commits the hides, the show or add, and the new selection together.
            transaction.commit()
        }

        // Same steps as tab one's listener, without the analytics event, for the fragment cached
        // in fragmentTwo.
        findViewById<LinearLayout>(R.id.ll_two).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.ll_two).isSelected) return@setOnClickListener
            val transaction = supportFragmentManager.beginTransaction()
            hideFragments(transaction)
            resetTabs()
            ImmersionBar.with(this).statusBarDarkFont(true).init()

            fragmentTwo?.let {
                transaction.show(it)
            } ?: KepuListFragment().also {
                fragmentTwo = it
                transaction.add(R.id.fl_home, it)
            }

            findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.tab_selected))
            findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.ic_tab_two_sel)
            findViewById<LinearLayout>(R.id.ll_two).isSelected = true
            transaction.commit()
        }

        // Same steps as tab two's listener, for the fragment cached in fragmentThree.
        findViewById<LinearLayout>(R.id.ll_three).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.ll_three).isSelected) return@setOnClickListener
            val transaction = supportFragmentManager.beginTransaction()
            hideFragments(transaction)
            resetTabs()
            ImmersionBar.with(this).statusBarDarkFont(true).init()

            fragmentThree?.let {
                transaction.show(it)
            } ?: DecisionTurntableFragment().also {
                fragmentThree = it
                transaction.add(R.id.fl_home, it)
            }

            findViewById<TextView>(R.id.tv_three).setTextColor(resources.getColor(R.color.tab_selected))
            findViewById<ImageView>(R.id.iv_three).setImageResource(R.mipmap.ic_tab_three_sel)
            findViewById<LinearLayout>(R.id.ll_three).isSelected = true
            transaction.commit()
        }

        // Same steps as tab two's listener, for the fragment cached in fragmentFour.
        findViewById<LinearLayout>(R.id.ll_four).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.ll_four).isSelected) return@setOnClickListener
            val transaction = supportFragmentManager.beginTransaction()
            hideFragments(transaction)
            resetTabs()
            ImmersionBar.with(this).statusBarDarkFont(true).init()

            fragmentFour?.let {
                transaction.show(it)
            } ?: AgreementFragment().also {
                fragmentFour = it
                transaction.add(R.id.fl_home, it)
            }

            findViewById<TextView>(R.id.tv_four).setTextColor(resources.getColor(R.color.tab_selected))
            findViewById<ImageView>(R.id.iv_four).setImageResource(R.mipmap.ic_tab_four_sel)
            findViewById<LinearLayout>(R.id.ll_four).isSelected = true
            transaction.commit()
        }
    }

    // Does not call super, so no instance state is saved.
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }
}
