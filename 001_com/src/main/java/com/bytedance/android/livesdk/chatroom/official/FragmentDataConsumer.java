/*
 * Forwards each value from an Rx stream to the fragment's setDataCenter, unless a patch handles
 * it.
 */
package com.bytedance.android.livesdk.chatroom.official;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class FragmentDataConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final OfficialInteractionFragment fragment;

    FragmentDataConsumer(OfficialInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 19845).isSupported) {
            // The value is passed on as a plain Object, with no cast or null check made here.
            this.fragment.setDataCenter(obj);
        }
    }
}
