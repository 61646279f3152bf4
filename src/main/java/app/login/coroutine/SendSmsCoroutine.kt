/*
 * Wraps one SMS-code request as a suspend function object that LoginPresenter.launchRequest can
 * run. Each invocation builds a SendSmsRequest from the stored arguments and waits for its
 * loadData.
 */
package app.login.coroutine

import app.login.data.coroutine.SendSmsRequest
import com.jf.blood.home.login.LoginPresenter
import kotlin.coroutines.Continuation

/** The SMS-code request handed to LoginPresenter.launchRequest. */
class SendSmsCoroutine(
    private val presenter: LoginPresenter,
    private val header: Map<String, Any>,
    private val phone: String,
    private val from: String,
    continuation: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() = SendSmsRequest(presenter, header, phone, from).loadData()
}
