/*
 * Kotlin no-argument callback that opens the categories screen for the profile user: it builds a
 * Bundle with the user's id string and the current time in milliseconds, then passes it with the
 * clicked view's context to the CategoriesService found through ServiceManager. It returns Unit,
 * or whatever a patch supplies.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.os.Bundle;
import android.view.View;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdkapi.state.CategoriesService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileTargetIdClickFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveProfileDetailFragment fragment;
    /**
     * The clicked view; its context both gates the call and launches the screen.
     */
    private final View view;

    ProfileTargetIdClickFunction(LiveProfileDetailFragment fragment, View view) {
        super();
        this.fragment = fragment;
        this.view = view;
    }

    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = ProfileTargetIdClickFunction.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22059);
        if (result.isSupported) {
            return result.result;
        }
        LiveProfileDetailFragment fragment = this.fragment;
        View view = this.view;
        ChangeQuickRedirect fragmentRedirect = LiveProfileDetailFragment.changeQuickRedirect;
        PatchProxyResult result1 = PatchProxy.proxy(new Object[]{view}, fragment, fragmentRedirect, false, 22101);
        // A patch on the fragment's method supplies the result; the cast requires it to be Unit.
        if (result1.isSupported) {
            return (Unit) result1.result;
        }
        // With no context there is nothing to open from, so the call does nothing and still
        // returns Unit.
        if (view.getContext() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("target_id", fragment.user.getIdStr());
            // The click time is taken here, in milliseconds since the epoch, just before the
            // service call.
            bundle.putLong("click_time", System.currentTimeMillis());
            ServiceManager.getService(CategoriesService.class).open(view.getContext(), bundle);
        }
        return Unit.INSTANCE;
    }
}
