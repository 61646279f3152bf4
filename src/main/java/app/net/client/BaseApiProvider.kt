/*
 * Supplies an interceptor that passes each request on unchanged.
 */
package app.net.client

import okhttp3.Interceptor

/**
 * Base of the API providers: the interceptor every client adds after its header and logging ones.
 */
open class BaseApiProvider {
    val interceptor = Interceptor { chain -> chain.proceed(chain.request()) }
}
