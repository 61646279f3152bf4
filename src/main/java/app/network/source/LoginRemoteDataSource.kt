/*
 * Wraps the login and SMS endpoint calls in LoginResult, each call through a new ApiProvider(1)
 * service.
 */
package app.network.source

import app.net.client.ApiProvider
import com.common.model.LoginResult
import com.data.bean.LoginData

/** The login remote source: each call goes to the API; a failure or a non-200 answer is an Error. */
class LoginRemoteDataSource {

    suspend fun login(header: Map<String, Any>, phone: String, code: String): LoginResult<LoginData> = try {
        // The !! turns a missing payload into a NullPointerException, which the catch returns as
        // an Error like any other request failure.
        LoginResult.Success(ApiProvider(1).getService().login(header, phone, code).apiData()!!)
    } catch (e: Exception) {
        LoginResult.Error(e)
    }

    suspend fun getSMS(header: Map<String, Any>, phone: String, from: String): LoginResult<Any> = try {
        // An answer without a payload still counts as success and carries Unit.
        LoginResult.Success(ApiProvider(1).getService().getSMS(header, phone, from).apiData() ?: Unit)
    } catch (e: Exception) {
        LoginResult.Error(e)
    }
}
