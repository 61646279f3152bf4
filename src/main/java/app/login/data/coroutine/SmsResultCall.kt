/*
 * Holds the inputs of one SMS request so that a coroutine can run it later.
 */
package app.login.data.coroutine

import com.jf.blood.home.login.LoginPresenter
import com.common.model.LoginResult

class SmsResultCall(
    private val presenter: LoginPresenter,
    private val header: Map<String, Any>,
    private val phone: String,
    private val from: String
) {
    /**
     * Nothing is caught here, so any exception from getSMS reaches the caller unchanged.
     */
    suspend fun call(): LoginResult<*> = presenter.repository.getSMS(header, phone, from)
}
