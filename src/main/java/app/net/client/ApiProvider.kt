/*
 * Builds, on first use, a Retrofit service whose OkHttp client adds a fixed header map, basic
 * logging, the base provider's interceptor and a shared cookie jar, and whose base URL depends on
 * the host type. The constructor only stores the lazy recipe, so nothing is read from preferences
 * until getService is first called.
 */
package app.net.client

import android.os.Build
import com.google.gson.Gson
import common.util.SpUtils as AppUtils
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiProvider(hostType: Int) : BaseApiProvider() {
    /**
     * The client and service are created on the first access to value and reused by every later
     * call on this instance.
     */
    val serviceLazy: Lazy<NetworkApiService>
    fun getService(): NetworkApiService = serviceLazy.value

    init {
        serviceLazy = lazy {
            val builder = OkHttpClient.Builder()
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC


            // Header values are captured once, when the service is built, so a token saved or a
            // time read later does not reach this map.
            val headersMap = HashMap<String, Any>()
            val brand = Build.MANUFACTURER.lowercase(Locale.getDefault())
            val reqtime = System.currentTimeMillis()
            // A version name such as 1.2.3 becomes 123; anything but digits left after removing
            // the dots makes toInt throw.
            val appver = AppUtils.getAppVersionName().replace(".", "").toInt()
            headersMap["brand"] = brand
            headersMap["reqtime"] = reqtime
            headersMap["reqAppSource"] = "yjxt"
            headersMap["appver"] = appver
            headersMap["reqimei"] = ""
            headersMap["channel"] = AppUtils.getString("cpt_chl") ?: ""

            // The token header is added only when a non-empty token is stored; otherwise the key
            // is left out.
            if (!AppUtils.getString("login_token").isNullOrEmpty()) {
                headersMap["token"] =
                    AppUtils.getString("login_token")!!
            }
            //自定义headers
            builder.addInterceptor(ParamsInterceptor(headersMap))
            builder.addInterceptor(loggingInterceptor)
            builder.addInterceptor(interceptor)
            // Connecting and reading each give up after five seconds.
            builder.connectTimeout(5, TimeUnit.SECONDS)
            builder.readTimeout(5, TimeUnit.SECONDS)

            builder.retryOnConnectionFailure(true)
            builder.cookieJar(CookieStore.cookieJar)
            val client = builder.build()
            val gson = Gson()
            // Host types outside 1..5 leave the host unset
            lateinit var host: String
            when (hostType) {
                1 -> host = System.getProperty("api.host", "https://api.example/")
                2 -> host = "https://api.kuyinyun.com/"
                3 -> host = "https://cx.shouji.360.cn/"
                4 -> host = "https://aip.baidubce.com/"
                5 -> host = "https://api.jisuapi.com/"
            }

            Retrofit.Builder()
                .client(client)
                .addConverterFactory(
                    GsonConverterFactory.create(
                        gson
                    )
                )
                .baseUrl(host)
                .build()
                .create(NetworkApiService::class.java)
        }
    }
}
