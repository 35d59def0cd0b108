/*
 * Supplies an implementation for a requested class; ServiceHolder forwards its lookups here.
 */
package com.bytedance.android.live.base.provider;

public interface ServiceProvider {
    <T> T getService(Class<T> cls);
}
