/*
 * Creates the cookie persistence once per process: an in-memory SetCookieCache over
 * SharedPrefsCookiePersistor. Its first use reads App.context, so App.onCreate must already have
 * run.
 */
package app.net.client

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.core.app.App

object CookieStore {
    //设置持久化cookie
    val persistor =
        SharedPrefsCookiePersistor(App.context)
    /**
     * Every ApiProvider shares this jar; cookies persist in SharedPreferences across app restarts.
     */
    val cookieJar = PersistentCookieJar(SetCookieCache(), persistor)
}
