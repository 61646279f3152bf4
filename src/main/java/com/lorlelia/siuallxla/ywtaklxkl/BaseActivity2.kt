/*
 * A subclass supplies only the layout id and overrides just the hooks it needs, since every hook
 * is empty by default.
 */
package com.lorlelia.siuallxla.ywtaklxkl

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the plain screens: sets the layout, then runs the hooks in this order.
 */
abstract class BaseActivity2 : AppCompatActivity() {

    val backHelper = BackHelper()

    /**
     * Inner, so finish() in back() closes the activity that owns the helper.
     */
    inner class BackHelper {
        fun back() = finish()
    }

    abstract fun getLayoutId(): Int

    open fun initView(savedInstanceState: Bundle?) {}

    open fun setupView(savedInstanceState: Bundle?) {}

    open fun initListeners() {}

    open fun initData() {}

    open fun startCountAnimation() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the hooks, so the views they look up already exist.
        setContentView(getLayoutId())
        initView(savedInstanceState)
        setupView(savedInstanceState)
        initListeners()
        initData()
        startCountAnimation()
    }
}
