/*
 * Tab listener that forwards selection changes to the container fragment's updateTab, passing true
 * on select and false on unselect.
 */
package com.bytedance.android.live.liveinteract.multianchor.fragment;

import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnchorInteractContainerFragment$4 implements TabLayout.OnTabSelectedListener {
    public static ChangeQuickRedirect redirector;
    final AnchorInteractContainerFragment fragment;

    AnchorInteractContainerFragment$4(AnchorInteractContainerFragment this$0) {
        this.fragment = this$0;
    }

    public final void onTabSelected(TabLayout.Tab tab) {
        // Tabs that are null or have no text are skipped, and a reselect does nothing, so
        // updateTab only sees real selection changes on labelled tabs.
        if (!PatchProxy.proxy(new Object[]{tab}, this, redirector, false, 13058).isSupported && tab != null && tab.getText() != null) {
            this.fragment.updateTab(tab, true);
        }
    }

    public final void onTabUnselected(TabLayout.Tab tab) {
        if (!PatchProxy.proxy(new Object[]{tab}, this, redirector, false, 13059).isSupported && tab != null && tab.getText() != null) {
            this.fragment.updateTab(tab, false);
        }
    }

    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
