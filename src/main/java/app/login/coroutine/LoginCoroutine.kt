package app.login.coroutine

import com.app.data.ApiResult
import com.jf.blood.home.login.LoginPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoginPresenter.loginCoroutine(map: MutableMap<String, Any>, phone: String, code: String) {
    // Only the login call runs on IO; view and toaster are then used on the caller's dispatcher.
    when (val result = withContext(Dispatchers.IO) { loginResultCoroutine(map, phone, code) }) {
        is ApiResult.Success -> view.onSuccess(result.data)
        is ApiResult.Error -> toaster.showMessage(result.exception.message)
    }
}
