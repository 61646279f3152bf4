/*
 * Forwards throttled taps on a text row to a listener.
 */
package app.widget.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.jakewharton.rxbinding.view.RxView
import java.util.concurrent.TimeUnit

/**
 * A settings row whose tap goes to [listener].
 */
class ActionView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    var listener: OnClickListener? = null

    interface OnClickListener {
        fun onClick()
    }

    init {
        // throttleFirst passes only the first tap in each second, so a quick double tap fires
        // once. Taps made before a listener is set are dropped.
        RxView.clicks(this).throttleFirst(1, TimeUnit.SECONDS).subscribe { listener?.onClick() }
    }
}
