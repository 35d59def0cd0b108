/*
 * The error handler of a reply request, and it sends the reply again. After logging the throwable
 * it looks up the inviter's secure user id and calls LinkApi.reply with the message's channel id,
 * the current room id, content 6 and the inviter id. The new request is wrapped by the presenter's
 * autoDispose() before subscribing. Success goes to a ReplySuccessHandler for the same message,
 * and failure to a LinkErrorCodeConsumer that also receives the original throwable.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.message.model.LinkMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ReplyRetryConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    private final LinkMessage linkMessage;
    private final LinkControlPresenter presenter;

    ReplyRetryConsumer(LinkControlPresenter linkControlPresenter, LinkMessage linkMessage) {
        this.presenter = linkControlPresenter;
        this.linkMessage = linkMessage;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 12012).isSupported) {
            LinkControlPresenter linkControlPresenter = this.presenter;
            LinkMessage linkMessage = this.linkMessage;
            Throwable throwable = (Throwable) obj;
            if (!PatchProxy.proxy(new Object[]{linkMessage, throwable}, linkControlPresenter, LinkControlPresenter.changeRedirect, false, 12045).isSupported) {
                linkControlPresenter.logThrowable(throwable);
                // The secure id is fetched from IUserService for the inviter of the message being
                // answered, not for the current user.
                String userSign = ServiceManager.getService(IUserService.class).user().getSecUserId(linkMessage.inviterId);
                ((AutoDisposeObservable) ApiServiceProvider.getInstance()
                        .getService(LinkApi.class).reply(linkMessage.channelId, linkControlPresenter.room.getId(), 6, linkMessage.inviterId, userSign).as(linkControlPresenter.autoDispose()))
                        .subscribe(new ReplySuccessHandler(linkMessage), new LinkErrorCodeConsumer(linkControlPresenter, throwable));
            }
        }
    }
}
