/*
 * Gives presenters a coroutine launcher tied to the ViewModel lifecycle.
 */
package com.arch.presenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Base of the screens' presenters: runs their requests in the presenter's scope. */
open class BasePresenter : ViewModel() {
    fun launchRequest(block: suspend () -> Unit) {
        // The coroutine is cancelled when the ViewModel is cleared and starts on the main
        // dispatcher.
        viewModelScope.launch { block() }
    }
}
