/*
 * On a tab click, posts an event with code 5 and the clicked tab's id to the bottom widget's view
 * model, unless that tab is already current. The field named listener holds the TabItem, not a
 * listener. Patch checks on this listener and then on the view holder come first, and if either
 * reports isSupported, nothing is posted.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.view.View;

import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GiftTabClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final LiveGiftBottomWidget.LiveGiftTabViewHolder holder;
    private final LiveGiftBottomWidget.TabItem listener;
    GiftTabClickListener(LiveGiftBottomWidget.LiveGiftTabViewHolder holder, LiveGiftBottomWidget.TabItem tabItem) {
        this.holder = holder;
        this.listener = tabItem;
    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect patch = patchRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, patch, false, 30123).isSupported) {
            return;
        }
        LiveGiftBottomWidget.LiveGiftTabViewHolder holder = this.holder;
        LiveGiftBottomWidget.TabItem tabItem = this.listener;
        ChangeQuickRedirect patch2 = LiveGiftBottomWidget.LiveGiftTabViewHolder.patchRedirect;
        if (!PatchProxy.proxy(new Object[]{tabItem, view}, holder, patch2, false, 30125).isSupported) {
            int tabId = tabItem.tabId;
            // currentTab is read at click time and is never updated here. With currentTab 1, a tap
            // on tab 1 posts nothing, while a tap on tab 2 posts event 5 carrying 2.
            if (tabId != holder.widget.currentTab) {
                holder.widget.viewModel.post(new ViewModelEvent(5, Integer.valueOf(tabId)));
            }
        }
    }
}
