/*
 * Ties an activity's lifecycle to a set of overridable hooks. Once registerObserver adds this
 * object to the activity's Lifecycle, each annotated no-op method runs on the matching event.
 * Subclasses put their per-stage work in overrides and reach the activity through the protected
 * field.
 */
package com.bytedance.android.live.effect.view;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveEffectActivityProxy implements LifecycleObserver {
    public static ChangeQuickRedirect changeRedirect;
    protected FragmentActivity activity;

    public LiveEffectActivityProxy(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    /**
     * No hook fires until this runs. The whole registration is skipped when the PatchProxy
     * redirect reports the call as supported.
     */
    public final void registerObserver() {
        if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 9924).isSupported) {
            this.activity.getLifecycle().addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }
}
