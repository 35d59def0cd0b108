/*
 * Walks a context's chain of base contexts and returns the first Activity it meets, or narrows
 * that to a FragmentActivity. Either lookup gives null for a null context or for a chain with no
 * match.
 */
package com.bytedance.android.live.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

/** Finds the activity behind a context, through any ContextWrappers around it. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // The loop ends at the first context that is not a wrapper.
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static FragmentActivity getFragmentActivity(Context context) {
        Activity activity = getActivity(context);
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    public static FragmentActivity toFragmentActivity(Context context) {
        return getFragmentActivity(context);
    }
}
