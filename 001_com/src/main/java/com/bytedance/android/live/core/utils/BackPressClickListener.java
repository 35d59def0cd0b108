/*
 * Rx consumer that performs a back press for whatever the wrapped SlideFinishUtil.MFrameLayout
 * holds in its tag, either an Activity or a Dialog. The emitted value itself is ignored. For an
 * Activity it checks a global enable value and an exclusion collection on SlideFinishUtil before
 * calling onBackPressed, while a Dialog is backed out without those checks. A disabled layout does
 * nothing, and after a back press the layout's backPressed field is set.
 */
package com.bytedance.android.live.core.utils;

import android.app.Activity;
import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

public final class BackPressClickListener implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SlideFinishUtil.MFrameLayout frameLayout;

    BackPressClickListener(SlideFinishUtil.MFrameLayout mFrameLayout) {
        this.frameLayout = mFrameLayout;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        boolean canGoBack = false;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect2, false, 8103).isSupported) {
            return;
        }
        SlideFinishUtil.MFrameLayout mFrameLayout = this.frameLayout;
        // This second check uses the layout's own patch slot, and the layout's disabled flag stops
        // the whole back action.
        if (PatchProxy.proxy(new Object[]{obj}, mFrameLayout, SlideFinishUtil.MFrameLayout.changeQuickRedirect, false, 8105).isSupported || mFrameLayout.disabled) {
            return;
        }
        // The tag picks the target. Any other tag, including null, does nothing and leaves
        // backPressed untouched.
        Object tag = mFrameLayout.getTag(2131175748);
        if (tag instanceof Activity) {
            Activity activity = (Activity) tag;
            // A patch result decides directly. Otherwise the activity qualifies only when the
            // global slide-finish value is true and its exact runtime class is not in
            // excludedActivities, so a subclass of an excluded class is not matched by contains.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, SlideFinishUtil.changeQuickRedirect, true, 8111);
            if (result.isSupported) {
                canGoBack = (Boolean) result.result;
            } else if (activity != null && SlideFinishUtil.slideFinishEnabled.getValue().booleanValue()) {
                Class<?> activityClass = activity.getClass();
                if (!SlideFinishUtil.excludedActivities.contains(activityClass)) {
                    canGoBack = true;
                }
            }
            if (canGoBack) {
                activity.onBackPressed();
                // Set only after onBackPressed has actually been called.
                mFrameLayout.backPressed = true;
            }
        } else if (tag instanceof Dialog) {
            ((Dialog) tag).onBackPressed();
            mFrameLayout.backPressed = true;
        }
    }
}
