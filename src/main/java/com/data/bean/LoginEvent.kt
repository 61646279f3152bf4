package com.data.bean

/** Posted on EventBus after a login. */
data class LoginEvent(val message: String)
