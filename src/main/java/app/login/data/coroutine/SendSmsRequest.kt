/*
 * Performs the SMS-code request for the login screen and routes its LoginResult to
 * LoginPresenter's view or toaster.
 */
package app.login.data.coroutine

import com.jf.blood.home.login.LoginPresenter
import com.common.model.LoginResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendSmsRequest(
    private val presenter: LoginPresenter,
    private val header: Map<String, Any>,
    private val phone: String,
    private val from: String
) {
    /**
     * This runs inside viewModelScope through launchRequest, so after withContext the view and
     * toaster are updated on the main thread, which their LiveData value writes need.
     */
    suspend fun loadData() {
        // The request runs on the IO dispatcher; showSms then runs back on the caller's context.
        val smsResult = withContext(Dispatchers.IO) { SmsResultCall(presenter, header, phone, from).call() }
        // Success reaches the view; an error's message goes to the toaster, as for login.
        when (smsResult) {
            is LoginResult.Success -> {
                presenter.view.showSms(smsResult.data)
            }
            is LoginResult.Error -> presenter.toaster.showMessage(smsResult.exception.message)
        }

    }
}
