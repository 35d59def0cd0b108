/*
 * Type-keyed service lookup, implemented by ServiceLocator over ServiceRegistry.
 */
package com.bytedance.android.livesdk.services;

public interface ServiceLookup {
    <T> T getService(Class<T> cls);
}
