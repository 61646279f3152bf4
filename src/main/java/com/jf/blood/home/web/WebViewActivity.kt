/*
 * Shows a titled WebView for an address, or for the address stored under a key.
 */
package com.jf.blood.home.web

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import app.util.permission.StatusBarHelper
import com.jf.blood.youjian.R
import com.lorlelia.siuallxla.ywtaklxkl.BaseActivity2
import common.util.SpUtils

/**
 * Shows the page of extra "url" under the title of extra "title". The url is an address, or the
 * key (such as "user_agreement") under which the splash stored an agreement's address.
 */
class WebViewActivity : BaseActivity2() {

    override fun getLayoutId(): Int = R.layout.activity_web_view

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setTopPadding(this, findViewById(R.id.rl_web_top))
        StatusBarHelper.setLightStatusBar(this)
        findViewById<ImageView>(R.id.iv_web_back).setOnClickListener { backHelper.back() }
        findViewById<TextView>(R.id.tv_web_title).text = intent.getStringExtra("title")
        val url = intent.getStringExtra("url") ?: ""
        val webView = findViewById<WebView>(R.id.web_view)
        // JavaScript is on, and a plain WebViewClient keeps link navigation inside this WebView
        // instead of handing it to a browser.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        // Any url starting with http, https included, loads as it is; anything else is a key whose
        // stored address SpUtils returns.
        webView.loadUrl(if (url.startsWith("http")) url else SpUtils.getString(url) ?: "")
    }
}
