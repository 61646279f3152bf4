// Stand-in for PersistentCookieJar's SetCookieCache (not served by any registry): the in-memory
// cookies, a new cookie replacing one with the same name, domain and path.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

class SetCookieCache {
    val cookies = mutableListOf<Cookie>()

    fun addAll(newCookies: Collection<Cookie>) {
        newCookies.forEach { c ->
            cookies.removeAll { it.name == c.name && it.domain == c.domain && it.path == c.path }
            cookies.add(c)
        }
    }
}
