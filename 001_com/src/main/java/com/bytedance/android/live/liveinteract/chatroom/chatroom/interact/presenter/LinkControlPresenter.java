package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import android.os.SystemClock;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.linkpk.LinkPkDataManager;
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel;
import com.bytedance.android.live.liveinteract.api.model.holder.IntHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.InteractState;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.live.network.response.SimpleResponse;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.chatroom.interact.model.LinkControlResult;
import com.bytedance.android.livesdk.chatroom.interact.model.PkInviteResult;
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkReplyResult;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.bytedance.android.livesdk.message.model.BattleInfoMessage;
import com.bytedance.android.livesdk.message.model.LinkMessage;
import com.bytedance.android.live.liveinteract.api.BitFlags;
import com.bytedance.android.livesdkapi.depend.model.live.BattleSettingInRoom;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.live.BattleInfo;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The anchor's side of a cross-room link: another anchor's link messages (an invite, its cancel,
 * the end of the link) reach the view, and a battle with another anchor's room puts the room (a
 * viewer's too) on that link; the anchor's answer to an invite, its own invite to another anchor,
 * turning its link on, the battle info and leaving the link go to the server, and their answers
 * update the link keys (linkData), LinkCrossRoomDataHolder and the view.
 */
public class LinkControlPresenter extends BasePresenter<LinkControlPresenter.IView> implements OnMessageListener {
    public static ChangeQuickRedirect changeRedirect;
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Kinds of an anchor's link message. */
    public static final int MESSAGE_INVITE = 1;
    public static final int MESSAGE_CANCEL = 3;
    public static final int MESSAGE_FINISH = 4;
    /** An answer to an invite: agree or refuse (InviteAction). */
    public static final int REPLY_AGREE = 1;
    public static final int REPLY_REFUSE = 2;

    public interface IView extends IWidget {
        /** Another anchor invites this one. */
        void onInvited(LinkMessage message);

        /** The invite was withdrawn, or the link has ended on the other side. */
        void onLinkEnded(LinkMessage message);

        /** The answer to an invite went through; linkData holds the link's keys. */
        void onReplySucceeded();

        /** The server's answer to a refused invite. */
        void onReplyResponse(long channelId, ApiResponse2 response, int matchType, int layoutType, String extraInfo);

        void onLinkResult(LinkControlResult result, Throwable throwable);

        void onLinkError(Throwable throwable);

        void onTurnOnFailed(Throwable throwable);

        void onInitFailed(Throwable throwable);

        void onBattleFinished();

        /** A link setting the room's widgets read. */
        void putData(String key, Object value);

        /** A battle started the room's link with another anchor's room (its link widgets are loaded now). */
        default void onBattleStarted(BattleInfoMessage message) {
        }
    }

    /** The keys of the current link, as the reply to an invite gave them. */
    public static final class LinkData {
        public long channelId;
        public String accessKey;
        public long linkMicId;
        /** Whether the link is known by its text id (linkMicIdString) rather than the number. */
        public boolean useStringLinkMicId;
        public String linkMicIdString;
        /** Text link ids (this side's and the guest's) to their numbers. */
        public final Map<String, Long> linkMicIdMap = new HashMap<>();
        public int confluenceType;
        public String linkConfig;
        public String rtcExtInfo;
    }

    public final LinkData linkData = new LinkData();
    public final LinkCrossRoomDataHolder dataHolder = LinkCrossRoomDataHolder.inst();
    /** The last state asked of each room command ("cmd_inroompk_state_change", ...). */
    public final Map<String, InteractState> commandStates = new HashMap<>();
    public Room room;
    public Room currentRoom;
    public LiveMode liveMode;
    public int linkStatus;
    /** The link mode being turned on, or -1. */
    public int currentMode = -1;
    public boolean linkActive;
    public boolean initializing;
    public boolean isTurningOn;
    public boolean isFetchingBattleInfo;
    /** The rooms whose leave request is on its way. */
    private final Map<Long, Long> pendingRequests = new HashMap<>();

