/*
 * Lifecycle observer contract whose disAttachView runs when an observed lifecycle reaches
 * ON_DESTROY, once the implementation is registered as an observer.
 */
package com.ss.android.ugc.aweme.shortvideo.gesture;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public interface IGesturePresenter extends LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void disAttachView();
}
