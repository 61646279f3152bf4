/*
 * Forwards throttled taps on a text bar to a listener.
 */
package app.view.permission

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.jakewharton.rxbinding.view.RxView
import java.util.concurrent.TimeUnit

/**
 * The settings tab's login bar: shows the logged-in phone, or the prompt to log in; a tap goes to
 * [listener].
 */
class PrivacyPromptBar(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    var listener: OnPromptClickListener? = null

    interface OnPromptClickListener {
        fun onPromptClick()
    }

    init {
        // RxView.clicks takes over the view's click listener. throttleFirst lets through only the
        // first tap in each second, and with no listener set the tap is dropped.
        RxView.clicks(this).throttleFirst(1, TimeUnit.SECONDS).subscribe { listener?.onPromptClick() }
    }
}
