package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.pk.log.PkConnectionTracker;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.avframework.livestreamv2.core.Client;

/**
 * The anchor's side of a link with another anchor's room: loaded with the channel the invite
 * opened (LinkCrossRoomDataHolder.channelId), it joins the channel; the anchor ends the link by
 * leaving it (LinkCrossRoomFinishConsumer takes the answer). The RTC engine reports to
 * {@link #rtcListener} (LinkCrossRoomVideoPresenter$1), whose events reach the view.
 */
public class LinkCrossRoomVideoPresenter extends BasePresenter<LinkCrossRoomVideoPresenter.IView> {
    public static ChangeQuickRedirect redirectPatch;
    /** link_mode of a cross-room link, as the server's leave takes it. */
    public static final int LINK_MODE_CROSS_ROOM = 4;

    public interface IView extends IWidget {
        /** The channel is joined: the two rooms are linked. */
        void onLinkStarted(long channelId);

        /** The link could not start or went wrong. */
        void onLinkError(Throwable throwable);

        /** The link has ended. */
        void onLinkFinished();
    }

    public final LinkCrossRoomDataHolder dataHolder = LinkCrossRoomDataHolder.inst();
    public final Client.Listener rtcListener = new LinkCrossRoomVideoPresenter$1(this);
    /** The channel joined, 0 while none. */
    public long channelId;
    /** A leave request is pending. */
    private boolean leaving;

    @Override
    @SuppressWarnings("unchecked")
    public void onLoad(IView view) {
        super.onLoad(view);
        leaving = false;
        long channel = dataHolder.channelId;
        if (channel == 0) {
            return;
        }
        ApiServiceProvider.getInstance().getService(LinkApi.class)
                .joinChannelV3(channel)
                .map(LinkControlPresenter::checked)
                .as(autoDispose())
                .subscribe(response -> {
                    channelId = channel;
                    dataHolder.put("data_link_state", LinkCrossRoomDataHolder.LinkState.INIT);
                    Room room = dataCenter.get("data_room");
                    if (room != null) {
                        new PkConnectionTracker(room, true, dataHolder).reportConnection();
                    }
                    if (getView() != null) {
                        getView().onLinkStarted(channel);
                    }
                }, this::onLinkError);
    }

    /** The anchor ends the link: the channel is left. */
    @SuppressWarnings("unchecked")
    public void finish() {
        if (channelId == 0) {
            onFinishSucceed();
            return;
        }
        if (leaving) {
            return;
        }
        leaving = true;
        ApiServiceProvider.getInstance().getService(LinkApi.class)
                .anchorLeave(channelId, LINK_MODE_CROSS_ROOM)
                .map(LinkControlPresenter::checked)
                .as(autoDispose())
                .subscribe(new LinkCrossRoomFinishConsumer(this), throwable -> {
                    leaving = false;
                    dataHolder.put("data_link_state", LinkCrossRoomDataHolder.LinkState.FINISH_FAILED);
                    onLinkError(throwable);
                });
    }

    /** The link has ended: the holder forgets it and the view goes. */
    public void onFinishSucceed() {
        leaving = false;
        channelId = 0;
        dataHolder.reset();
        if (getView() != null) {
            getView().onLinkFinished();
        }
    }

    void onLinkError(Throwable throwable) {
        handleError(throwable);
        if (getView() != null) {
            getView().onLinkError(throwable);
        }
    }
}
