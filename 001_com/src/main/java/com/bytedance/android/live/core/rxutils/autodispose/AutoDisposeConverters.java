package com.bytedance.android.live.core.rxutils.autodispose;

import androidx.fragment.app.FragmentActivity;

/** The activity binding of AutoDispose, under the name some callers use. */
public final class AutoDisposeConverters {
    private AutoDisposeConverters() {
    }

    public static <T> AutoDisposeConverter<T> fromActivity(FragmentActivity activity) {
        return AutoDispose.bind(activity);
    }
}
