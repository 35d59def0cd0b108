/*
 * Success consumer for the contributor rank request started in LinkUserInfoCenter$$Lambda$0; it
 * clears rankRequesting and sends the response's user list to every registered callback.
 */
package com.bytedance.android.live.liveinteract.plantform.core;

import com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.liveinteract.plantform.guest.UserListResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RankResultConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LinkUserInfoCenter userInfoCenter;

    RankResultConsumer(LinkUserInfoCenter linkUserInfoCenter) {
        this.userInfoCenter = linkUserInfoCenter;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13431).isSupported) {
            LinkUserInfoCenter center = this.userInfoCenter;
            ApiResponse2 response = (ApiResponse2) obj;
            if (!PatchProxy.proxy(new Object[]{response}, center, LinkUserInfoCenter.changeQuickRedirect, false, 13446).isSupported) {
                // Cleared before any callback runs, so the next type 6 event can start a new
                // request even if a callback throws.
                center.rankRequesting = false;
                for (LinkMicManager.Callback callback : center.callbacks) {
                    // response.data is cast to UserListResponse, and every callback in
                    // center.callbacks receives the same users list, in iteration order.
                    callback.onContributorRankChanged(((UserListResponse) response.data).users);
                }
            }
        }
    }
}
