/*
 * Builds an explicit Intent for the given activity class, copies each pair into it as an extra,
 * then starts it from the given context.
 */
package com.jf.blood.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.io.Serializable

object ActivityUtils {

    fun startActivity(
        context: Context,
        cls: Class<out Activity>,
        params: Array<out Pair<String, Any?>> = emptyArray()
    ) {
        val intent = Intent(context, cls)
        // Int and Boolean match before Serializable, so they go in as primitive extras; null and
        // values of any other type are skipped without notice.
        params.forEach { (key, value) ->
            when (value) {
                is Int -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
            }
        }
        context.startActivity(intent)
    }
}
