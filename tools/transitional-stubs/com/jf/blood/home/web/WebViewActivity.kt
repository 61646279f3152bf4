package com.jf.blood.home.web
class WebViewActivity : android.app.Activity()
