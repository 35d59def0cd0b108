package com.bytedance.android.livesdkapi.lifecycle;

/**
 * The key under which LiveService$$livesdk registers the SDK's lifecycle service
 * (livesdk.lifecycle.LifeCycleService); no file asks it for members.
 */
public interface ILifeCycleService extends LiveLifecycle {
}
