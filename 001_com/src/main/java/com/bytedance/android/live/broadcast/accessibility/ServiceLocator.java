/*
 * Looks up a service by its class and returns it typed as that class.
 */
package com.bytedance.android.live.broadcast.accessibility;

public interface ServiceLocator {
    <T> T getService(Class<T> cls);
}
