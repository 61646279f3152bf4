/*
 * Forwards map, phone and code unchanged to loginApi.login, returning its result.
 */
package app.login.coroutine

import com.jf.blood.home.login.LoginPresenter

suspend fun LoginPresenter.loginResultCoroutine(
    map: MutableMap<String, Any>,
    phone: String,
    code: String
) = loginApi.login(map, phone, code)
