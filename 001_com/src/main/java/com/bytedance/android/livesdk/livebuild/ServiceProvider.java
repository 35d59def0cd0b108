/*
 * Factory callback that ServiceLocator calls to build a service instance on each lookup.
 */
package com.bytedance.android.livesdk.livebuild;

public interface ServiceProvider<T> {
    T create();
}
