/*
 * Binds a captured click listener to landscape items. Each LandscapeItem passed to invoke has its
 * action view made visible and wired to that listener.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.bytedance.android.live.core.utils.functional.Callback;
import com.bytedance.android.livesdk.chatroom.widget.landscape.LandscapeItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClickBindConsumer implements Callback {
    public static ChangeQuickRedirect patchRedirect;
    private final OnClickListener clickListener;

    ClickBindConsumer(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @Override
    public final void invoke(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 21133).isSupported) {
            OnClickListener onClickListener = this.clickListener;
            // The argument must be a LandscapeItem. Any other type throws ClassCastException
            // before any view is changed.
            LandscapeItem landscapeItem = (LandscapeItem) obj;
            if (!PatchProxy.proxy(new Object[]{onClickListener, landscapeItem}, null, AbsInteractionFragment.changeQuickRedirect, true, 21259).isSupported) {
                // Both steps are skipped together when the static redirect on
                // AbsInteractionFragment handles the call, so an item is never left visible
                // without the listener.
                landscapeItem.actionView.setVisibility(View.VISIBLE);
                landscapeItem.actionView.setOnClickListener(onClickListener);
            }
        }
    }
}
