package com.tbruyelle.rxpermissions2
class RxPermissions(val activity: androidx.fragment.app.FragmentActivity) {
    class Permission(val granted: Boolean)
    class Result { fun subscribe(block: (Permission) -> Unit) {} }
    fun requestEach(vararg permissions: String) = Result()
}
