/*
 * Shows the official channel header of a live room: the channel avatar, name, optional
 * description, a certification badge and a follow button that animates once a follow succeeds.
 * onInit binds the views and click handlers, and onLoad reads the room, the anchor flag, the enter
 * source and the user centre from dataCenter. onLoad then fills the header, asks the server for
 * the channel user's current follow state and subscribes to dataCenter keys that onChanged
 * dispatches on. followAnchor either opens a login dialog, setting followPending so the follow is
 * retried after login, or sends the follow request, whose result reaches onFollowResult. Async
 * work collected in disposables and the dataCenter observers are released in onUnload.
 */
package com.bytedance.android.livesdk.microom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.core.setting.LoginGuideUtils;
import com.bytedance.android.live.core.utils.ErrorHelper;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.fanclub.FanClubService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.analytics.model.ActionLog;
import com.bytedance.android.livesdk.analytics.model.FollowLog;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.chatroom.event.LoginEvent;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.floatwindow.FloatWindowManager;
import com.bytedance.android.livesdk.user.BaseObserver;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdk.user.FollowRequest;
import com.bytedance.android.livesdk.user.LoginDialogBuilder;
import com.bytedance.android.livesdk.user.base.BaseRequestBuilder;
import com.bytedance.android.livesdk.user.follow.FollowRequestBuilder;
import com.bytedance.android.livesdk.utils.LiveRoomUtils;
import com.bytedance.android.livesdk.widget.VHeadView;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.bytedance.android.livesdkapi.depend.model.live.OfficialChannelInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Each overridable method first calls PatchProxy.proxy with its own numeric id and returns at once
 * when the result reports isSupported, so none of the body below runs in that case.
 */
public class MicRoomChannelInfoWidget extends LiveRecyclableWidget implements Observer<KVData>, WeakHandler.IHandler {
    public static ChangeQuickRedirect quickRedirect;
    private static final String TAG;
    /**
     * Cubic Bézier curves built from the control points in the static block; onFollowResult
     * assigns them to the individual follow animators.
     */
    private static final Interpolator easeInOutInterpolator;
    private static final Interpolator easeOutCubicInterpolator;
    private static final Interpolator easeOutQuartInterpolator;
    public View followContainer;
    public View guideView;
    TextView nameView;
    public ImageView arrowView;
    /**
     * Set when followAnchor has to ask for login first; the login branch of onChanged consumes it
     * to retry the follow, and onUnload resets it.
     */
    boolean followPending;
    /**
     * Holds the user query and badge load started in onLoad; onUnload clears it so no result lands
     * on an unloaded widget.
     */
    private final CompositeDisposable disposables;
    private CurrentUser userCenter;
    private Room room;
    private boolean isAnchor;
    private String enterLiveSource;
    private View keyboardPanel;
    View followButton;
    private View followWrapper;
    private VHeadView avatarView;
    private TextView subtitleView;
    private FragmentActivity activity;
    /**
     * Created in onLoad on the main looper; handleMsg does nothing, and onUnload only removes its
     * pending callbacks.
     */
    private WeakHandler handler;

    public MicRoomChannelInfoWidget() {
        this.disposables = new CompositeDisposable();
        this.followPending = false;
    }

    static {
        TAG = MicRoomChannelInfoWidget.class.getName();
        // Control points (.42, 0) and (.58, 1) give a symmetric ease-in-out; the other two curves
        // start fast and settle slowly.
        easeInOutInterpolator = PathInterpolatorCompat.create(.42f, 0.f, .58f, 1.f);
        easeOutCubicInterpolator = PathInterpolatorCompat.create(.09f, 0.f, .22f, 1.f);
        easeOutQuartInterpolator = PathInterpolatorCompat.create(.09f, 0.f, 0.f, 1.f);
    }

