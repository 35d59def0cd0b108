/*
 * Success consumer for a guest link start request. It takes the LinkMicResult from the response,
 * copies its ids and link config into the shared LinkPkDataManager singleton, records the session
 * state and link type in SessionStats, and tells the view the link started. The link type is
 * captured at construction and passed to the proxy, the stats and the view. Nothing is recorded
 * when no view is attached.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import android.text.TextUtils;

import com.bytedance.android.live.linkpk.LinkPkDataManager;
import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.LinkMicResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GuestLinkStartConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final LinkInRoomVideoGuestPresenter presenter;
    private final int linkType;

    GuestLinkStartConsumer(LinkInRoomVideoGuestPresenter linkInRoomVideoGuestPresenter, int linkType) {
        this.presenter = linkInRoomVideoGuestPresenter;
        this.linkType = linkType;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 12313).isSupported) {
            return;
        }
        ApiResponse2 response = (ApiResponse2) obj;
        if (!PatchProxy.proxy(new Object[]{linkType, response}, presenter, LinkInRoomVideoGuestPresenter.quickRedirect, false, 12379).isSupported) {
            // The cast assumes the response data is a LinkMicResult; data is dereferenced only
            // inside the view branch, so a null data matters only when a view is attached.
            LinkMicResult data = (LinkMicResult) response.data;
            // Cleared before the view check, so the flag resets even when no view is attached.
            presenter.linkRequesting = false;
            if (presenter.getView() != null) {
                LinkPkDataManager.inst().linkMicId = data.linkMicId;
                // With no string id, the numeric id is used instead: linkMicId 12345 gives
                // "12345". micEnabled false records that the string was derived.
                if (TextUtils.isEmpty(data.linkMicIdStr)) {
                    LinkPkDataManager.inst().micEnabled = false;
                    LinkPkDataManager.inst().anchorId = String.valueOf(data.linkMicId);
                } else {
                    LinkPkDataManager.inst().micEnabled = true;
                    LinkPkDataManager.inst().anchorId = data.linkMicIdStr;
                }
                LinkPkDataManager.inst().linkConfig = data.linkConfig;
                SessionStats.inst().setState(Integer.valueOf(1));
                SessionStats.inst().count = linkType;
                presenter.getView().onLinkStarted(linkType);
            }
        }
    }
}
