// Stand-in for Anko (org.jetbrains.anko), which no registry serves: only the two view properties
// the app calls, `backgroundResource` and `textColorResource`. As in Anko, they can only be set.
package org.jetbrains.anko

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * The getter throws UnsupportedOperationException here, where Anko throws its own AnkoException.
 */
var View.backgroundResource: Int
    get() = throw UnsupportedOperationException("'backgroundResource' has no getter")
    set(v) = setBackgroundResource(v)

var TextView.textColorResource: Int
    get() = throw UnsupportedOperationException("'textColorResource' has no getter")
    set(v) = setTextColor(ContextCompat.getColor(context, v))
