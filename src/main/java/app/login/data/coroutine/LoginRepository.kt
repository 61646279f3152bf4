/*
 * Sits between LoginPresenter and LoginRemoteDataSource for the login and SMS-code calls,
 * forwarding the arguments and returning the LoginResult that the remote source produced.
 */
package app.login.data.coroutine

import com.data.bean.LoginData
import com.common.model.LoginResult
import app.network.source.LoginRemoteDataSource

class LoginRepository(val loginRemoteDataSource: LoginRemoteDataSource) {


    /**
     * Returns the remote result as is; failures are neither caught nor mapped here.
     */
    suspend fun login(header: Map<String, Any>, phoneNum: String, sms: String): LoginResult<LoginData> {
        // The remote source already catches request exceptions and returns them as
        // LoginResult.Error, so callers branch on the result instead of catching.
        val result = loginRemoteDataSource.login(header, phoneNum, sms)
        if (result is LoginResult.Success) {
            // a successful result is passed on unchanged
        }
        return result
    }

    /**
     * All three arguments are forwarded in the same order to the remote source.
     */
    suspend fun getSMS(header: Map<String, Any>, phoneNum: String, sms: String): LoginResult<Any> {
        val result = loginRemoteDataSource.getSMS(header, phoneNum, sms)
        if (result is LoginResult.Success) {
            // a successful result is passed on unchanged
        }
        return result
    }

}
