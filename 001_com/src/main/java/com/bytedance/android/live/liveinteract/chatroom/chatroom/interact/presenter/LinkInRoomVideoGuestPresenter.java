/*
 * Drives a viewer who takes part as a guest in a room's link session. It applies for a link,
 * answers invites, checks permissions and plugin install, joins and leaves the link channel, and
 * resets local state when the link ends. Requests go out through LinkApi and LinkAudienceApi, and
 * their results come back through consumer classes built with this presenter. State is shared
 * through the SessionStats and LinkPkDataManager singletons and through the DataCenter. That
 * store's "cmd_interact_state_change" events both drive this presenter (types 1 and 5) and are
 * published by it (3 on start, 4 on reset). attachView must run first, because it registers the
 * listeners and builds linkHelper; onDestroy leaves a live link, resets state and disposes.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.live.core.utils.ErrorHelper;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.linkpk.LinkPkDataManager;
import com.bytedance.android.live.liveinteract.api.BitFlags;
import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger;
import com.bytedance.android.live.liveinteract.api.log.LogErrorConsumer;
import com.bytedance.android.live.liveinteract.api.model.ban.BanRecord;
import com.bytedance.android.live.liveinteract.api.model.state.vendor.VendorConfig;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.BanDialogHelper;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.liveinteract.plantform.api.LinkAudienceApi;
import com.bytedance.android.live.liveinteract.plantform.base.GuestService;
import com.bytedance.android.live.liveinteract.plantform.core.GuestConnectPresenter;
import com.bytedance.android.live.liveinteract.plantform.core.LinkInteractListener;
import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventReporter;
import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventTracker;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livehostapi.foundation.IHostPlugin;
import com.bytedance.android.livehostapi.foundation.plugin.PluginResources;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.chatroom.event.InteractStateChangeEvent;
import com.bytedance.android.livesdk.chatroom.model.linkmic.RtcLinkMicInfo;
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.message.model.InviteAction;
import com.bytedance.android.livesdk.message.model.LinkMessage2;
import com.bytedance.android.livesdk.message.model.LinkMicGuideMessage;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.prompt.PermissionHelper;
import com.bytedance.android.livesdk.prompt.callback.PermissionMessages;
import com.bytedance.android.livesdkapi.config.LiveSdkConfig;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.state.CommerceReady;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.avframework.livestreamv2.core.interact.model.Config;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LinkInRoomVideoGuestPresenter extends BasePresenter<LinkInRoomVideoGuestPresenter.IView> implements OnMessageListener {
    /**
     * Class-wide hot-patch hook: most methods here first call PatchProxy.proxy and return early
     * when it reports isSupported, so their own body runs only when no patch handles them.
     */
    public static ChangeQuickRedirect quickRedirect;
    protected DataCenter dataCenter;
    public Room room;
    /**
     * May be null. It hears onInviteHandled after a successful leave, or after a failed one when
     * resetOnFailure is set; otherwise it hears onError.
     */
    public Callback listener;
    /**
     * Set by onLinkStarted and cleared by onLinkStopped; refreshState pushes it to the view.
     */
    public boolean linkActive;
    /** True each time the guest's link starts, false each time it is reset; the widget refreshes on each. */
    public final PublishSubject<Boolean> linkChanges = PublishSubject.create();
    /** The link was ended by an RTC engine error. */
    public boolean rtcErrorOccurred;
    /**
     * Decides what onRequestFailed does: when set, it resets as if the leave had succeeded; when
     * clear, it only reports the error to listener.
     */
    public boolean resetOnFailure;
    /**
     * Each entry receives every LinkMessage2 of type 12, in list order.
     */
    public List<LinkInteractListener> messageListeners = new ArrayList<>();
    /**
     * Keeps showInteractView to one call until onLinkStopped clears it. It is set by showInteract
     * and by message type 3.
     */
    public boolean interacting;
    public boolean speaking;
    /**
     * Built in attachView from the view's context. It stays null if no view was ever attached,
     * which is why onDestroy checks it.
     */
    GuestConnectPresenter linkHelper;
    /**
     * Set by joinChannel and cleared by onJoinFailed, so a second join cannot start while one is
     * pending.
     */
    boolean joining;
    /**
     * Set by state event 5 and cleared by onLinkStarted. While it is set, message type 3 skips
     * onLinkConnected.
     */
    boolean stopRequested;
    /**
     * Set by verifyPermission so repeated calls send only one permission check (GuestExtraCheckConsumer
     * and GuestErrorDispatchConsumer clear it).
     */
    boolean speakingRequesting;
    /**
     * requestLink does nothing while this is set, and sets it just before sending the apply.
     */
    boolean linkRequesting;
    /**
     * The media engine is started once per link (GuestEngineStartConsumer); engineBlocked keeps it
     * from starting at all.
     */
    boolean engineStarted;
    boolean engineBlocked;
    /**
     * Subscription of the last apply, disposed in onDestroy.
     */
    private Disposable applyDisposable;

    /**
     * Guard that lets only one leave request be in flight. Both onRequestSuccess and
     * onRequestFailed clear it.
     */
    private boolean leaving;
    /**
     * Set by message type 3, passed to listener.onInviteHandled once a leave completes, then
     * cleared.
     */
    private boolean pendingInvite;
    /**
     * Kept in a field so the instance registered in attachView is the same one removed in
     * onDestroy.
     */
    private Observer<KVData> stateObserver = this::onStateChanged;
    private SessionStats interactManager = SessionStats.getInstance();

    public LinkInRoomVideoGuestPresenter(Room room, DataCenter dataCenter) {
        this.room = room;
        this.dataCenter = dataCenter;
    }

    /**
     * Returns the session to idle. It publishes state event 4, sets SessionStats to 0, lets the
     * engine start again and emits false on linkChanges. The view callback comes last and is
     * skipped without a view, so the shared state is still reset after detach.
     */
    private void resetState() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 12377).isSupported) {
            return;
        }
        if (this.dataCenter != null) {
            this.dataCenter.put("cmd_interact_state_change", new InteractStateChangeEvent(4));
        }
        InteractEventReporter.log("resetStateToNormal");
        SessionStats.getInstance().setValue(Integer.valueOf(0));
        this.engineStarted = false;
        linkChanges.onNext(Boolean.FALSE);
        if (getView() == null) {
            return;
        }
        getView().onLinkReset();
    }

    /** Shows the guest's current link state on the view: linked while the link is on. */
    public final void refreshState() {
        if (getView() != null) {
            getView().updateLinkState(this.linkActive);
        }
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 12362).isSupported) {
            return;
        }
        // A leave is sent when the shared SessionStats value is 1 or 2 (onLinkStarted sets 2). Its
        // success is ignored and errors only reach LogErrorConsumer.
        if (2 == SessionStats.getInstance().value.intValue() || 1 == SessionStats.getInstance().value.intValue()) {
            ApiServiceProvider.getInstance().getService(LinkApi.class).leave(this.room.getId()).compose(RxUtils.createSubject()).subscribe(Functions.emptyConsumer(), new LogErrorConsumer());
        }
        // Any non-zero value, not only 1 or 2, leads to a local reset to 0.
        if (SessionStats.getInstance().value.intValue() != 0) {
            resetState();
        }
        // After this, state events no longer reach this presenter; it needs the dataCenter given
        // to the constructor to be non-null.
        this.dataCenter.removeObserver("cmd_interact_state_change", this.stateObserver);
        if (this.applyDisposable != null) {
            this.applyDisposable.dispose();
        }
        if (this.linkHelper != null) {
            this.linkHelper.disposables.dispose();
        }
        super.onDestroy();
    }

    private void onStateChanged(KVData data) {
        // Entries with no key or no data are ignored.
        if (!PatchProxy.proxy(new Object[]{data}, this, quickRedirect, false, 12346).isSupported && data != null && data.getKey() != null) {
            if (data.getData() == null) {
                return;
            }
            // Cast without a check, so only InteractStateChangeEvent values may be put under the
            // observed key.
            onStateChanged((InteractStateChangeEvent) data.getData());
        }
    }

    private void onStateChanged(InteractStateChangeEvent interactStateChangeEvent) {
        // Ignored without a view. Type 1 starts the permission and plugin flow, and type 5 marks a
        // stop request and shows the interact view. Types 3 and 4, which this presenter publishes
        // itself, fall to the default, so its own events do not loop back.
        if (PatchProxy.proxy(new Object[]{interactStateChangeEvent}, this, quickRedirect, false, 12352).isSupported || getView() == null) {
            return;
        }
        switch (interactStateChangeEvent.type) {
            case 1:
                startWithPermissions();
                return;
            case 5:
                this.stopRequested = true;
                showInteract();
                return;
            default:
                return;
        }
    }

    /**
     * Applies for a link with the anchor. It reports two events: the guest apply, with its
     * connection type, cart state and button source; then an audience apply whose type is always
     * voice. The apply's result goes to GuestLinkStartConsumer, which is given linkType, or to
     * GuestFailureConsumer.
     */
    public final void requestLink(int linkType) {
        boolean isCartShow;
        String connectionType;
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(linkType)}, this, quickRedirect, false, 12371).isSupported && !this.linkRequesting) {
            HashMap hashMap = new HashMap();
            // Only linkType 1 is reported as video; every other value, such as 2, is reported as
            // voice.
            if (linkType == 1) {
                connectionType = "video";
            } else {
                connectionType = "voice";
            }
            hashMap.put("guest_connection_type", connectionType);
            // The commerce entry may be absent; then the cart counts as hidden and "0" is
            // reported.
            CommerceReady commerceReady = (CommerceReady) this.dataCenter.get("cmd_douyin_commerce_ready");
            if (commerceReady != null) {
                isCartShow = commerceReady.isCartShow();
            } else {
                isCartShow = false;
            }
            if (isCartShow) {
                hashMap.put("is_cart_show", "1");
            } else {
                hashMap.put("is_cart_show", "0");
            }
            hashMap.put("connection_buttion_from", LinkPkDataManager.getInstance().extraInfo);
            EventTracker.getInstance().report("livesdk_guest_connection_apply", hashMap, new Object[]{Room.class, ReportBuilder.class});
            // Set before the request leaves, so a second call while it is set sends nothing.
            this.linkRequesting = true;
            HashMap hashMap2 = new HashMap();
            // The apply body is all strings: the linkType, the vendor and the fixed layout values
            // 29 and 1.
            hashMap2.put("link_type", String.valueOf(linkType));
            hashMap2.put("guest_supported_vendor", String.valueOf(VendorConfig.VENDOR));
            hashMap2.put("guest_supported_layout", String.valueOf(29));
            hashMap2.put("layout", String.valueOf(1));
            this.applyDisposable = ApiServiceProvider.getInstance().getService(LinkAudienceApi.class).apply(this.room.getId(), this.room.getOwnerUserId(), hashMap2).compose(RxUtils.createSubject()).subscribe(new GuestLinkStartConsumer(this, linkType), new GuestFailureConsumer(this));
            // This second patch point guards only the audience_connection_apply report; the apply
            // itself has already been sent.
            if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 12341).isSupported) {
                HashMap hashMap3 = new HashMap();
                if (this.room != null) {
                    hashMap3.put("room_type", this.room.getStreamType() == LiveMode.AUDIO ? "radio" : "video");
                }
                hashMap3.put("audience_connection_type", "voice");
                EventTracker.getInstance().report("audience_connection_apply", hashMap3, new Object[]{new ReportBuilder().eventType("live_detail").roomId("live").contentType("click"), ReportBuilder.class, Room.class});
            }
        }
    }

    /**
     * Sends the guest's answer (action) to invite requestId from senderId. Only an Agree answer
     * whose response has data changes local state. That path copies the RTC data into
     * LinkPkDataManager, sets the session type to 2, joins the channel, reports success and shows
     * a toast. Errors go to GuestBizErrorConsumer.
     */
    public final void replyToRequest(long requestId, String senderId, int action) {
        if (!PatchProxy.proxy(new Object[]{Long.valueOf(requestId), senderId, Integer.valueOf(action)}, this, quickRedirect, false, 12358).isSupported) {
            StringBuilder sb = new StringBuilder("reply : ");
            sb.append(action);
            InteractEventReporter.log(sb.toString());
            ((AutoDisposeObservable) ApiServiceProvider.getInstance().getService(LinkAudienceApi.class).reply(requestId, senderId, action, 1).compose(RxUtils.createSubject()).as(autoDispose())).subscribe(new Consumer<ApiResponse2<RtcLinkMicInfo>>() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void accept(ApiResponse2<RtcLinkMicInfo> response) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 12336).isSupported && response != null && response.data != null && action == InviteAction.Agree.ordinal()) {
                        RtcLinkMicInfo rtcLinkMicInfo = response.data;
                        LinkPkDataManager.getInstance().setLinkRoomId(rtcLinkMicInfo.rtcAppId);
                        LinkPkDataManager.getInstance().setOpponentId(rtcLinkMicInfo.accessKey);
                        LinkPkDataManager.getInstance().setPkMode(rtcLinkMicInfo.linkmicId);
                        // An empty string id turns the mic flag off and uses the numeric linkmicId
                        // as the anchor id. Otherwise the mic flag is on, the string id is the
                        // anchor id, and both sides' numeric ids are stored as member scores keyed
                        // by their string ids.
                        if (TextUtils.isEmpty(rtcLinkMicInfo.linkmicIdStr)) {
                            LinkPkDataManager.getInstance().setMicEnabled(false);
                            LinkPkDataManager.getInstance().setAnchorId(String.valueOf(rtcLinkMicInfo.linkmicId));
                        } else {
                            LinkPkDataManager.getInstance().setMicEnabled(true);
                            LinkPkDataManager.getInstance().setAnchorId(rtcLinkMicInfo.linkmicIdStr);
                            LinkPkDataManager.getInstance().putMemberScore(rtcLinkMicInfo.linkmicIdStr, Long.valueOf(rtcLinkMicInfo.linkmicId));
                            LinkPkDataManager.getInstance().putMemberScore(rtcLinkMicInfo.rivalLinkmicIdStr, Long.valueOf(rtcLinkMicInfo.rivalLinkmicId));
                        }
                        LinkPkDataManager.getInstance().setPkText(rtcLinkMicInfo.rtcExtInfo);
                        LinkPkDataManager.getInstance().linkType = rtcLinkMicInfo.confluenceType;
                        // count is set to 2 before joinChannel, and the report below reads it
                        // back, so guest_connection_type here is voice.
                        SessionStats.getInstance().count = 2;
                        LinkInRoomVideoGuestPresenter.this.joinChannel();
                        HashMap hashMap = new HashMap();
                        hashMap.put("guest_connection_type", SessionStats.getInstance().count == 1 ? "video" : "voice");
                        hashMap.put("type", "invite");
                        hashMap.put("relationship", String.valueOf(LinkInRoomVideoGuestPresenter.this.room.getOwner().getFollowInfo().getFollowStatus()));
                        CommerceReady commerceReady = (CommerceReady) LinkInRoomVideoGuestPresenter.this.dataCenter.get("cmd_douyin_commerce_ready");
                        boolean isCartShow = false;
                        if (commerceReady != null) {
                            isCartShow = commerceReady.isCartShow();
                        }
                        if (isCartShow) {
                            hashMap.put("is_cart_show", "1");
                        } else {
                            hashMap.put("is_cart_show", "0");
                        }
                        hashMap.put("connection_button_from", LinkPkDataManager.getInstance().extraInfo);
                        EventTracker.getInstance().report("livesdk_guest_connection_success", hashMap, new Object[]{new ReportBuilder(), Room.class});
                        if (action == InviteAction.Agree.ordinal()) {
                            ToastUtils.showToast(2131570902);
                        }
                    }
                }
            }, new GuestBizErrorConsumer(this));
        }
    }

    @Override
    public final void attachView(IView view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 12340).isSupported) {
            super.attachView(view);
            // With no message manager, no link messages arrive through this registration, and
            // onMessage is not called from it.
            if (!(this.messageManager == null)) {
                this.messageManager.addMessageListener(MessageType.LINK_MIC.getIntType(), this);
                this.messageManager.addMessageListener(MessageType.LINK_MIC_GUIDE_MESSAGE.getIntType(), this);
            }
            // Paired with the removeObserver in onDestroy.
            this.dataCenter.observeForever("cmd_interact_state_change", this.stateObserver);
            this.linkHelper = new GuestConnectPresenter(getView().getContext(), this.room, new GuestConnectPresenter.GuestCallback() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void onError(Throwable throwable) {
                    if (PatchProxy.proxy(new Object[]{throwable}, this, quickRedirect, false, 12325).isSupported) {
                        return;
                    }
                    // Only ApiException2 errors are shown. Code 31011 fetches the latest ban
                    // record (argument 13) and shows the ban dialog with it; any other code shows
                    // the generic error. Other throwable types are dropped.
                    if (throwable instanceof ApiException2) {
                        ApiException2 exception = (ApiException2) throwable;
                        if (exception.getErrorCode() == 31011) {
                            ((AutoDisposeSingle) ApiServiceProvider.getInstance().getService(LinkApi.class).getLatestBanRecord(13L).as(LinkInRoomVideoGuestPresenter.this.autoDispose())).subscribe(new Consumer<ApiResponse2<BanRecord>>() {
                                public static ChangeQuickRedirect quickRedirect;

                                @Override
                                public final void accept(ApiResponse2<BanRecord> response) throws Exception {
                                    if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 12324).isSupported) {
                                        BanDialogHelper.showBanDialog(LinkInRoomVideoGuestPresenter.this.getView().getContext(), response, 2131570800, 2131570836, "video_live_link");
                                    }
                                }
                            });
                            return;
                        }
                        ErrorHelper.showError(LinkInRoomVideoGuestPresenter.this.getView().getContext(), exception);
                    }
                }

                @Override
                public final void onResult(List<Object> list, String str) {
                }
            });
        }
    }

    /**
     * Clears leaving so another leave can be sent. It then tells listener whether an invite was
     * pending, clears that flag, and resets SessionStats and the local state, in that order.
     */
    final void onRequestSuccess(ApiResponse2 response) throws Exception {
        if (!PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 12381).isSupported) {
            this.leaving = false;
            if (this.listener != null) {
                this.listener.onInviteHandled(this.pendingInvite);
            }
            this.pendingInvite = false;
            SessionStats.getInstance().reset();
            resetState();
        }
    }

    /**
     * leaving is cleared in both branches. With resetOnFailure set, this logs and then does what
     * onRequestSuccess does. Otherwise local state is kept and only listener.onError hears of the
     * failure.
     */
    final void onRequestFailed(Throwable throwable) throws Exception {
        if (!PatchProxy.proxy(new Object[]{throwable}, this, quickRedirect, false, 12355).isSupported) {
            this.leaving = false;
            logThrowable(throwable);
            if (this.resetOnFailure) {
                if (this.listener != null) {
                    this.listener.onInviteHandled(this.pendingInvite);
                }
                this.pendingInvite = false;
                SessionStats.getInstance().reset();
                resetState();
                return;
            }
            if (this.listener != null) {
                this.listener.onError(throwable);
            }
        }
    }

    /**
     * Clearing joining lets joinChannel run again. Error 40001 rejects the link and resets
     * state. Any other error only shows a dialog and leaves state as is.
     */
    final void onJoinFailed(Throwable throwable) throws Exception {
        if (!PatchProxy.proxy(new Object[]{throwable}, this, quickRedirect, false, 12373).isSupported) {
            logThrowable(throwable);
            InteractEventReporter.log("join channel failed", throwable.getMessage());
            this.joining = false;
            if ((throwable instanceof ApiException2) && ((ApiException2) throwable).getErrorCode() == 40001) {
                // getView() is used without a null check, so this must run only while a view is
                // attached.
                getView().onLinkRejected();
                resetState();
                return;
            }
            getView().showErrorDialog(throwable);
        }
    }

    /**
     * Entry point for state event type 1. It needs a view whose context resolves to an activity,
     * or nothing happens. It asks for microphone, camera and storage permission. On grant it logs,
     * installs the interact plugin and continues in initOrVerifyPermission. A denial or an install
     * failure ends the flow silently. The ActivityRecreateRunnable built from the activity is
     * handed to onDismiss.
     */
    public final void startWithPermissions() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 12345).isSupported && getView() != null) {
            Context context = getView().getContext();
            Activity activity = ActivityUtils.getActivity(context);
            if (activity != null) {
                PermissionHelper.with(activity).onDismiss(new ActivityRecreateRunnable(activity)).request(new PermissionMessages() {
                    public static ChangeQuickRedirect quickRedirect;

                    public final void onGranted(String... permissions) {
                        if (!PatchProxy.proxy(new Object[]{permissions}, this, quickRedirect, false, 12327).isSupported) {
                            LiveInteractLogger.logPermissionGranted();
                            // The install check runs even if the plugin is present;
                            // initOrVerifyPermission tests isInstalled again and then takes its
                            // direct path.
                            PluginResources.LiveResource.checkInstall(context, "interact", new IHostPlugin.InstallListener() {
                                public static ChangeQuickRedirect quickRedirect;

                                @Override
                                public final void onSuccess(String str) {
                                    if (!PatchProxy.proxy(new Object[]{str}, this, quickRedirect, false, 12326).isSupported) {
                                        LinkInRoomVideoGuestPresenter.this.initOrVerifyPermission();
                                    }
                                }

                                @Override
                                public final void onFailure(String str) {
                                }
                            });
                        }
                    }

                    public final void onDenied(String... permissions) {
                    }
                }, "android.permission.RECORD_AUDIO", "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
    }

    /**
     * If the plugin is already installed, the broadcast service is initialised and the permission
     * check runs right away. Otherwise the plugin is installed and short-video resources are
     * loaded (LinkInRoomVideoGuestPresenter$3); once they are ready (state 2, BroadcastStateConsumer)
     * the same two steps follow, any other state is a toast. A load error stops the flow.
     */
    private void initOrVerifyPermission() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 12344).isSupported && getView() != null) {
            Context context = getView().getContext();
            if (PluginResources.LiveResource.isInstalled()) {
                ServiceManager.getService(IBroadcastService.class).init();
                verifyPermission();
                return;
            }
            PluginResources.LiveResource.checkInstall(context, "interact", new LinkInRoomVideoGuestPresenter$3(this));
        }
    }

    /** The broadcast is ready (BroadcastStateConsumer): the permission check runs. */
    final void onBroadcastReady() {
        verifyPermission();
    }

    /**
     * The start is logged on every call, but only the first call sends the check while
     * speakingRequesting is set.
     */
    public final void verifyPermission() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 12357).isSupported) {
            LiveInteractLogger.logVerifyStart();
            if (!this.speakingRequesting) {
                // Sends check type 1 with the room id and anchor id. Results go to
                // GuestExtraCheckConsumer or GuestErrorDispatchConsumer and are bound to this
                // presenter's autoDispose.
                this.speakingRequesting = true;
                ((AutoDisposeSingle) ApiServiceProvider.getInstance().getService(LinkApi.class).checkPermissionV1(this.room.getId(), this.room.getOwnerUserId(), 1).as(autoDispose())).subscribe(new GuestExtraCheckConsumer(this), new GuestErrorDispatchConsumer(this));
            }
        }
    }

    /**
     * Marks the link live: it clears stopRequested and speaking, publishes state event 3, sets
     * SessionStats to 2 and emits true on linkChanges. Event 3 hits the default branch of
     * onStateChanged, so it does not re-enter this presenter.
     */
    public final void onLinkStarted() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 12348).isSupported) {
            this.linkActive = true;
            this.stopRequested = false;
            this.speaking = false;
            this.dataCenter.put("cmd_interact_state_change", new InteractStateChangeEvent(3));
            SessionStats.getInstance().setValue(Integer.valueOf(2));
            linkChanges.onNext(Boolean.TRUE);
        }
    }

    /**
     * Clearing interacting lets the next showInteract show the view again. The leave that follows
     * is dropped by its own guard if one is already in flight.
     */
    public final void onLinkStopped() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 12372).isSupported) {
            this.interacting = false;
            this.linkActive = false;
            leaveChannel();
        }
    }

    public final void showInteract() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 12374).isSupported && getView() != null && !this.interacting) {
            this.interacting = true;
            getView().showInteractView();
        }
    }

    /**
     * The response passes through LinkControlPresenter::checked before GuestResponseConsumer sees
     * it. An exception thrown inside that map goes to GuestErrorForwardConsumer, as RxJava routes
     * any map failure to onError.
     */
    public void leaveChannel() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 12361).isSupported) {
            if (this.leaving) {
                return;
            }
            this.leaving = true;
            ((AutoDisposeSingle) ApiServiceProvider.getInstance().getService(LinkApi.class).leave(this.room.getId()).map(LinkControlPresenter::checked).as(autoDispose())).subscribe(new GuestResponseConsumer(this), new GuestErrorForwardConsumer(this));
        }
    }

    public final void joinChannel() {
        // Only one join request at a time. The guard is cleared in onJoinFailed.
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 12354).isSupported && !this.joining) {
            InteractEventReporter.log("join channel");
            this.joining = true;
            ((AutoDisposeSingle) ApiServiceProvider.getInstance().getService(LinkApi.class).joinChannelV1(this.room.getId()).map(LinkControlPresenter::checked).as(autoDispose())).subscribe(new GuestEngineStartConsumer(this), new GuestErrorConsumer(this));
            // Reports audience_connection_success with a fixed video type as soon as the join is
            // sent, before its result arrives.
            if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 12376).isSupported) {
                HashMap hashMap = new HashMap();
                if (this.room != null) {
                    hashMap.put("room_type", this.room.getStreamType() == LiveMode.AUDIO ? "radio" : "video");
                }
                hashMap.put("audience_connection_type", "video");
                EventTracker.getInstance().report("audience_connection_success", hashMap, new Object[]{new ReportBuilder().eventType("live_detail").roomId("live").contentType("click"), ReportBuilder.class, Room.class});
            }
        }
    }

    public final long getUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 12339);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return ServiceManager.getService(UserHostService.class).user().getId();
    }

    /**
     * Picks the RTC vendor. A forced Zego flag wins; otherwise the INTERACT_VENDOR setting is
     * used, or LinkPkDataManager.pkStatus when that setting is 0. The value 1 maps to Agora, 2 to
     * Zego and 4 to Byte; any other value, such as 3, maps to Agora. For example, setting 0 with
     * pkStatus 4 gives BYTE.
     */
    public final Config.Vendor getVendor() {
        int vendorType;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 12367);
        if (result.isSupported) {
            return (Config.Vendor) result.result;
        }
        if (LiveSdkConfig.forceZegoVendor) {
            return Config.Vendor.ZEGO;
        }
        if (LiveConfigSettingKeys.INTERACT_VENDOR.getValue().intValue() == 0) {
            vendorType = LinkPkDataManager.getInstance().pkStatus;
        } else {
            vendorType = LiveConfigSettingKeys.INTERACT_VENDOR.getValue().intValue();
        }
        switch (vendorType) {
            case 1:
                return Config.Vendor.AGORA;
            case 2:
                return Config.Vendor.ZEGO;
            case 4:
                return Config.Vendor.BYTE;
            default:
                return Config.Vendor.AGORA;
        }
    }

    @Override
    public void onMessage(IMessage message) {
        // Ignored without a view. A guide message of type 1 may raise the apply tip. A
        // LinkMessage2 is handled by its messageType: 2 stores the opponent data, reports and
        // joins; 3 resets counters, marks an invite pending and shows the interact view; 12 stores
        // the pk id and forwards the message.
        if (!PatchProxy.proxy(new Object[]{message}, this, quickRedirect, false, 12349).isSupported && getView() != null) {
            if (message instanceof LinkMicGuideMessage) {
                LinkMicGuideMessage guideMessage = (LinkMicGuideMessage) message;
                if (guideMessage.guideType == 1) {
                    boolean booleanValue = this.dataCenter.get("data_more_dialog_is_show_interact_more", Boolean.FALSE).booleanValue();
                    // True only when a guest controller exists, its state is 0, and
                    // BitFlags.hasAllFlags finds flag 2 in data_link_state (missing state counts
                    // as 0).
                    boolean canApply = (GuestService.GuestLocator.locate() == null || GuestService.GuestLocator.locate().getGuestController() == null || !BitFlags.hasAllFlags(this.dataCenter.get("data_link_state", Integer.valueOf(0)).intValue(), 2) || GuestService.GuestLocator.locate().getGuestController().getState() != 0) ? false : true;
                    // 86400000 ms is 24 hours, so the tip needs more than a day since
                    // lastApplyTipTime; a tip 23 hours ago blocks it.
                    boolean tipExpired = System.currentTimeMillis() - LivePluginProperties.lastApplyTipTime.getValue().longValue() > 86400000L;
                    boolean booleanValue2 = this.dataCenter.get("data_promotion_card_container_show", Boolean.FALSE).booleanValue();
                    // The tip is raised only while the interact-more dialog shows and no promotion
                    // card does.
                    if (booleanValue && canApply && tipExpired && !booleanValue2) {
                        this.dataCenter.put("cmd_apply_tips", Boolean.TRUE);
                    }
                }
            }
            if (message instanceof LinkMessage2) {
                LinkMessage2 linkMessage = (LinkMessage2) message;
                switch (linkMessage.messageType) {
                    case 2:
                        LinkPkDataManager.getInstance().opponentId = linkMessage.opponentId;
                        LinkPkDataManager.getInstance().linkRoomId = linkMessage.linkRoomId;
                        LinkPkDataManager.getInstance().defaultText = linkMessage.defaultText;
                        LinkPkDataManager.getInstance().pkText = linkMessage.pkText;
                        // Without a pk id, the sender's user id as a string is used instead.
                        if (TextUtils.isEmpty(linkMessage.pkId)) {
                            LinkPkDataManager.getInstance().pkId = String.valueOf(linkMessage.userId);
                        } else {
                            LinkPkDataManager.getInstance().pkId = linkMessage.pkId;
                        }
                        HashMap hashMap = new HashMap();
                        // count 1 reports video, any other value voice; the value is whatever the
                        // last setter left.
                        hashMap.put("guest_connection_type", SessionStats.getInstance().count == 1 ? "video" : "voice");
                        hashMap.put("type", "apply");
                        hashMap.put("relationship", String.valueOf(this.room.getOwner().getFollowInfo().getFollowStatus()));
                        CommerceReady commerceReady = (CommerceReady) this.dataCenter.get("cmd_douyin_commerce_ready");
                        boolean isCartShow = false;
                        if (commerceReady != null) {
                            isCartShow = commerceReady.isCartShow();
                        }
                        if (isCartShow) {
                            hashMap.put("is_cart_show", "1");
                        } else {
                            hashMap.put("is_cart_show", "0");
                        }
                        hashMap.put("connection_button_from", LinkPkDataManager.getInstance().extraInfo);
                        EventTracker.getInstance().report("livesdk_guest_connection_success", hashMap, new Object[]{new ReportBuilder(), Room.class});
                        InteractEventTracker.trackApply(linkMessage.getMessageId());
                        // The join comes last; joining makes it a no-op while an earlier join is
                        // pending.
                        joinChannel();
                        return;
                    case 3:
                        SessionStats.getInstance().reset();
                        // Type 3 still runs while a stop is requested; only onLinkConnected is
                        // skipped then.
                        if (getView() != null && !this.stopRequested) {
                            getView().onLinkConnected();
                        }
                        this.pendingInvite = true;
                        InteractEventTracker.trackCancel(linkMessage.getMessageId());
                        // Same guard as showInteract, written inline.
                        if (!this.interacting) {
                            this.interacting = true;
                            getView().showInteractView();
                            return;
                        }
                        return;
                    case 12:
                        if (TextUtils.isEmpty(linkMessage.pkId)) {
                            LinkPkDataManager.getInstance().setPkId(String.valueOf(linkMessage.userId));
                        } else {
                            LinkPkDataManager.getInstance().setPkId(linkMessage.pkId);
                        }
                        InteractEventTracker.trackReply(linkMessage.getMessageId(), linkMessage.extra);
                        // messageListeners must not change while this loop runs, or the ArrayList
                        // iterator throws ConcurrentModificationException.
                        for (LinkInteractListener messageListener : this.messageListeners) {
                            messageListener.onLinkMessage(linkMessage);
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * The widget side of this presenter. The default methods map the names that the result
     * consumers call onto the base callbacks, so a view implements only those base callbacks and
     * the four refusal callbacks.
     */
    public interface IView extends IWidget {
        void onApplyCanceled();

        void onApplySuccess(int linkType);

        void onApplyFailed(Throwable throwable);

        void onPermissionGranted();

        void showErrorDialog(Throwable throwable);

        void onJoinChannelSuccess();

        void onPermissionDenied(Throwable throwable);

        void onLeaveSuccess();

        void showInteractView();

        @Override
        Context getContext();

        void onLinkFinished();

        void onLinkConnected();

        void onLinkClosed();

        void onLinkRejected();

        void onLinkReset();

        /** Shows the guest's bar while {@code linked}, hides it otherwise. */
        void updateLinkState(boolean linked);

        /** The link's channel is joined: the media engine starts; with none, the joined channel starts the link. */
        default void startEngine() {
            onJoinChannelSuccess();
        }

        /** The server's check let the viewer link (the form the check's consumers name). */
        default void onSpeakingSuccess() {
            onPermissionGranted();
        }

        default void onSpeakingFailed(Throwable throwable) {
            onPermissionDenied(throwable);
        }

        /** The apply of {@code linkType} went through (the form the apply's consumers name). */
        default void onLinkStarted(int linkType) {
            onApplySuccess(linkType);
        }

        default void onLinkStartFailed(Throwable throwable) {
            onApplyFailed(throwable);
        }

        /** The check refused: the link with this anchor is paid (31002). */
        void onNeedPay();

        /** The check refused: the anchor turned the viewer down (31009). */
        void onApplyRejected();

        /** The check refused: the viewer must verify who they are first (20089). */
        void onVerifyRequired();

        /** The check refused: the viewer may not link (20048). */
        void onPermissionDenied();
    }

    /**
     * Hears how a leave ended: onInviteHandled with whether an invite was pending, or onError when
     * a failed leave is not reset.
     */
    public interface Callback {
        void onInviteHandled(boolean invited);

        void onError(Throwable throwable);
    }
}
