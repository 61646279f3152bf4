/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves. Only the
 * members the app calls: RxPermissions(activity).requestEachCombined(*permissions).subscribe { it.granted }.
 * As the library does, it asks through a headless fragment added to the activity and reports one
 * result for all the permissions: at once when all are already granted, else when the system answers.
 */
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class RxPermissions(private val activity: FragmentActivity) {

    class Permission(val granted: Boolean)

    class Request internal constructor(
        private val activity: FragmentActivity,
        private val permissions: Array<out String>
    ) {
        /**
         * Returns no Disposable, unlike the library's Observable, and an empty permission list
         * reports granted where the library throws.
         */
        fun subscribe(onNext: (Permission) -> Unit) {
            val asked = permissions.filter {
                ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
            }
            if (asked.isEmpty()) return onNext(Permission(true))
            val fragment = RxPermissionsFragment()
            fragment.onNext = onNext
            activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNow()
            @Suppress("DEPRECATION")
            fragment.requestPermissions(asked.toTypedArray(), REQUEST_CODE)
        }
    }

    fun requestEachCombined(vararg permissions: String): Request = Request(activity, permissions)

    class RxPermissionsFragment : Fragment() {
        var onNext: ((Permission) -> Unit)? = null

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
        ) {
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            onNext?.invoke(Permission(granted))
            // The library keeps its fragment and reuses it by tag; here each request adds a new
            // one and removes it after the answer.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "RxPermissions"
        private const val REQUEST_CODE = 42
    }
}
