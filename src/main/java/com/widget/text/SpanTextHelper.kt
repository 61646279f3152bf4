/*
 * Each segment's text is appended and its spans cover only the characters it added. flags, text,
 * colour and spans are reset after every flush.
 */
package com.widget.text

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Builds a TextView's text from segments: append() starts one, then its flags, text, colour and
 * spans are set; build() puts the whole text into the TextView with clickable links.
 */
class SpanTextHelper(private val textView: TextView) {
    var flags: Int = 0
    var text: String = ""
    var color: Int? = null
    private val spans = mutableListOf<Any>()
    private val builder = SpannableStringBuilder()

    /**
     * For example, text "ab" with a colour, then append(), colours the range 0 to 2, and the next
     * segment starts at 2.
     */
    fun append() = flush()

    fun addSpan(span: Any) {
        spans.add(span)
    }

    fun build() {
        flush()
        textView.text = builder
        // Needed so ClickableSpans added through addSpan react to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun flush() {
        val start = builder.length
        builder.append(text)
        color?.let { spans.add(ForegroundColorSpan(it)) }
        spans.forEach { builder.setSpan(it, start, builder.length, flags) }
        flags = 0
        text = ""
        color = null
        spans.clear()
    }
}
