/*
 * Keeps LoginRepository for the requests it launches and exposes the loginSuccess and loginError
 * LiveData that its View and Toaster inner objects write.
 */
package com.jf.blood.home.login

import androidx.lifecycle.MutableLiveData
import app.login.data.coroutine.LoginRepository
import com.arch.presenter.BasePresenter
import com.data.bean.LoginData

/**
 * The login screen's presenter. The request code reports through view and toaster; both hand the
 * result to the LiveData that LoginActivity observes.
 */
class LoginPresenter(val repository: LoginRepository) : BasePresenter() {
    /**
     * The same object as repository, under a second name.
     */
    val loginApi = repository
    val loginSuccess = MutableLiveData<LoginData?>()
    val loginError = MutableLiveData<String?>()
    val view = View()
    val toaster = Toaster()

    inner class View {
        fun onSuccess(data: LoginData?) {
            // This uses value, so callers must be on the main thread, as launchRequest's
            // coroutines are.
            loginSuccess.value = data
        }

        /** The code was sent; the screen already told the user and started its countdown. */
        fun showSms(data: Any?) {}
    }

    inner class Toaster {
        fun showMessage(message: String?) {
            loginError.value = message
        }
    }
}

/**
 * Returns LoginActivity's presenter typed as LoginPresenter.
 */
fun LoginActivity.loginPresenter(): LoginPresenter = presenter