    public LinkControlPresenter(Room room, DataCenter dataCenter) {
        this.room = room;
        this.currentRoom = room;
        this.dataCenter = dataCenter;
        this.liveMode = room == null ? null : room.getStreamType();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attachView(IView view) {
        super.attachView(view);
        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.LINK_MIC.getIntType(), this);
            messageManager.addMessageListener(MessageType.LINK_MIC_BATTLE.getIntType(), this);
        }
        // the end of an audio link (AudioEndConsumer) comes over the bus; the subscription ends with the view
        EventBus.getInstance().register(IntHolder.class).as(autoDispose())
                .subscribe(new LinkEventConsumer(this));
    }

    @Override
    public void onMessage(IMessage message) {
        if (message instanceof BattleInfoMessage && getView() != null && !BitFlags.hasAllFlags(linkStatus, 4)
                && !(((BattleInfoMessage) message).battleSetting instanceof BattleSettingInRoom)) {
            // a battle with another anchor's room runs on a cross-room link: the room takes that link on
            switchLinkState(linkStatus | 4, true);
            getView().onBattleStarted((BattleInfoMessage) message);
            return;
        }
        if (!(message instanceof LinkMessage) || getView() == null) {
            return;
        }
        LinkMessage linkMessage = (LinkMessage) message;
        switch (linkMessage.messageType) {
            case MESSAGE_INVITE:
                linkData.channelId = linkMessage.channelId;
                dataHolder.channelId = linkMessage.channelId;
                dataHolder.matchType = linkMessage.matchType;
                dataHolder.inviter = false;
                dataHolder.opponentId = linkMessage.inviterId;
                getView().onInvited(linkMessage);
                break;
            case MESSAGE_CANCEL:
            case MESSAGE_FINISH:
                if (linkMessage.channelId == linkData.channelId) {
                    linkActive = false;
                    getView().onLinkEnded(linkMessage);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Answers another anchor's invite. An agreed reply stores the link's keys (ReplySuccessConsumer)
     * or, when it fails, is sent once more (ReplyRetryConsumer); a refusal is reported and handed
     * to the view as the server answered it.
     */
    @SuppressWarnings("unchecked")
    public void reply(LinkMessage linkMessage, int replyStatus) {
        String userSign = ServiceManager.getService(IUserService.class).user().getSecUserId(linkMessage.inviterId);
        AutoDisposeObservable<ApiResponse2<LinkReplyResult>> request =
                ApiServiceProvider.getInstance().getService(LinkApi.class)
                        .reply(linkMessage.channelId, room.getId(), replyStatus, linkMessage.inviterId, userSign)
                        .map(LinkControlPresenter::checked)
                        .as(autoDispose());
        if (replyStatus == REPLY_AGREE) {
            linkActive = true;
            request.subscribe(new ReplySuccessConsumer(this, linkMessage), new ReplyRetryConsumer(this, linkMessage));
        } else {
            request.subscribe(response -> {
                new PkReplyConsumer(replyStatus, linkMessage).accept(response);
                new ViewUpdateConsumer(this, linkMessage).accept(response);
            }, new LinkErrorHandlerConsumer(this));
        }
    }

    /** A server answer whose status is a failure becomes an error carrying the server's prompt. */
    static <T> ApiResponse2<T> checked(ApiResponse2<T> response) throws ApiException2 {
        if (response.statusCode != 0) {
            throw new ApiException2(response.statusCode).setPrompt(response.error == null ? null : response.error.getPrompt());
        }
        return response;
    }

    /** The same for an answer with an extra block. */
    static <T, E> BaseResponse2<T, E> checked(BaseResponse2<T, E> response) throws ApiException2 {
        if (response.statusCode != 0) {
            throw new ApiException2(response.statusCode).setPrompt(response.error == null ? null : response.error.getPrompt());
        }
        return response;
    }

    /** Invites another anchor's room to link with a battle of {@code duration} seconds. */
    @SuppressWarnings("unchecked")
    public void inviteAnchor(Room rival, int linkType, int duration, String reason) {
        dataHolder.targetRoom = rival;
        dataHolder.inviteeUserId = rival.getOwnerUserId();
        dataHolder.inviter = true;
        dataHolder.opponentId = rival.getOwnerUserId();
        ApiServiceProvider.getInstance().getService(LinkApi.class)
                .inviteWithBattleOn(linkType, dataHolder.vendor, room.getId(), rival.getOwnerUserId(), reason, duration,
                        dataHolder.battleMode, dataHolder.battleType, 0, rival.getOwner() == null ? null : rival.getOwner().getSecUid())
                .as(autoDispose())
                .subscribe(PkInviteSuccessConsumer.instance, new LinkControlErrorConsumer(this));
    }

    /** Invites the rival that a random match found; a failure ends the match (PkMatchFailedConsumer). */
    @SuppressWarnings("unchecked")
    public void inviteMatched(LinkAutoMatchModel model, int matchType, int linkType, int duration) {
        Room rival = model.getRivalRoom();
        dataHolder.matchType = matchType;
        dataHolder.inviter = true;
        dataHolder.opponentId = rival.getOwnerUserId();
        ApiServiceProvider.getInstance().getService(LinkApi.class)
                .inviteWithBattleOn(linkType, dataHolder.vendor, room.getId(), rival.getOwnerUserId(), "random_match", duration,
                        dataHolder.battleMode, dataHolder.battleType, 0, rival.getOwner() == null ? null : rival.getOwner().getSecUid())
                .as(autoDispose())
                .subscribe(PkInviteSuccessConsumer.instance, new PkMatchFailedConsumer(this, model, matchType));
    }

    /** Turns the anchor's link on in {@code mode}; LinkTurnOnErrorConsumer clears the attempt on failure. */
    @SuppressWarnings("unchecked")
    public void turnOn(int mode) {
        if (isTurningOn) {
            return;
        }
        isTurningOn = true;
        currentMode = mode;
        long start = System.currentTimeMillis();
        ApiServiceProvider.getInstance().getService(LinkApi.class)
                .turnOnV1(room.getId(), mode)
                .map(LinkControlPresenter::checked)
                .as(autoDispose())
                .subscribe(response -> {
                    isTurningOn = false;
                    linkStatus = mode;
                    new LinkControlSuccessConsumer(this, start).accept(response);
                }, new LinkTurnOnErrorConsumer(this));
    }

    /** Asks for the battle of the current channel; LinkStatusUpdateConsumer takes the answer. */
    @SuppressWarnings("unchecked")
    public void fetchBattleInfo() {
        if (isFetchingBattleInfo) {
            return;
        }
        isFetchingBattleInfo = true;
        long start = SystemClock.uptimeMillis();
        ApiServiceProvider.getInstance().getService(LinkPKApi.class)
                .battleStats(dataHolder.channelId, room.getOwnerUserId(), room.getOwner() == null ? null : room.getOwner().getSecUid())
                .as(autoDispose())
                .subscribe(new LinkStatusUpdateConsumer(this, start), throwable -> {
                    isFetchingBattleInfo = false;
                    LinkErrorReportConsumer.instance.accept(throwable);
                });
    }

    /** The in-room PK of the current channel is opened; PkStateConsumer records its command state. */
    @SuppressWarnings("unchecked")
    public void openBattle(int duration) {
        ApiServiceProvider.getInstance().getService(LinkPKApi.class)
                .openBattle(dataHolder.channelId, dataHolder.inviteType, dataHolder.matchType, duration)
                .as(autoDispose())
                .subscribe(response -> new PkStateConsumer(this).accept(response), new ErrorHandlingConsumer(this));
    }

    /** Leaves the link of the current channel; the answer or the error ends the request for the room. */
    @SuppressWarnings("unchecked")
    public void leave(int linkMode) {
        long roomId = room.getId();
        pendingRequests.put(roomId, SystemClock.uptimeMillis());
        ApiServiceProvider.getInstance().getService(LinkApi.class)
                .anchorLeave(linkData.channelId, linkMode)
                .as(autoDispose())
                .subscribe(response -> new UptimeReportConsumer(this, roomId, pendingRequests.getOrDefault(roomId, 0L)).accept(response),
                        new TimedErrorConsumer(this, roomId));
    }

    /** A request for {@code roomId} is over: the link of that room is no longer active. */
    public void onRequestFinished(long roomId) {
        pendingRequests.remove(roomId);
        if (room != null && room.getId() == roomId) {
            linkActive = false;
            dataHolder.reset();
        }
    }

    /** Switches the link off (state 0) or on; off ends the link's battle as well. */
    public void switchLinkState(int state, boolean notify) {
        linkActive = state != 0;
        linkStatus = state;
        dataHolder.linkMode = state;
        LinkPkDataManager.getInstance().audienceLinkTurnedOn = (state & (2 | 32)) != 0;
        if (state == 0) {
            dataHolder.inBattle = false;
        }
        if (notify && dataCenter != null) {
            dataCenter.put("data_link_state", state);
        }
    }

    /** A link setting of the room was switched; the room's widgets see it. */
    public void onLinkSettingChanged(boolean enabled) {
        if (getView() != null) {
            getView().putData("data_link_setting_changed", enabled);
        }
    }

    /** An event of the link bus: 1 ends the link. */
    public void onEvent(IntHolder event) {
        if (event != null && event.value == 1) {
            switchLinkState(0, true);
        }
    }

    public void onError(Throwable throwable) {
        logThrowable(throwable);
        if (getView() != null) {
            getView().onLinkError(throwable);
        }
    }

    public void onRequestError(Throwable throwable) {
        handleError(throwable);
    }
}
