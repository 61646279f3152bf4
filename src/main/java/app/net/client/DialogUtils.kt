package app.net.client

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.core.app.App as GXHGAUUWJ

object DialogUtils {
    //设置持久化cookie
    val persistor =
        SharedPrefsCookiePersistor(GXHGAUUWJ.context)
    /**
     * Every ApiProvider shares this jar; cookies persist in SharedPreferences across app restarts.
     */
    val cookieJar = PersistentCookieJar(SetCookieCache(), persistor)
}
