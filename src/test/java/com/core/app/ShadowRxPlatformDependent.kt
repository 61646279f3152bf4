package com.core.app

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * RxJava 1 (under RxView's throttled clicks) reads Build.VERSION through the JVM's system class
 * loader, where android-all's classes are not shadowed and fail to initialise. This points it at
 * Robolectric's loader, so it sees the emulated device as a real one would.
 * Registered in robolectric.properties.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
class ShadowRxPlatformDependent {
    companion object {
        @JvmStatic
        @Implementation
        fun getSystemClassLoader(): ClassLoader = ShadowRxPlatformDependent::class.java.classLoader!!
    }
}
