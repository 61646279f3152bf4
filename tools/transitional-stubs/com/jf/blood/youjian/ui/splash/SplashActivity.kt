package com.jf.blood.youjian.ui.splash
class SplashActivity : android.app.Activity()
