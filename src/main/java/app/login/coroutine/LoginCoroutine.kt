/*
 * Performs a phone-and-code login for LoginPresenter and routes the outcome: success data goes to
 * the view, and the error message goes to the toaster. LoginCoroutine packages the same call as a
 * suspend function object.
 */
package app.login.coroutine

import com.common.model.LoginResult as ApiResult
import com.jf.blood.home.login.LoginPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

suspend fun LoginPresenter.loginCoroutine(map: MutableMap<String, Any>, phone: String, code: String) {
    // Only the request runs on Dispatchers.IO, and the branches resume on the caller's dispatcher.
    when (val result = withContext(Dispatchers.IO) { loginResultCoroutine(map, phone, code) }) {
        is ApiResult.Success -> view.onSuccess(result.data)
        is ApiResult.Error -> toaster.showMessage(result.exception.message)
    }
}

/** The login request handed to LoginPresenter.launchRequest. */
class LoginCoroutine(
    private val presenter: LoginPresenter,
    private val map: MutableMap<String, Any>,
    private val phone: String,
    private val code: String,
    continuation: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() = presenter.loginCoroutine(map, phone, code)
}
