/*
 * Drives an audio link, that is guests on the mic in a live room, for either the anchor or a
 * viewer. Work arrives by three paths: server messages through onMessage,
 * InteractStateChangeEvents posted under the "cmd_interact_state_change" key and handled by
 * handleStateChange, and direct calls from the view. Most actions send one LinkApi or
 * LinkAudienceApi request guarded by a boolean flag, and separate consumer objects take each
 * result and report it to IView. attachView must run before messages or state events arrive, and
 * detachView undoes it. State is shared through these fields, the SessionStats value and the
 * LinkPkDataManager singleton.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.GsonProvider;
import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.linkpk.LinkPkDataManager;
import com.bytedance.android.live.liveinteract.api.model.state.vendor.VendorConfig;
import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger;
import com.bytedance.android.live.liveinteract.api.log.LogErrorConsumer;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.liveinteract.plantform.api.LinkAudienceApi;
import com.bytedance.android.live.liveinteract.plantform.config.LinkConfig;
import com.bytedance.android.live.liveinteract.plantform.effect.ChatroomTracker;
import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventTracker;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livehostapi.foundation.IHostPlugin;
import com.bytedance.android.livehostapi.foundation.plugin.HostPluginType;
import com.bytedance.android.livesdk.chatroom.event.InteractStateChangeEvent;
import com.bytedance.android.livesdk.chatroom.model.LinkApplyResult;
import com.bytedance.android.livesdk.chatroom.model.LinkInfo;
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkMicPayInfo;
import com.bytedance.android.livesdk.chatroom.model.linkmic.RtcLinkMicInfo;
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.message.model.InviteAction;
import com.bytedance.android.livesdk.message.model.LinkMessage2;
import com.bytedance.android.livesdk.message.model.LinkMicGuideMessage;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.config.LiveSdkConfig;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.avframework.livestreamv2.core.interact.model.Config;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class LinkInRoomAudioPresenter extends BasePresenter<LinkInRoomAudioPresenter.IView> implements OnMessageListener {
    /**
     * Callbacks for whoever hosts the link. Of these, the code here only ever calls onLinkStart:
     * from startLink on the anchor side, and from tryJoin in wait-list mode when the presenter is
     * already online.
     */
    public interface InteractListener {
        void onGuestAdded(long id);

        void onGuestError(long id, Throwable t);

        void onLinkStart();

        void onLinkEnd();

        void onLinkReset();

        void onLinkStop();
    }

    /**
     * Passed to every PatchProxy.proxy call. When the proxy result reports isSupported, the method
     * either returns at once or returns the proxied result, instead of running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read only by shouldInterceptGuide, where it counts as a request in progress that suppresses
     * guides.
     */
    boolean joinPending;
    /**
     * Set just before a joinChannelV1 request in joinChannel or tryJoin, so a second call sends
     * nothing. None of the methods here clear it. While it is set, tryJoin does nothing and state
     * event 9 is ignored.
     */
    boolean joinRequested;
    public Room room;
    public boolean isAnchor;
    /**
     * Cleared in onMessage once a guide has passed every check. While it is false, each new guide
     * message is logged as too frequent and dropped.
     */
    boolean guideEnabled = true;
    /**
     * Viewers whose apply (message type 14) arrived while the presenter was offline. An anchor's
     * startLink permits each of them and then empties the list.
     */
    public ArrayList<User> pendingGuests = new ArrayList<>();
    public int linkMode;
    public InteractListener listener;
    /**
     * Set by startLink and cleared by endLink. It decides whether an apply is permitted at once or
     * queued, whether tryJoin is needed, and which branch finishLink takes.
     */
    public boolean online;
    public boolean muted;
    /**
     * Makes showGuideAgain run once per close. notifyLinkClosed, finish message type 3 and an
     * online finishLink each set it; only endLink clears it.
     */
    public boolean closing;
    /**
     * Set by state events 5 and 9 and cleared by startLink. While it is set, a finish message
     * (type 3) does not show the ended view.
     */
    public boolean connecting;
    /**
     * Allows only one invite reply in flight at a time. Both reply callbacks clear it.
     */
    public boolean replyPending;
    /**
     * Set on the first checkPermission call and never cleared here, so the server permission check
     * runs at most once per presenter.
     */
    boolean permissionChecked;
    /**
     * Set on the first fetchList call that gets past the invite check; later calls return early.
     */
    boolean listRequested;
    /**
     * Set by tryJoin in wait-list mode while the presenter is offline, and cleared by an anchor's
     * startLink. While it is set, tryJoin does nothing.
     */
    public boolean waitingForInvite;
    /**
     * Cleared by a viewer's startLink. State event 9 reads it to choose between sending a leave
     * and treating the link as closing.
     */
    public boolean guestReady;
    /**
     * Set together with kickedUserId before the kick request. While it is set, any further
     * kickUser call returns without doing anything.
     */
    boolean kickRequested;
    public DataCenter dataCenter;
    /**
     * Set before the finishV1 request in finishLink. While it is set, finishLink returns early.
     */
    boolean finishRequested;
    /**
     * Never set here. It switches tryJoin between showing the start-link view and joining
     * directly, and switches an offline finishLink between a leave and a finish.
     */
    boolean waitListMode;
    /**
     * Read once from settings in the constructor. Only anchors are affected by it, through
     * isInviteAllowed.
     */
    private boolean inviteDisabled;
    /**
     * startLink resets it to the default. State event 5 can overwrite it with an Integer value,
     * and getCurrentState returns it.
     */
    public int linkState = LinkConfig.defaultLinkState;
    /**
     * Ensures the leave triggered by state event 9 is sent at most once.
     */
    boolean leaveSent;
    /**
     * Set before a leave request in leaveChannel or finishLink. While it is set, both methods
     * return without sending anything.
     */
    boolean leaving;
    long kickedUserId;
    /** The link stopped on an RTC error. */
    public boolean stoppedByError;
    /** The link runs in its primary (voice) mode; each mode keeps whether it is active. */
    public boolean primaryMode = true;
    public boolean primaryActive;
    public boolean secondaryActive;
    /** The RTC engine of the link, once one is made (none runs here). */
    public com.ss.avframework.livestreamv2.core.Client rtcEngine;
    /** The guests on the mic, as last listed. */
    public final List<LinkMicUser> linkedUsers = new ArrayList<>();

    /**
     * The invite-disable setting is read only here, so changing it later has no effect on
     * isInviteAllowed for this presenter.
     */
    public LinkInRoomAudioPresenter(Room room, boolean anchor, DataCenter dataCenter) {
        this.room = room;
        this.isAnchor = anchor;
        this.dataCenter = dataCenter;
        this.inviteDisabled = LiveSettingKeys.LIVE_AUDIO_TALK_INVITE_DISABLE.getValue().booleanValue();
    }

    /**
     * Sends audience_connection_success. room_type is "radio" for an audio stream and "video"
     * otherwise, and is left out when room is null. joinChannel calls this right after subscribing
     * to the join, so it fires whether or not the join succeeds.
     */
    private void logConnectionSuccess() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12246).isSupported) {
            return;
        }
        HashMap hashMap = new HashMap();
        if (this.room != null) {
            hashMap.put("room_type", this.room.getStreamType() == LiveMode.AUDIO ? "radio" : "video");
        }
        hashMap.put("audience_connection_type", "video");
        EventTracker.getInstance().sendLog("audience_connection_success", hashMap, new ReportBuilder().eventType("live_detail").roomId("live").contentType("click"), ReportBuilder.class, Room.class);
    }

    @Override
    public final void detachView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12234).isSupported) {
            return;
        }
        // When the session value is 1 or 2, which shouldInterceptGuide treats as not idle, a leave
        // request is sent. Unlike the other requests here, it is not bound through autoDispose.
        if (2 == SessionStats.getInstance().value.intValue() || 1 == SessionStats.getInstance()
            .value.intValue()) {
            ApiServiceProvider.getInstance().create(LinkApi.class)
                .leave(this.room.getId())
                .compose(RxUtils.createSubject())
                .subscribe(Functions.emptyConsumer(), new LogErrorConsumer());
        }
        // Removes the observer that attachView added, so a detached presenter no longer reacts to
        // state events.
        dataCenter.removeObserver("cmd_interact_state_change", this.interactStateObserver);
        // Only a viewer with a non-zero session value is reset. The reset posts event 4 and sets
        // the session value to 0.
        if (!this.isAnchor && SessionStats.getInstance().value.intValue() != 0) {
            resetLinkState();
        }
        super.detachView();
    }

    /**
     * Asks the server to let one viewer onto the mic. The success consumer gets the id and secUid,
     * and the error consumer gets the id, so each result can be matched to its viewer. No flag
     * guards this, so startLink can call it once per queued guest.
     */
    public final void permitAudience(long audienceId, String audienceSecUid) {
        if (PatchProxy.proxy(new Object[] {new Long(audienceId), audienceSecUid}, this, patchRedirect, false, 12210).isSupported) {
            return;
        }
        AutoDisposeObservable permitSingle =
            (AutoDisposeObservable) ApiServiceProvider.getInstance()
                .create(LinkApi.class)
                .permit(room.getId(), audienceId, audienceSecUid)
                .as(autoDispose());

        permitSingle.subscribe(new LinkInviteSuccessConsumer(this, audienceId, audienceSecUid),
            new LinkInviteErrorConsumer(this, audienceId));
    }

    /**
     * A viewer answers an invite. replyType is compared with InviteAction.Agree.ordinal(), and 8
     * is passed here just as in checkPermissionV1 and finishV1.
     */
    public final void replyToInvite(long audienceId, String audienceSecUid, int replyType) {
        if (PatchProxy.proxy(
            new Object[] {new Long(audienceId), audienceSecUid, new Integer(replyType)}, this, patchRedirect,
            false, 12233).isSupported) {
            return;
        }
        // Calls made while a reply is in flight are dropped, not queued.
        if (this.replyPending) {
            return;
        }
        this.replyPending = true;
        ((AutoDisposeObservable) ApiServiceProvider.getInstance().create(LinkAudienceApi.class)
            .reply(audienceId, audienceSecUid, replyType, 8).as(autoDispose()))
                .subscribe(new Consumer<ApiResponse2<RtcLinkMicInfo>>() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void accept(final ApiResponse2<RtcLinkMicInfo> apiResponse) throws Exception {
                        if (PatchProxy.proxy(new Object[] {apiResponse}, this, patchRedirect, false, 12186)
                            .isSupported) {
                            return;
                        }
                        // Cleared before the data check, so a response with no data still allows a
                        // later reply.
                        LinkInRoomAudioPresenter.this.replyPending = false;
                        if (apiResponse == null || apiResponse.data == null) {
                            return;
                        }
                        RtcLinkMicInfo rtcLinkMicInfo = apiResponse.data;
                        // Only an agreeing reply stores link data in LinkPkDataManager and joins.
                        // Any other reply type is only logged and passed to the view.
                        if (replyType == InviteAction.Agree.ordinal()) {
                            LinkPkDataManager linkPkDataManager = LinkPkDataManager.getInstance();
                            linkPkDataManager.linkRoomId = rtcLinkMicInfo.linkRoomId;
                            linkPkDataManager.opponentId = rtcLinkMicInfo.opponentId;
                            linkPkDataManager.pkMode = rtcLinkMicInfo.linkmicId;
                            // An empty linkmicIdStr means the numeric linkmicId becomes anchorId
                            // as a string and micEnabled is false. Otherwise the string id becomes
                            // anchorId, and both sides' numeric ids are stored under their string
                            // ids.
                            if (TextUtils.isEmpty(rtcLinkMicInfo.linkmicIdStr)) {
                                linkPkDataManager.micEnabled = false;
                                linkPkDataManager.anchorId = String.valueOf(rtcLinkMicInfo.linkmicId);
                            } else {
                                linkPkDataManager.micEnabled = true;
                                linkPkDataManager.anchorId = rtcLinkMicInfo.linkmicIdStr;
                                linkPkDataManager.putMemberScore(rtcLinkMicInfo.linkmicIdStr, Long.valueOf(rtcLinkMicInfo.linkmicId));
                                linkPkDataManager.putMemberScore(rtcLinkMicInfo.rivalLinkmicIdStr, Long.valueOf(rtcLinkMicInfo.rivalLinkmicId));
                            }
                            linkPkDataManager.pkText = rtcLinkMicInfo.pkText;
                            linkPkDataManager.linkType = rtcLinkMicInfo.linkType;
                            // joinChannel sends nothing if joinRequested is already set.
                            joinChannel();
                        }
                        InteractEventTracker.logReply(audienceSecUid, replyType);
                        getViewInterface().onAudienceReply(rtcLinkMicInfo, replyType);
                    }
                }, new Consumer<Throwable>() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void accept(final Throwable t) throws Exception {
                        if (PatchProxy.proxy(new Object[] {t}, this, patchRedirect, false, 12187).isSupported) {
                            return;
                        }
                        // Cleared before reporting the error, so a later call can send a fresh
                        // reply.
                        LinkInRoomAudioPresenter.this.replyPending = false;
                        LiveLogger.error(VendorConfig.TAG, t);
                        InteractEventTracker.logReplyError(audienceSecUid, replyType, t);
                        // API errors go to handleLinkError, which shows a view for each known
                        // code. Any other throwable goes to showFailure.
                        if (t instanceof ApiException2) {
                            ApiException2 exception =
                                (ApiException2) t;
                            handleLinkError(exception);
                        } else {
                            getViewInterface().showFailure(t);
                        }
                    }
                });
    }

    /**
     * Maps server error codes to view calls, and any code not listed falls back to showError. For
     * 31002 the exception's extra is parsed as LinkMicPayInfo; if parsing yields null, showError
     * is used instead of the retry info.
     */
    public final void handleLinkError(final ApiException2 exception) {
        if (PatchProxy.proxy(new Object[] {exception}, this, patchRedirect, false, 12197).isSupported) {
            return;
        }
        if (exception.getErrorCode() == 31002) {
            LinkMicPayInfo info =
                GsonProvider.getGson().fromJson(exception.getExtra(), LinkMicPayInfo.class);
            if (info == null) {
                getViewInterface().showError(exception);
                return;
            }
            getViewInterface().showRetryInfo(info.payOptions, info.linkMicPayHint);
        } else if (exception.getErrorCode() == 31009) {
            getViewInterface().showDeclined();
        } else if (exception.getErrorCode() == 20089) {
            getViewInterface().showLinkFull();
        } else if (exception.getErrorCode() == 20048) {
            getViewInterface().showNotAllowed();
        } else {
            getViewInterface().showError(exception);
        }
    }

    /**
     * Registers for both the link message type and the guide message type, then observes the state
     * key with observeForever. The observer stays until detachView removes it. If messageManager
     * is null, no messages arrive, but state events still do.
     */
    @Override
    public final void attachView(IView view) {
        if (PatchProxy.proxy(new Object[] {view}, this, patchRedirect, false, 12198).isSupported) {
            return;
        }
        super.attachView(view);
        if (this.messageManager != null) {
            this.messageManager.addMessageListener(MessageType.LINK_MIC.getIntType(), this);
            this.messageManager.addMessageListener(MessageType.LINK_MIC_GUIDE_MESSAGE.getIntType(), this);
        }
        this.dataCenter.observeForever("cmd_interact_state_change", this.interactStateObserver);
    }

    /**
     * Posts event 4 and sets the session value to 0 before checking for a view, so the shared
     * state is reset even when no view is attached.
     */
    void resetLinkState() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12211).isSupported) {
            return;
        }
        this.dataCenter.put("cmd_interact_state_change", new InteractStateChangeEvent(4));
        SessionStats.getInstance().onValue(0);
        if (getViewInterface() == null) {
            return;
        }
        getViewInterface().resetLinkUi();
    }

    /**
     * Only one kick at a time is allowed. The flag and kickedUserId are set before the request,
     * and calls made while the flag is set return early.
     */
    public final void kickUser(long id, String secUid) {
        if (PatchProxy.proxy(new Object[] {new Long(id), secUid}, this, patchRedirect, false, 12223).isSupported) {
            return;
        }
        if (this.kickRequested) {
            return;
        }
        this.kickRequested = true;
        this.kickedUserId = id;
        AutoDisposeSingle kickSingle =
            (AutoDisposeSingle) ApiServiceProvider.getInstance()
                .create(LinkApi.class)
                .kickOut(room.getId(), id, secUid)
                .as(autoDispose());

        kickSingle.subscribe(new ClearPendingSuccessConsumer(this),
            new ClearPendingErrorConsumer(this));

        // The action type is "anchor" for the anchor and "administrator" for any other caller. The
        // log is sent as soon as the request starts, whatever its outcome.
        String actionType =
            this.isAnchor ? "anchor"
                : "administrator";
        ChatroomTracker.logKickOut(id, actionType);
    }

    /**
     * Returns true when a guide to a viewer should be suppressed: the viewer is already online, a
     * join, pending join or reply is under way, or the session value is 1 or 2. For example, with
     * online false, no request pending and a session value of 0, it returns false.
     */
    public final boolean shouldInterceptGuide() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12239);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.online) {
            LiveLogger.debug(VendorConfig.TAG, "intercept guide since user already online");

            return true;
        }

        if (this.joinRequested || this.joinPending || this.replyPending) {
            LiveLogger.error(VendorConfig.TAG, "intercept guide since during request");

            return true;
        }

        if (SessionStats.getInstance().value.intValue() == 1
            || SessionStats.getInstance()
            .value.intValue() == 2) {
            LiveLogger.error(VendorConfig.TAG, "intercept guide since guest is not idle");

            return true;
        }

        return false;
    }

    /**
     * Sends at most one join request; AudioEngineStartConsumer takes the success and
     * LinkStartErrorConsumer the failure. It is reached from an agreeing reply and from a permit
     * message (type 2).
     */
    public final void joinChannel() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12207).isSupported) {
            return;
        }
        if (this.joinRequested) {
            return;
        }
        this.joinRequested = true;
        AutoDisposeSingle joinSingle =
            (AutoDisposeSingle) ApiServiceProvider.getInstance().create(LinkApi.class)
                .joinChannelV1(room.getId()).as(autoDispose());

        joinSingle.subscribe(new AudioEngineStartConsumer(this),
            new LinkStartErrorConsumer(this));

        logConnectionSuccess();
    }

    /**
     * Returns false only for an anchor whose invite-disable setting is true. Viewers always get
     * true, for example an audience member with the setting on.
     */
    public final boolean isInviteAllowed() {
        return !this.isAnchor || !this.inviteDisabled;
    }

    /**
     * Asks the host user service for the current user's id on every call; nothing is cached.
     */
    public final long getCurrentUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12216);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return ServiceManager.getService(UserHostService.class)
            .user()
            .getCurrentUserId();
    }

    /**
     * LiveSdkConfig.forceZegoVendor wins. Otherwise the INTERACT_VENDOR setting is used; when it is 0,
     * LinkPkDataManager.pkStatus is used instead. A value of 2 gives ZEGO, 4 gives BYTE, and 1 or
     * any other value gives AGORA. For example, setting 0 with pkStatus 4 gives BYTE.
     */
    public final Config.Vendor getInteractVendor() {
        Config.Vendor vendor;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12204);
        if (!result.isSupported) {
            if (LiveSdkConfig.forceZegoVendor) {
                vendor = Config.Vendor.ZEGO;
            } else {
                int type;
                if (LiveConfigSettingKeys.INTERACT_VENDOR.getValue().intValue() == 0) {
                    type = LinkPkDataManager.getInstance().pkStatus;
                } else {
                    type = LiveConfigSettingKeys.INTERACT_VENDOR.getValue().intValue();
                }

                if (type != 1) {
                    if (type != 2) {
                        if (type != 4) {
                            vendor = Config.Vendor.AGORA;
                        } else {
                            vendor = Config.Vendor.BYTE;
                        }
                    } else {
                        vendor = Config.Vendor.ZEGO;
                    }
                } else {
                    vendor = Config.Vendor.AGORA;
                }
            }
        } else {
            vendor = (Config.Vendor) result.result;
        }

        return vendor;
    }

    /**
     * Brings the link up. It sets online, clears connecting, and records which of the primary or
     * secondary modes ran; neither mode flag is cleared here. linkState returns to the default.
     */
    public final void startLink() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12196).isSupported) {
            this.online = true;
            this.connecting = false;
            if (this.primaryMode) {
                this.primaryActive = true;
            } else {
                this.secondaryActive = true;
            }
            this.linkState = LinkConfig.defaultLinkState;
            // A viewer posts event 3 and sets the session value to 2, which keeps guides
            // intercepted. An anchor permits every queued applicant and then tells the listener.
            if (!this.isAnchor) {
                this.guestReady = false;
                this.dataCenter.put("cmd_interact_state_change", new InteractStateChangeEvent(3));
                SessionStats.getInstance().onValue(2);
            } else {
                this.waitingForInvite = false;
                for (User user : this.pendingGuests) {
                    permitAudience(user.getId(), user.getSecUid());
                }
                // The list is cleared after the loop, so each queued viewer is permitted exactly
                // once. permitAudience does not change the list while it is being iterated.
                this.pendingGuests.clear();
                if (this.listener != null) {
                    this.listener.onLinkStart();
                }
            }
        }
    }

    /**
     * Clears closing and online before branching. As a result, an anchor's finishLink skips the
     * guide and sends a leave or a finish, while a viewer leaves the channel.
     */
    public final void endLink() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12208).isSupported) {
            this.closing = false;
            this.online = false;
            if (!this.isAnchor) {
                leaveChannel();
            } else {
                finishLink();
            }
        }
    }

    /**
     * Sends one leave request. If there is no view, nothing is sent and leaving stays false, so a
     * later call can still send the leave.
     */
    public void leaveChannel() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12201).isSupported) {
            return;
        }
        if (this.leaving || getViewInterface() == null) {
            return;
        }
        this.leaving = true;
        ((AutoDisposeSingle) ApiServiceProvider.getInstance().create(LinkApi.class)
            .leave(room.getId()).as
                (autoDispose())).subscribe(new LinkEndSuccessConsumer(this),
            new LinkEndErrorConsumer(this));

    }

    /** The link's state as logged: its link state number. */
    public final Integer getCurrentState() {
        return this.linkState;
    }

    /**
     * Shows the guide again only on the first close. closing stays set until endLink, so repeated
     * close signals do nothing.
     */
    public final void notifyLinkClosed() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12242).isSupported) {
            return;
        }
        if (getViewInterface() == null) {
            return;
        }
        if (!this.closing) {
            this.closing = true;
            getViewInterface().showGuideAgain();
        }
    }

    /**
     * Checks the interact resource plugin. On success, if it is installed, it initialises the
     * broadcast service and runs checkPermission; if it is not installed, it checks again with a
     * further listener. A failure does nothing.
     */
    public final void checkInstallResource() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12224).isSupported) {
            if (getViewInterface() == null) {
                return;
            }
            LiveInteractLogger.logPluginCheck();
            final Context context = getViewInterface().getContext();
            HostPluginType.LiveResource.checkInstall(context, "interact", new IHostPlugin.PluginInstallListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onSuccess(String arg) {
                    if (PatchProxy.proxy(new Object[] {arg}, this, patchRedirect, false, 12180).isSupported) {
                        return;
                    }
                    if (PatchProxy.proxy(new Object[0], LinkInRoomAudioPresenter.this, LinkInRoomAudioPresenter.patchRedirect, false, 12193).isSupported) {
                        return;
                    }
                    if (getViewInterface() == null) {
                        return;
                    }
                    // The view is looked up again inside the callback, because the plugin check
                    // completes later and the view is checked for null just before.
                    Context activity = getViewInterface().getContext();
                    if (HostPluginType.LiveResource.isInstalled()) {
                        ServiceManager.getService(IBroadcastService.class).init();
                        checkPermission();
                        return;
                    }
                    System.currentTimeMillis();
                    // Plugin is not installed yet: install it, then load the short video resources
                    HostPluginType.LiveResource.checkInstall(activity, "interact", new LinkInRoomAudioPresenter$3(LinkInRoomAudioPresenter.this));
                }

                @Override
                public final void onFail(String arg) {
                }
            });
        }
    }

    /**
     * Logs each call, then runs the server permission check once per presenter. Each result passes
     * through LinkControlPresenter::checked before AudienceListConsumer receives it.
     */
    public final void checkPermission() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12199).isSupported) {
            return;
        }
        LiveInteractLogger.logPermissionCheck();
        if (this.permissionChecked) {
            return;
        }
        this.permissionChecked = true;
        AutoDisposeSingle checkSingle = (AutoDisposeSingle) ApiServiceProvider.getInstance().create(LinkApi.class).checkPermissionV1(room.getId(),
            this.room.getOwnerUserId(), 8).map(LinkControlPresenter::checked).as(autoDispose());

        checkSingle.subscribe(new AudienceListConsumer(this), new AudienceListErrorConsumer
            (this));
    }

    public final void fetchList() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12219).isSupported) {
            return;
        }
        // When invites are allowed, the link entry is hidden and no request is made. Otherwise the
        // list is requested at most once.
        if (isInviteAllowed()) {
            getViewInterface().setLinkVisible(false);
            return;
        }
        if (this.listRequested) {
            return;
        }
        this.listRequested = true;
        AutoDisposeSingle listSingle = (AutoDisposeSingle) ApiServiceProvider.getInstance().create(LinkApi.class).getList(room.getId(),
            this.room.getOwnerUserId(), 4, 0).as
            (autoDispose());

        listSingle.subscribe(new AudioInfoConsumer(this),
            new AudioStartErrorConsumer(this));
    }

    /**
     * Guide messages of type 0 pass through filters, then the view's shouldShowGuide, then start a
     * cool-down timer; other guide types are ignored. Any other message is cast to LinkMessage2
     * and dispatched on its messageType.
     */
    @Override
    public final void onMessage(IMessage message) {
        if (PatchProxy.proxy(new Object[] {message}, this, patchRedirect, false, 12226).isSupported) {
            return;
        }
        if (getViewInterface() == null) {
            return;
        }
        boolean skip;
        if ((message instanceof LinkMicGuideMessage)) {
            LinkMicGuideMessage bmsg = (LinkMicGuideMessage) message;
            if (bmsg.guideType == 0) {
                skip = true;
                // skip starts as true and is cleared only when a filter passes. An anchor needs
                // invites allowed. A viewer needs shouldInterceptGuide to be false and a guide
                // with exactly three items.
                if (!PatchProxy.proxy(new Object[] {bmsg}, this, patchRedirect, false, 12217)
                    .isSupported) {
                    if (!guideEnabled) {
                        LiveLogger.error(VendorConfig.TAG, "intercept guide since message too often");
                    } else {
                        if (isAnchor) {
                            if (!isInviteAllowed()) {
                                LiveLogger.error(VendorConfig.TAG, "intercept guide since anchor invite " +
                                    "disabled");
                            } else {
                                skip = false;
                            }
                        } else {
                            if (!shouldInterceptGuide()) {
                                if (bmsg.guideInfo == null || bmsg.guideInfo
                                    .items == null || bmsg.guideInfo.items.size() != 3) {
                                    LiveLogger.error(VendorConfig.TAG, "intercept guide since message not " +
                                        "complete");
                                } else {
                                    skip = false;
                                }
                            }
                        }
                    }
                } else {
                    // When the filter is patched, its proxied result becomes skip directly.
                    skip = (Boolean) PatchProxy.proxy(
                        new Object[] {bmsg}, this, patchRedirect, false, 12217).result;
                }

                if (skip) {
                    return;
                }
                if (!getViewInterface().shouldShowGuide(bmsg.scene, bmsg.guideInfo)) {
                    return;
                }
                // Suppress further guides until the configured interval has passed
                guideEnabled = false;
                long ts;
                // The cool-down length in seconds comes from the guide config, using the anchor or
                // the audience value. AudioTickConsumer receives the timer's tick.
                if (isAnchor) {
                    ts = LiveSettingKeys.LIVE_AUDIO_LINK_GUIDE_CONFIG.getValue().anchorGuideInterval;
                } else {
                    ts = LiveSettingKeys.LIVE_AUDIO_LINK_GUIDE_CONFIG.getValue().audienceGuideInterval;
                }
                AutoDisposeObservable observable = (AutoDisposeObservable) Observable.timer(ts, TimeUnit.SECONDS).as(autoDispose());

                observable.subscribe(new AudioTickConsumer(this));
                return;
            }
        } else {
            final LinkMessage2 lmsg = (LinkMessage2) message;
            int variant = lmsg.messageType;

            switch (variant) {
                // A permit stores the link room, text, opponent and channel id in
                // LinkPkDataManager, then joins. A non-empty channelName wins; if it is empty, the
                // numeric channelId is used as a string.
                case 2:
                    LinkPkDataManager.getInstance().linkRoomId = lmsg.linkRoomId;
                    LinkPkDataManager.getInstance().pkText = lmsg.pkText;
                    LinkPkDataManager.getInstance().opponentId = lmsg.opponentId;
                    if (TextUtils.isEmpty(lmsg.channelName)) {
                        LinkPkDataManager.getInstance().pkId = String.valueOf(lmsg.channelId);
                    } else {
                        LinkPkDataManager.getInstance().pkId = lmsg.channelName;
                    }
                    InteractEventTracker.logPermitMessage(lmsg.getMessageId());
                    joinChannel();
                    break;
                // A finish shows the ended view only for an established link, meaning online and
                // not connecting. It then shows the guide again once per close.
                case 3:
                    SessionStats.getInstance().drainPendingTime();
                    if (getViewInterface() != null && ((this.online && !this.connecting))) {
                        getViewInterface().showEnded();
                    }
                    InteractEventTracker.logFinishMessage(lmsg.getMessageId());
                    if ((this.closing)) {
                    } else {
                        this.closing = true;
                        getViewInterface().showGuideAgain();
                    }
                    break;
                // Types 4 to 9 and any unknown type are ignored.
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                default:
                    break;
                // Types 10 and 11 unmute and mute the mic, but only when the target is the current
                // user.
                case 10:
                    if (lmsg.targetUserId == ServiceManager.getService(UserHostService.class).user()
                        .getCurrentUserId()) {
                        getViewInterface().setMicMuted(false);
                    }
                    break;
                case 11:
                    if (lmsg.targetUserId == ServiceManager.getService(UserHostService.class).user()
                        .getCurrentUserId()) {
                        getViewInterface().setMicMuted(true);
                    }
                    break;
                // An invite is handled only for viewers. The channel id is stored through setPkId,
                // the invite is logged, and then the view shows it.
                case 12:
                    if (!isAnchor) {
                        if (TextUtils.isEmpty(lmsg.channelName)) {
                            LinkPkDataManager.getInstance().setPkId(String.valueOf(lmsg.channelId));
                        } else {
                            LinkPkDataManager.getInstance().setPkId(lmsg.channelName);
                        }
                        InteractEventTracker.logInviteMessage(lmsg.getMessageId(), lmsg.mFromUserId);
                        getViewInterface().showInteractMessage(lmsg);
                    }
                    break;
                // An anchor with invites allowed joins on an accept (replyStatus 1) when offline;
                // for any other status it toasts the prompt, or a default string when the prompt
                // is empty. Everyone else toasts non-accepts only, and only when logged in.
                case 13:
                    if (isAnchor && isInviteAllowed()) {
                        if (lmsg.replyStatus == 1) {
                            if (!this.online) {
                                tryJoin();
                            }
                        } else {
                            if (!TextUtils.isEmpty(lmsg.replyPrompt)) {
                                ToastUtils.showToast(lmsg.replyPrompt);
                            } else {
                                ToastUtils.showToast(2131571296);
                            }
                        }
                    } else {
                        UserHostService userService = ServiceManager.getService(UserHostService.class);
                        if ((userService.user().isLogin())) {
                            if (lmsg.replyStatus != 1) {
                                if (!TextUtils.isEmpty(lmsg.replyPrompt)) {
                                    ToastUtils.showToast(lmsg.replyPrompt);
                                } else {
                                    ToastUtils.showToast(2131571296);
                                }
                            }
                        }
                    }
                    break;
                // When invites are allowed, an offline presenter queues the applicant and tries to
                // join, so startLink permits them later. An online presenter permits at once.
                case 14:
                    if ((isInviteAllowed())) {
                        final User user = new User();
                        user.setId(lmsg.mFromUserId);
                        user.setSecUid(lmsg.secFromUserId);
                        if (!this.online) {
                            this.pendingGuests.add(user);
                            tryJoin();
                        } else {
                            permitAudience(user.getId(), user.getSecUid());
                        }
                    }
                    break;
                // Only anchors act on this type. They join when invites are allowed and they are
                // offline, and log the message either way.
                case 15:
                    if (isAnchor) {
                        if (isInviteAllowed() && !this.online) {
                            tryJoin();
                        }
                        InteractEventTracker.logApplyMessage(lmsg.getMessageId());
                    }
                    break;
            }
        }

    }

    /** The waiting viewer takes the apply back (the waiting sheet's leave): state 9 sends the leave. */
    public final void leaveRoom() {
        this.dataCenter.put("cmd_interact_state_change", new InteractStateChangeEvent(9));
    }

    /**
     * Does nothing without a view, while a join request is out, or while waiting for an invite. In
     * wait-list mode, an offline presenter posts event 7, starts waiting and shows the start-link
     * view, while an online one only notifies the listener. Otherwise it joins directly, with
     * AudioResumeConsumer and AudioStartFailConsumer taking the result.
     */
    public final void tryJoin() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12218).isSupported) {
            return;
        }
        if ((getViewInterface() != null) && !this.joinRequested) {
            if (!this.waitingForInvite) {
                if (this.waitListMode) {

                    if (!this.online) {
                        this.dataCenter.put("cmd_interact_state_change", new InteractStateChangeEvent(7));
                        this.waitingForInvite = true;
                        getViewInterface().showStartLink();
                    } else {
                        if (this.listener != null) {
                            this.listener.onLinkStart();
                        }
                    }
                } else {
                    // Uses the same flag as joinChannel, so only one of the two join paths can
                    // ever send a request.
                    this.joinRequested = true;
                    ((AutoDisposeSingle) ApiServiceProvider.getInstance().create(LinkApi.class).joinChannelV1(room.getId())
                        .as(autoDispose())).subscribe(new AudioResumeConsumer(this), new AudioStartFailConsumer(this));
                }
            }
        }
    }

    /**
     * Does nothing without a view, while leaving, while closing, or once a finish has been
     * requested. When online, it marks closing and shows the guide again. When offline, it sends a
     * leave in wait-list mode, or finishV1 otherwise, each guarded by its own flag.
     */
    public final void finishLink() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12238).isSupported) {
            return;
        }

        if ((getViewInterface() != null))
            if (!this.leaving) {
                if ((!this.closing)) {
                    if (this.finishRequested) {
                        return;
                    }
                    if (this.online) {
                        this.closing = true;
                        getViewInterface().showGuideAgain();
                    } else {
                        if (this.waitListMode) {
                            this.leaving = true;
                            ((AutoDisposeSingle) ApiServiceProvider.getInstance().create(LinkApi.class)
                                .leave(this.room.getId()).as(autoDispose())).subscribe
                                (new AudioPauseConsumer(this),
                                    new AudioPauseErrorConsumer(this));

                        } else {
                            this.finishRequested = true;
                            ((AutoDisposeObservable) ApiServiceProvider.getInstance().create(LinkApi.class)
                                .finishV1(room.getId(), 8).as(autoDispose())).subscribe
                                (new AudioEndConsumer(this),
                                    new AudioEndErrorConsumer(this));
                        }
                    }
                }
            }

    }

    /**
     * The view this presenter drives. getContext supplies the context for the plugin check and for
     * toasts.
     */
    public interface IView extends IWidget {
        void setLinkVisible(boolean visible);

        void showPlatformList(List<Object> list, String title);

        void showGuestList(List<LinkMicUser> users);

        boolean shouldShowGuide(int scene, LinkMicGuideMessage.GuideInfo guideInfo);

        void showStartLink();

        void showError(Throwable throwable);

        void showCheckError(Throwable throwable);

        void showFetchError(Throwable throwable);

        void showJoinError(Throwable throwable);

        void showNotAllowed();

        void showDeclined();

        void showLinkFull();

        void hideGuide();

        void resetLinkUi();

        void showGuideAgain();

        void showLinkInfo(LinkInfo linkInfo, int mode);

        void showInteractMessage(LinkMessage2 message);

        void setMicMuted(boolean muted);

        void onAudienceReply(RtcLinkMicInfo info, int replyType);

        void showFailure(Throwable throwable);

        void showRetryInfo(List<Object> payOptions, String hint);

        void showRequestError(long userId, Throwable throwable);

        void showEnded();

        void showLeaveError(Throwable throwable);

        void showLoading();

        void hideLoading();

        void setInviteEnabled(boolean enabled);

        // What the request consumers tell the view: an invite sent or refused, the link left,
        // stopped, joined or not, the engine started, a check, a list or an apply failed.
        void onInviteSuccess(long userId, String secUid);

        void onInviteFailed(long userId, Throwable t);

        void onLeaveSuccess();

        void onLeaveFailed(Throwable t);

        void onStopSucceed();

        void onStopFailed(Throwable t);

        void onPermissionCheckFailed(Throwable t);

        void onLoadFailed();

        void onJoinFailed(Throwable t);

        void onEngineStarted();

        void onApplyFailed(Throwable t);

        void onApplySuccess(LinkApplyResult result, int linkMode);

        @Override
        Context getContext();
    }

    /**
     * Receives every event posted under the state key while the presenter is attached, including
     * the types 3, 4, 7 and 9 that this presenter posts itself. Only types 0, 1, 5 and 9 are acted
     * on.
     */
    private Observer<KVData> interactStateObserver = new Observer<KVData>() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public final void onChanged(KVData kvData) {
            if (PatchProxy.proxy(new Object[] {kvData}, this, patchRedirect, false, 12152).isSupported) {
                return;
            }
            handleStateChange(kvData);
        }
    };

    /**
     * A null KVData or null payload is ignored, and any other payload must be an
     * InteractStateChangeEvent. Type 0 fetches the list, 1 enables invites and checks the plugin,
     * 5 updates linkState and closes, and 9 withdraws.
     */
    private void handleStateChange(final KVData data) {
        if (PatchProxy.proxy(new Object[] {data}, this, patchRedirect, false, 12212).isSupported) {
            return;
        }
        if ((data == null) || data.getData() == null) {
            return;
        }
        InteractStateChangeEvent event = (InteractStateChangeEvent) data.getData();
        if (PatchProxy.proxy(new Object[] {event}, this, patchRedirect, false, 12228).isSupported) {
            return;
        }
        if (getViewInterface() == null) {
            return;
        }
        switch (event.type) {
            case 0:
                fetchList();
                break;
            case 1:
                getViewInterface().setInviteEnabled(true);
                checkInstallResource();
                break;
            case 5:
                // A value that is not an Integer keeps the current linkState; for example, an
                // Integer value of 3 sets linkState to 3.
                if (event.value instanceof Integer) {
                    linkState = ((Integer) event.value);
                }
                connecting = true;
                notifyLinkClosed();
                break;
            // Ignored while a join request is out. A viewer who is neither ready nor online sends
            // one leave, guarded by leaveSent. In all other cases the link is marked connecting
            // and closed.
            case 9:
                if ((!joinRequested)) {
                    if ((!guestReady && !online)) {

                        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12225).isSupported && !leaveSent) {
                            leaveSent = true;

                            ((AutoDisposeSingle) ApiServiceProvider.getInstance().create(LinkApi.class).leave(room
                                .getId()).as(autoDispose())).subscribe(new AudioStopSuccessConsumer(this),
                                new AudioStopErrorConsumer(this));
                        }
                    } else {
                        connecting = true;
                        notifyLinkClosed();
                    }
                }
                break;
        }

    }
}
