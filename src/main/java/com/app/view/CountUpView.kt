/*
 * Animates a number in a text view with ValueAnimator and appends a postfix that is set
 * beforehand.
 */
package com.app.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that counts its number up from one value to another over [setDuration], followed by
 * the postfix string.
 */
class CountUpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var duration = 1000L
    private var postfix = ""

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setPostfixString(postfix: String) {
        this.postfix = postfix
    }

    fun setNumberText(to: String, from: String) {
        // The start value shows at once. to and from must be integer text, or toInt throws
        // NumberFormatException.
        text = from + postfix
        // duration and postfix are read at this call, so setDuration and setPostfixString must
        // come first.
        val animator = ValueAnimator.ofInt(from.toInt(), to.toInt()).setDuration(duration)
        animator.addUpdateListener { text = "${it.animatedValue}$postfix" }
        animator.start()
    }
}
