package com.bytedance.android.live.broadcast;

import com.bytedance.android.livesdkapi.depend.callback.BackPressListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Back-press listener that finishes the fragment's host activity and reports the press as
 * consumed, unless a patch redirect supplies its own answer first.
 */
public final class FinishActivityCallback implements BackPressListener {

    public static ChangeQuickRedirect redirect;
    private final LiveBroadcastFragment fragment;

    FinishActivityCallback(LiveBroadcastFragment liveBroadcastFragment) {
        this.fragment = liveBroadcastFragment;
    }

    @Override
    public final boolean onBackPressed() {
        // When a patch claims the call, its result is cast to Boolean and returned as the
        // listener's answer.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 345);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        PatchProxyResult fragmentResult = PatchProxy.proxy(new Object[0], this.fragment, LiveBroadcastFragment.patchRedirect, false, 399);
        if (fragmentResult.isSupported) {
            return ((Boolean) fragmentResult.result).booleanValue();
        }
        // Expects the fragment to be attached to an activity at the moment back is pressed.
        this.fragment.getActivity().finish();
        // Returning true tells the caller the press was handled, so no further back handling
        // follows.
        return true;
    }
}
