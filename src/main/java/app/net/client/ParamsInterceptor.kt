/*
 * Adds a fixed set of headers to every request.
 */
package app.net.client

import okhttp3.Interceptor
import okhttp3.Response

/** Adds every entry of the headers map to each request. */
class ParamsInterceptor(private val headers: HashMap<String, Any>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // addHeader keeps any header of the same name that is already on the request and adds
        // another one. Each value is sent as its toString text.
        headers.forEach { (key, value) -> builder.addHeader(key, value.toString()) }
        return chain.proceed(builder.build())
    }
}
