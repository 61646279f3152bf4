package com.jf.blood.home.web

/** Transitional stand-in for the web page screen (owned by another area). */
class WebViewActivity : android.app.Activity()
