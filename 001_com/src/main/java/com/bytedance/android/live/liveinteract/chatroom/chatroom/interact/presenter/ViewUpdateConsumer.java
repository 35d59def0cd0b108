/*
 * Forwards a reply response to the view. It pairs the response with the channel id, match type,
 * layout type and extra info of the LinkMessage captured at construction and passes them to the
 * view's onReplyResponse. A null response is dropped without calling the view.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.message.model.LinkMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ViewUpdateConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final LinkMessage linkMessage;
    private final LinkControlPresenter presenter;

    ViewUpdateConsumer(LinkControlPresenter linkControlPresenter, LinkMessage linkMessage) {
        this.presenter = linkControlPresenter;
        this.linkMessage = linkMessage;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 12011).isSupported) {
            LinkControlPresenter linkControlPresenter = this.presenter;
            LinkMessage linkMessage = this.linkMessage;
            ApiResponse2 response = (ApiResponse2) obj;
            // Only the response is checked for null; linkMessage must be non-null, since its
            // fields are read next.
            if (!PatchProxy.proxy(new Object[]{linkMessage, response}, linkControlPresenter, LinkControlPresenter.changeRedirect, false, 12061).isSupported && response != null) {
                linkControlPresenter.getView().onReplyResponse(linkMessage.channelId, response, linkMessage.matchType, linkMessage.layoutType, linkMessage.extraInfo);
            }
        }
    }
}
