/*
 * Forwards each click to the rank panel's onPanelClick, keeping a fixed reference to the panel.
 * When the patch proxy reports the call as supported, the panel is not called.
 */
package com.bytedance.android.livesdk.rank.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PanelClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RankPanel panel;

    PanelClickListener(RankPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37541).isSupported) {
            return;
        }
        panel.onPanelClick(v);
    }
}
