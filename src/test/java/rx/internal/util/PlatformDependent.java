package rx.internal.util;

/**
 * Test-classpath replacement of RxJava 1.2.3's class of the same name. The original reads
 * android.os.Build$VERSION through the system class loader, where Robolectric's android-all classes
 * cannot initialise (no native SystemProperties), so every RxView throttle failed under Robolectric.
 * This one reads it through its own loader (Robolectric's sandbox); same members otherwise.
 */
public final class PlatformDependent {
    public static final int ANDROID_API_VERSION_IS_NOT_ANDROID = 0;

    private static final int ANDROID_API_VERSION = resolveAndroidApiVersion();

    private static final boolean IS_ANDROID = ANDROID_API_VERSION != ANDROID_API_VERSION_IS_NOT_ANDROID;

    private PlatformDependent() {
        throw new IllegalStateException("No instances!");
    }

    public static boolean isAndroid() {
        return IS_ANDROID;
    }

    public static int getAndroidApiVersion() {
        return ANDROID_API_VERSION;
    }

    private static int resolveAndroidApiVersion() {
        try {
            return (Integer) Class.forName("android.os.Build$VERSION", true, PlatformDependent.class.getClassLoader())
                    .getField("SDK_INT").get(null);
        } catch (Throwable e) {
            return ANDROID_API_VERSION_IS_NOT_ANDROID;
        }
    }

    static ClassLoader getSystemClassLoader() {
        return PlatformDependent.class.getClassLoader();
    }
}
