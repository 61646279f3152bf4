/*
 * Gives screens that have a presenter a fixed onCreate order: layout, presenter, then the view,
 * data and observe hooks.
 */
package com.jf.blood.home.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.arch.presenter.BasePresenter

/**
 * Base of the screens with a presenter: sets the layout, creates the presenter, then runs the view,
 * data and observe hooks.
 */
abstract class BaseActivity<P : BasePresenter> : AppCompatActivity() {

    lateinit var presenter: P

    abstract fun getLayoutId(): Int

    abstract fun createPresenter(): P

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initViews(savedInstanceState: Bundle?) {}

    open fun initData() {}

    open fun observePresenter() {}

    open fun observeResult() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before any hook runs, so findViewById works in initView and every
        // later hook.
        setContentView(getLayoutId())
        // presenter is assigned here, before any hook, so hooks may use it; reading it earlier
        // throws.
        presenter = createPresenter()
        initView(savedInstanceState)
        initViews(savedInstanceState)
        initData()
        observePresenter()
        observeResult()
    }
}
