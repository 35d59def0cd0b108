package com.bytedance.android.live.core.rxutils.rxlifecycle;

/** The steps of a fragment's or view model's life that an Rx stream can be bound until. */
public enum LifecycleEvent {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH
}