    /**
     * Runs before onLoad, so it only binds views and listeners and reads no room data.
     */
    public void onInit(Object[] arr) {
        if (PatchProxy.proxy(new Object[]{arr}, this, quickRedirect, false, 35388).isSupported) {
            return;
        }
        this.keyboardPanel = contentView.findViewById(2131165517);
        this.followButton = contentView.findViewById(2131165517);
        this.followWrapper = contentView.findViewById(2131171872);
        this.followContainer = contentView.findViewById(2131168459);
        this.guideView = contentView.findViewById(2131168449);
        this.avatarView = (VHeadView) contentView.findViewById(2131168843);
        this.nameView = (TextView) contentView.findViewById(2131172565);
        this.subtitleView = (TextView) contentView.findViewById(2131166571);
        this.arrowView = (ImageView) contentView.findViewById(2131168467);
        // The arrow starts at zero scale and stays invisible until the follow animation in
        // onFollowResult scales it up; the end listener there sets it back to zero.
        this.arrowView.setScaleX(0.f);
        this.arrowView.setScaleY(0.f);
        // On screens narrower than 500 pixels the channel name is capped at 100 pixels wide, so a
        // long name cannot push the follow button off the row.
        if (UIUtils.getScreenWidth(this.context) < 500) {
            this.nameView.setMaxWidth(100);
        }
        // Tapping the guide text and tapping the follow button both go through followAnchor, which
        // handles the logged-out case itself.
        this.guideView.setOnClickListener(v -> followAnchor());
        // the channel's name and avatar open its programme
        View.OnClickListener openShows = v -> new CarouselListDialog(context, dataCenter).show();
        this.avatarView.setOnClickListener(openShows);
        this.nameView.setOnClickListener(openShows);
        // Any exception from loading the background drawable is swallowed, leaving the container
        // with its layout background; onFollowResult animates the colour only if the background is
        // a GradientDrawable.
        try {
            this.followContainer.setBackgroundDrawable(this.getContext().getResources().getDrawable(2130843945));
        } catch (Exception ignored) {
        }
        this.followButton.setOnClickListener(v -> followAnchor());
    }

    public int getLayoutId() {
        return 2131693503;
    }

