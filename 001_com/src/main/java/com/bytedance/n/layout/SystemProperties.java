package com.bytedance.n.layout;

/** Reads a system property of the ROM (android.os.SystemProperties); "" when it is not set or cannot be read. */
final class SystemProperties {
    private SystemProperties() {
    }

    static String getProperty(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : (String) value;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return "";
        }
    }
}
