package com.bytedance.android.livesdkapi.util;

/** Builds classes that may not be in the app (an optional module of the host) by their name. */
public final class ReflectHelper {
    private ReflectHelper() {
    }

    /** A new instance of the named class through its no-argument constructor; null when the class is not there or cannot be built. */
    public static Object newInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
