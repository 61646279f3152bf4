// Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor (not served by any registry):
// persistent cookies stored in the SharedPreferences file "CookiePersistence".
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl

class SharedPrefsCookiePersistor(context: Context) {
    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    private fun key(c: Cookie) = (if (c.secure) "https" else "http") + "://" + c.domain + c.path + "|" + c.name

    fun loadAll(): List<Cookie> = prefs.all.mapNotNull { (k, v) ->
        Cookie.parse(k.substringBefore("|").toHttpUrl(), v.toString())
    }

    fun saveAll(cookies: Collection<Cookie>) {
        // Stores the cookie's Set-Cookie text from toString, where the library stores a serialized
        // cookie.
        prefs.edit().apply { cookies.forEach { putString(key(it), it.toString()) } }.apply()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        prefs.edit().apply { cookies.forEach { remove(key(it)) } }.apply()
    }
}
