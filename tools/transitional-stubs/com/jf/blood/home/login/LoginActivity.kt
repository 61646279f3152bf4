package com.jf.blood.home.login
class LoginActivity : android.app.Activity()
