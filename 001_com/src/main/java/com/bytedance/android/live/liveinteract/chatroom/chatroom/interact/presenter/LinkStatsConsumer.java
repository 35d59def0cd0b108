/*
 * Saves daily link counts from a server response: the invite and match counts from CountInfo go
 * into LivePluginProperties. The current time, formatted by TimeUtils.formatDate, is stored next
 * to them as the date of those counts. A single stateless instance is shared as an RxJava success
 * callback.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.data.CountInfo;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkStatsConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Consumer instance = new LinkStatsConsumer();

    private LinkStatsConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12022).isSupported) {
            ApiResponse2 response = (ApiResponse2) obj;
            if (!PatchProxy.proxy(new Object[]{response}, null, LinkControlPresenter.changeQuickRedirect, true, 12091).isSupported) {
                LivePluginProperties.LINK_INVITE_COUNT.setValue(Integer.valueOf(((CountInfo) response.data).inviteCount));
                LivePluginProperties.LINK_MATCH_COUNT.setValue(Integer.valueOf(((CountInfo) response.data).matchCount));
                // Stamped with the device clock at the moment the response arrives, not with a
                // time taken from the response.
                LivePluginProperties.LINK_COUNT_DATE.setValue(TimeUtils.formatDate(System.currentTimeMillis()));
            }
        }
    }
}
