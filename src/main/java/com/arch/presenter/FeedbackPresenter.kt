/*
 * Runs feedback submissions and holds the server's reply for the screen.
 */
package com.arch.presenter

import androidx.lifecycle.MutableLiveData

class FeedbackPresenter : BasePresenter() {
    /** The server's answer to a submitted feedback. */
    val resultLiveData = MutableLiveData<String>()

    fun submit(block: suspend () -> Unit) = launchRequest(block)
}
