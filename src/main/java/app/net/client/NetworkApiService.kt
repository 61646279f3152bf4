/*
 * Declares the Retrofit endpoints. Each suspend method POSTs to a path relative to the client's
 * base URL and returns the ApiResponse envelope, whose payload callers read with apiData.
 */
package app.net.client

import com.api.bean.FeedbackRequest
import com.app.response.ApiResponse
import com.data.bean.LoginData
import com.data.bean.VersionData
import com.data.bean.VersionRequest
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface NetworkApiService {
    @POST("api/token")
    suspend fun getToken(@HeaderMap params: Map<String, @JvmSuppressWildcards Any>, @Query("deviceId") deviceId: String): ApiResponse<LoginData>

    @POST("api/sms")
    suspend fun getSMS(@HeaderMap header: Map<String, @JvmSuppressWildcards Any>, @Query("phone") phone: String, @Query("from") from: String): ApiResponse<Any>

    @POST("api/login")
    suspend fun login(@HeaderMap header: Map<String, @JvmSuppressWildcards Any>, @Query("phone") phone: String, @Query("code") code: String): ApiResponse<LoginData>

    @POST("api/version")
    suspend fun fetchVersion(@Body request: VersionRequest): ApiResponse<VersionData>

    @POST("api/feedback")
    suspend fun feedback(@Body request: FeedbackRequest): ApiResponse<Any>
}