    /**
     * Runs after onInit; every view field used here has already been bound.
     */
    public void onLoad(Object[] arr) {
        String id;
        if (PatchProxy.proxy(new Object[] { arr }, this, quickRedirect, false, 35389).isSupported) {
            return;
        }
        // These dataCenter values are cast without null checks; a missing data_is_anchor would
        // fail when unboxed to a boolean.
        this.room = (Room) this.dataCenter.get("data_room");
        this.isAnchor = (Boolean) this.dataCenter.get("data_is_anchor");
        this.enterLiveSource = (String) this.dataCenter.get("log_enter_live_source");
        this.userCenter = (CurrentUser) this.dataCenter.get("data_user_center");
        // The widget's context is expected to be a FragmentActivity; followAnchor passes it to the
        // guide helper and to the follow request.
        this.activity = (FragmentActivity) this.context;
        followContainer.setVisibility(View.VISIBLE);
        // For the anchor the follow button is hidden, and the final right margin on the follow
        // wrapper is 12dp.
        if (this.isAnchor) {
            this.setRightMargin((int) UIUtils.dip2Px(this.getContext(), 6.0f));
            followContainer.setVisibility(View.GONE);
            this.setRightMargin((int) UIUtils.dip2Px(this.getContext(), 12.0f));
        }
        if (!this.isAnchor) {
            // Returning here, when the room has no channel info or channel user, also skips
            // filling the header, creating the handler and registering every dataCenter observer
            // below.
            OfficialChannelInfo officialChannelInfo = this.room.officialChannelInfo;
            if (officialChannelInfo == null) {
                return;
            }
            if (officialChannelInfo.user == null) {
                return;
            }
            // Fetches the channel user on an IO thread and hands the mapped result to
            // ChannelFollowConsumer on the main thread; query errors are dropped by NoOpConsumer.
            disposables.add(
                    userCenter.queryUser(officialChannelInfo.user.getId(), officialChannelInfo.user.getSecUid())
                            .map(UserFromResponseMapper.INSTANCE)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ChannelFollowConsumer(this, officialChannelInfo), NoOpConsumer.INSTANCE));
        }
        // This header-fill block runs for both anchor and viewer, but only while the view is still
        // valid and the channel has a user.
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 35391).isSupported) {
            if (isViewValid()) {
                OfficialChannelInfo officialChannelInfo = this.room.officialChannelInfo;
                if (officialChannelInfo != null && officialChannelInfo.user != null) {
                    User anchorId = officialChannelInfo.user;
                    if (!PatchProxy.proxy(new Object[] { anchorId }, this, quickRedirect, false, 35380)
                            .isSupported) {
                        if (anchorId != null) {
                            // Builds a JSON-like log line with the avatar uri (empty when there is
                            // none), the user id and the nickname; for example id 42 named Ann
                            // without an avatar gives {"uri":"","anchor_id":"42","name":"Ann"}.
                            id =
                                    "{\"uri\":\""
                                            + (anchorId.getAvatarThumb() != null
                                                    ? anchorId.getAvatarThumb().toString()
                                                    : "")
                                            + "\","
                                            + ("\"anchor_id\":\"" + anchorId.getId() + "\",")
                                            + ("\"name\":\"" + anchorId.getNickName() + "\"}");
                        } else {
                            id = "null";
                        }
                        LiveLogger.error("updateUserInfo", id);
                    }
                    if (anchorId != null) {
                        // The header shows the channel name and description from
                        // OfficialChannelInfo while the avatar comes from the channel user; the
                        // second argument to bindImage is the placeholder drawable.
                        avatarView.setVAble(false);
                        ImageLoader.bindImage(
                                avatarView, anchorId.getAvatarThumb(), 2130844728);
                        nameView.setText(officialChannelInfo.channelName);
                        // The subtitle is only made visible when a description exists; with a null
                        // description its visibility is left as the layout set it.
                        if (officialChannelInfo.description != null) {
                            UIUtils.setViewVisibility(subtitleView, View.VISIBLE);
                            subtitleView.setText(officialChannelInfo.description);
                        }
                        // Only enterprise-verified users with authentication info get the badge;
                        // the bitmap is loaded asynchronously and placed at the end (right) of the
                        // name text.
                        if (anchorId.isEnterpriseVerify() && anchorId.mAuthenticationInfo != null) {
                            Disposable subscribe;
                            subscribe =
                                    ImageLoader.loadBitmap(
                                                    anchorId.mAuthenticationInfo
                                                            .authenticationBadge)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(
                                                    badge -> nameView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                                            new android.graphics.drawable.BitmapDrawable(context.getResources(), badge), null),
                                                    NoOpConsumer.INSTANCE);
                            disposables.add(subscribe);
                        }
                        // A channel that is already followed hides the follow button and widens
                        // the right margin to 12dp, the same layout the anchor gets.
                        if (anchorId.isFollowing()) {
                            followContainer.setVisibility(View.GONE);
                            this.setRightMargin((int) UIUtils.dip2Px(this.getContext(), 12.0f));
                        }
                        // The anchor is the current user: nothing to follow
                        if (TTLiveSDKContext.getHostService()
                                .userCenter()
                                .getCurrentUserId()
                                == (anchorId.getId())) {
                            followContainer.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        // Registration order does not matter here: onChanged dispatches purely on the key. Some
        // keys use observeForever and the rest use observe; removeObserver in onUnload detaches
        // this widget from all of them.
        this.handler = new WeakHandler(this.context.getMainLooper(), this);
        this.dataCenter
                .observeForever("data_anchor_ticket_count", this)
                .observeForever("data_current_room_ticket_count", this)
                .observeForever("data_login_event", this)
                .observe("data_member_message", this)
                .observe("cmd_send_gift", this)
                .observeForever("data_keyboard_status", this)
                .observeForever("data_keyboard_status_douyin", this)
                .observe("data_user_in_room", this)
                .observe("cmd_dismiss_dialog_end", this)
                .observe("data_xt_followed_change", this)
                .observe("cmd_wanna_follow_anchor", this);
    }

    /**
     * Of the keys registered in onLoad, only four have a case below; values for every other key
     * fall out of the switch and are ignored.
     */
    public void onChanged(KVData kvData) {
        if (PatchProxy.proxy(new Object[] {kvData}, this, quickRedirect, false, 35394).isSupported) {
            return;
        }
        if (!isViewValid()) {
            return;
        }
        if (kvData == null) {
            return;
        }
        if (TextUtils.isEmpty(kvData.getKey())) {
            return;
        }
        OfficialChannelInfo officialChannelInfo;
        switch (kvData.getKey()) {
            case "cmd_wanna_follow_anchor":
                // An external follow request is honoured only while the follow guide is visible,
                // i.e. the button has not been hidden because the channel is already followed or
                // the follow animation has just ended.
                if (guideView.getVisibility() == View.VISIBLE) {
                    followAnchor();
                }
                return;
            case "data_keyboard_status_douyin":
                // When this keyboard flag is true the whole widget container is hidden, and it is
                // shown again when the flag turns false; the value is unboxed directly, so it must
                // be a non-null Boolean.
                boolean visible = (boolean) kvData.getData();
                UIUtils.setViewVisibility(containerView, visible ? View.GONE : View.VISIBLE);
                return;
            case "data_keyboard_status":
                boolean visible2 = (boolean) kvData.getData();
                // The other keyboard flag only toggles keyboardPanel, which is looked up with the
                // same view id as the follow button in onInit.
                keyboardPanel.setVisibility(visible2 ? View.GONE : View.VISIBLE);
                return;
            case "data_login_event":
                // A logout event does nothing; after a login, the follow state is fetched again
                // because it may differ for the newly logged-in user.
                if (((LoginEvent) kvData.getData()).loggedIn) {
                    officialChannelInfo = room.officialChannelInfo;
                    if (officialChannelInfo == null) {
                        return;
                    }
                    if (officialChannelInfo.user == null) {
                        return;
                    }
                    ((AutoDisposeSingle)
                                    TTLiveSDKContext.getHostService()
                                            .userCenter()
                                            .queryUser(officialChannelInfo.user.getId(), officialChannelInfo.user.getSecUid())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .map(UserFromResponseMapper.INSTANCE)
                                            .as(autoDispose()))
                            .subscribe(new ChannelFollowConsumer(this, room.officialChannelInfo), NoOpConsumer.INSTANCE);
                    // Retries a follow that was started before login; the flag is cleared first so
                    // followAnchor's own login branch cannot loop, because the user is now logged
                    // in.
                    if (followPending) {
                        followPending = false;
                        followAnchor();
                    }
                }
                return;
        }
    }

    /**
     * Called from the two click listeners, from the wanna-follow command and after login. It needs
     * a valid view and, past the login check, a non-null room.
     */
    public final void followAnchor() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 35378).isSupported) {
            return;
        }
        if (!isViewValid()) {
            return;
        }
        // Not logged in yet: ask the user to log in first
        if (!TTLiveSDKContext.getHostService().userCenter().isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("enter_from", "live_detail");
            bundle.putString("action_type", "follow");
            bundle.putString("source", "live");
            bundle.putString("v1_source", "follow");
            // Remembers the intent so the login branch in onChanged can repeat the follow
            // automatically once login succeeds.
            this.followPending = true;
            TTLiveSDKContext.getHostService().userCenter()
                    .login(
                            context,
                            LoginDialogBuilder.create()
                                    .setTitle(LoginGuideUtils.getFromFollowText())
                                    .setImageUrl(LoginGuideUtils.getImageUrlFromFollow())
                                    .setEnterFrom("live_detail")
                                    .setActionType("follow")
                                    .setSource("live")
                                    .setFromType(1)
                                    .build())
                    .subscribe(
                            new BaseObserver());
            return;
        }
        // The guide helper receives the activity captured in onLoad; it is skipped when onLoad has
        // not run.
        if (activity != null) {
            TTLiveSDKContext.getHostService()
                    .guideHelper()
                    .checkAndShowGuide(
                            activity,
                            "live",
                            context.getResources().getString(2131572151));
        }
        // With no channel info the method ends here without sending a request or a tracking event.
        OfficialChannelInfo officialChannelInfo = room.officialChannelInfo;
        if (officialChannelInfo != null) {
            if (officialChannelInfo.user == null) {
                return;
            }
            User anchorId = officialChannelInfo.user;
            // Each builder setter returns the base builder type, hence the repeated casts back to
            // FollowRequestBuilder. The result is observed on the main thread and bound to the
            // widget's lifetime through getAutoUnbindTransformer.
            TTLiveSDKContext.getHostService().userCenter()
                    .follow(
                            ((FollowRequestBuilder) ((FollowRequestBuilder) ((FollowRequestBuilder) ((FollowRequestBuilder)
                                    ((FollowRequestBuilder) ((FollowRequestBuilder) ((FollowRequestBuilder) ((FollowRequestBuilder)
                                    FollowRequest.newBuilder().userId(anchorId.getId())
                                    .requestId(this.room.getRequestId()))
                                    .enterLiveSource(this.enterLiveSource))
                                    .source("live"))
                                    .roomId(this.room.getId()))
                                    .roomLabels(this.room.getLabels()))
                                    .activity(this.activity))
                                    .enterFrom("live_detail"))
                                    .actionType("follow"))
                                    .build())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.getAutoUnbindTransformer())
                    .subscribe(
                            new io.reactivex.Observer<ActionResult>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public final void onSubscribe(Disposable disposable) {}

                                public final void onNext(ActionResult actionResult) {
                                    if (PatchProxy.proxy(
                                                    new Object[] {actionResult},
                                                    this,
                                                    changeQuickRedirect,
                                                    false,
                                                    35373)
                                            .isSupported) {
                                        return;
                                    }
                                    onFollowResult(actionResult);
                                }

                                // On failure the follow button is shown again and the error is
                                // displayed, but only while the view is still valid.
                                public final void onError(Throwable th) {
                                    if (PatchProxy.proxy(
                                                    new Object[] {th},
                                                    this,
                                                    changeQuickRedirect,
                                                    false,
                                                    35372)
                                            .isSupported) {
                                        return;
                                    }
                                    if (!isViewValid()) {
                                        return;
                                    }
                                    setFollowVisibility(View.VISIBLE);
                                    ErrorHelper.showError(context, th);
                                }

                                public final void onComplete() {}
                            });
            // The tracking event is sent as soon as the request is issued, not after it succeeds;
            // any exception while building or sending it is swallowed so tracking cannot disturb
            // the follow.
            try {
                HashMap hashMap = new HashMap();
                hashMap.put("growth_deepevent", "1");
                hashMap.put(
                        "live_type",
                        LiveRoomUtils.instance.getRoomTypeName(room.getStreamType()));
                hashMap.putAll(LiveRoomUtils.instance.getInteractParams(room));
                // is_gaming is reported as "1" when the broadcast service says a game is being
                // played, otherwise "0".
                String boolStr =
                        ServiceManager.getService(IBroadcastService.class).isPlayingGame() ? "1" : "0";
                hashMap.put("is_gaming", boolStr);
                EventTracker.inst()
                        .sendLog(
                                "livesdk_follow",
                                hashMap,
                                new Object[] {
                                    new FollowLog("live", anchorId.getId()),
                                    new ReportBuilder().roomId("live_interact").eventType("live_detail"),
                                    Room.class,
                                    ActionLog.class
                                });
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Changes only followWrapper's right margin, and only when its layout params are LinearLayout
     * params; otherwise the call has no effect.
     */
    void setRightMargin(int i) {
        if (PatchProxy.proxy(new Object[] {i}, this, quickRedirect, false, 35382).isSupported) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = followWrapper.getLayoutParams();
        if (!(layoutParams instanceof LinearLayout.LayoutParams)) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
        params.rightMargin = i;
        followWrapper.setLayoutParams(params);
    }

    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 35396).isSupported) {
            return;
        }
        super.onPause();
        if (FloatWindowManager.getWindow("msg_view") != null) {}
    }

    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 35392).isSupported) {
            return;
        }
        super.onResume();
    }

    /**
     * Releases what onLoad acquired; clear() disposes the subscriptions but keeps the composite
     * usable, so a later onLoad can add new ones.
     */
    public void onUnload() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 35390).isSupported) {
            return;
        }
        this.disposables.clear();
        if (dataCenter != null) {
            // dataCenter is checked first because it may be null here; removing the observer stops
            // onChanged for every key registered in onLoad.
            dataCenter.removeObserver(this);
        }
        this.followPending = false;
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        // Resets the live context on the fan club service, then drops the avatar's image and
        // background drawables so the view no longer holds them.
        ServiceManager.getService(FanClubService.class).setLiveContext(null);
        try {
            if (this.avatarView != null) {
                this.avatarView.setImageDrawable(null);
                this.avatarView.setBackgroundDrawable(null);
            }
        } catch (Exception ignored) {
        }
    }

    public void handleMsg(Message params) {}

    /**
     * Receives the server's follow result on the main thread. A status of 0 means not followed;
     * any other value counts as followed.
     */
    public final void onFollowResult(ActionResult actionResult) {
        if (PatchProxy.proxy(new Object[] {actionResult}, this, quickRedirect, false, 35399)
                .isSupported) {
            return;
        }
        if (!isViewValid()) {
            return;
        }
        // The room is read again from dataCenter instead of from the field set in onLoad.
        Room room = (Room) this.dataCenter.get("data_room");
        OfficialChannelInfo officialChannelInfo = room.officialChannelInfo;
        if (officialChannelInfo == null) {
            return;
        }
        if (officialChannelInfo.user == null) {
            return;
        }
        User anchorId = officialChannelInfo.user;
        // Stores the new status on the shared channel user object and publishes a boolean to
        // dataCenter, for example status 0 becomes data_is_followed = false.
        anchorId.setFollowStatus(actionResult.getFollowStatus());
        this.dataCenter.put("data_is_followed", actionResult.getFollowStatus() != 0);
        if (actionResult.getFollowStatus() == 0) {
            followContainer.setVisibility(View.VISIBLE);
        } else {
            setFollowVisibility(View.VISIBLE);
            // When this check reports isSupported the method returns after showing the button, and
            // none of the follow animation below runs.
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 35385).isSupported) {
                return;
            }
            // Timeline after start, from the durations and start delays: guide fade 0 to 300ms,
            // width value 36 to 24 from 200 to 450ms, colour from 300 to 450ms, arrow scale from
            // 200 to 350ms, arrow rotation -60 to 0 degrees from 200 to 550ms, and slide from 850
            // to 1050ms.
            ValueAnimator valueAnimator =
                    ValueAnimator.ofFloat(new float[] {1.f, 0.f}).setDuration(300);
            ValueAnimator valueAnimator1 =
                    ValueAnimator.ofFloat(new float[] {36.f, 24.f}).setDuration(250);
            ValueAnimator valueAnimator2 =
                    ValueAnimator.ofInt(new int[] {-1, -50246}).setDuration(150);
            // ArgbEvaluator blends the two ints channel by channel as ARGB colours, so the
            // background shifts smoothly from -1 (opaque white) towards the other colour rather
            // than passing through the integers in between.
            valueAnimator2.setEvaluator(new ArgbEvaluator());
            ValueAnimator valueAnimator3 =
                    ValueAnimator.ofFloat(new float[] {0.f, 1.f}).setDuration(150);
            ValueAnimator valueAnimator4 =
                    ValueAnimator.ofFloat(new float[] {-60.f, 0.f}).setDuration(350);
            ValueAnimator valueAnimator5 =
                    ValueAnimator.ofFloat(new float[] {24.f, 0.f}).setDuration(200);
            valueAnimator.setInterpolator(easeInOutInterpolator);
            valueAnimator1.setInterpolator(easeInOutInterpolator);
            valueAnimator2.setInterpolator(new LinearInterpolator());
            valueAnimator3.setInterpolator(easeOutCubicInterpolator);
            valueAnimator4.setInterpolator(easeOutQuartInterpolator);
            valueAnimator5.setInterpolator(easeInOutInterpolator);
            // The guide text fades out; its end listener hides it and restores full alpha so it is
            // opaque again when shown.
            valueAnimator.addUpdateListener(animator -> guideView.setAlpha((Float) animator.getAnimatedValue()));
            valueAnimator.addListener(
                    new AnimatorListenerAdapter() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public final void onAnimationEnd(Animator animator) {
                            if (PatchProxy.proxy(
                                            new Object[] {animator},
                                            this,
                                            changeQuickRedirect,
                                            false,
                                            35374)
                                    .isSupported) {
                                return;
                            }
                            guideView.setVisibility(View.GONE);
                            guideView.setAlpha(1.f);
                        }
                    });
            // The 36-to-24 values are passed to ChannelWidthAnimatorListener; the end listener
            // below sets the container back to 36dp by 24dp.
            valueAnimator1.addUpdateListener(new ChannelWidthAnimatorListener(this));
            valueAnimator1.setStartDelay(200);
            GradientDrawable drawable2 = null;
            // mutate() gives this container its own drawable state, so changing its colour does
            // not recolour other views sharing the same drawable; with any other background type
            // no colour change is applied.
            if (this.followContainer.getBackground() instanceof GradientDrawable) {
                drawable2 = (GradientDrawable) this.followContainer.getBackground().mutate();
            }
            valueAnimator2.addUpdateListener(new ChannelColorAnimatorListener(drawable2));
            valueAnimator2.setStartDelay(300);
            // The rotation is set before the animators start, so the arrow already sits at -60
            // degrees during the 200ms start delay.
            arrowView.setRotation(-60.f);
            valueAnimator3.addUpdateListener(new ChannelScaleAnimatorListener(this));
            valueAnimator3.setStartDelay(200);
            valueAnimator4.addUpdateListener(new ChannelRotationAnimatorListener(this));
            valueAnimator4.setStartDelay(200);
            // Slides the container from 24dp to 0 on the X axis; the value is converted from dp to
            // pixels on every frame.
            valueAnimator5.addUpdateListener(animator -> followContainer.setTranslationX(ResourceUtils.dp2px((Float) animator.getAnimatedValue())));
            final GradientDrawable finalDrawable = drawable2;
            // Restores the follow views to their initial state once the animation is over
            valueAnimator5.addListener(
                    new AnimatorListenerAdapter() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public final void onAnimationEnd(Animator animator) {
                            if (PatchProxy.proxy(
                                            new Object[] {animator},
                                            this,
                                            changeQuickRedirect,
                                            false,
                                            35375)
                                    .isSupported) {
                                return;
                            }
                            setFollowVisibility(View.GONE);
                            ViewGroup.LayoutParams layoutParams =
                                    followContainer.getLayoutParams();
                            // Width and height go back to 36dp and 24dp, the background to -1 and
                            // the arrow to its hidden pose, so a later follow result starts the
                            // animation from the same state.
                            int dp = ResourceUtils.dp2px(36.f);
                            layoutParams.width = dp;
                            int dp2 = ResourceUtils.dp2px(24.f);
                            layoutParams.height = dp2;
                            followContainer.setLayoutParams(layoutParams);
                            if (finalDrawable != null) {
                                finalDrawable.setColor(-1);
                            }
                            guideView.setVisibility(View.VISIBLE);
                            arrowView.setRotation(-60.f);
                            arrowView.setScaleX(0.f);
                            arrowView.setScaleY(0.f);
                        }
                    });
            // The slide waits 850ms, which is after every other animator has finished at 550ms at
            // the latest, so its end listener resets the views last.
            valueAnimator5.setStartDelay(850);
            // All six animators start together; their staggering comes only from the start delays
            // set above.
            valueAnimator.start();
            valueAnimator1.start();
            valueAnimator2.start();
            valueAnimator3.start();
            valueAnimator4.start();
            valueAnimator5.start();
        }
    }

    /**
     * Applies the same padding to the left and right of the follow container while keeping its top
     * and bottom padding.
     */
    void adjustPadding(int padding) {
        followContainer.setPadding(padding, followContainer.getPaddingTop(), padding, followContainer.getPaddingBottom());
    }

    /**
     * Both the follow error path and onFollowResult use this to show or hide the follow container.
     */
    public final void setFollowVisibility(int i) {
        if (PatchProxy.proxy(new Object[] {i}, this, quickRedirect, false, 35376).isSupported) {
            return;
        }
        UIUtils.setViewVisibility(followContainer, i);
    }
}
