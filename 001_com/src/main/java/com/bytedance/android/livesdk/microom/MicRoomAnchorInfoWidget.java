/*
 * Shows the room owner's avatar and nickname with a follow button in a multi-linked room, and
 * keeps the follow state in sync. onInit binds the views and click listeners, and onLoad reads the
 * room and flags from dataCenter. For viewers only, onLoad also queries the owner's follow state
 * and logs a room-info event, then registers this widget as a KVData observer. onChanged reacts to
 * login, keyboard, viewer-data and follow-command keys. followAnchor either prompts login or sends
 * a follow request whose result reaches handleFollowResult, which updates the button and publishes
 * "data_is_followed"; onUnload undoes the subscriptions and observers.
 */
package com.bytedance.android.livesdk.microom;

import com.bytedance.android.livesdk.R;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.fanclub.FanClubService;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.browser.jsbridge.event.ShowFansClubGuideEvent;
import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.setting.LoginGuideUtils;
import com.bytedance.android.live.core.utils.ErrorHelper;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.eventbus.EventBus;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.analytics.model.AnchorReport;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.analytics.model.ReportCategory;
import com.bytedance.android.livesdk.analytics.AnalyticsParams.ParamsBuilder;
import com.bytedance.android.livesdk.chatroom.event.FollowChangeEvent;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.floatwindow.FloatWindowManager;
import com.bytedance.android.livesdk.user.BaseObserver;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdk.user.FollowRequest;
import com.bytedance.android.livesdk.user.LoginDialogBuilder;
import com.bytedance.android.livesdk.utils.LiveAdUtils;
import com.bytedance.android.livesdk.utils.LiveRoomUtils;
import com.bytedance.android.livesdk.widget.VHeadView;
import com.bytedance.android.livesdkapi.ad.DouPlusService;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.collection.WeakHandler.IHandler;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * multi linked room anchor info
 *
 */
public class MicRoomAnchorInfoWidget extends LiveRecyclableWidget implements Observer<KVData>,
        IHandler {
    /**
     * Every non-trivial method first asks PatchProxy whether this field supplies a replacement for
     * the call, identified by the int constant, and returns early when isSupported is true.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static final String logTag = MicRoomChannelInfoWidget.class.getName();
    /**
     * Holds the owner query and event-bus subscriptions started in onLoad; onUnload clears it so
     * their callbacks stop touching views after unload.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private View keyboardView;
    private View anchorView;
    /**
     * 主播不展示关注按钮后，需要左侧留出空白。
     */
    private View marginView;
    View followView;
    View followContainer;
    public ProgressBar mProgressBar;
    View followedView;
    /**
     * anchor info
     */
    private VHeadView avatarHead;
    TextView nameView;
    Room room;

    /**
     * Entry source read from dataCenter in onLoad and passed into the FollowRequest built by
     * followAnchor.
     */
    String enterLiveSource;
    private FragmentActivity activity;
    private CurrentUser userCenter;
    /**
     * Read once in onLoad; when true, the follow button is hidden, no owner follow query or
     * room-info event is issued, and fansClubMatched is never computed.
     */
    boolean isAnchor;
    private WeakHandler mHandler;
    boolean isPortrait = true;
    private User user;
    /**
     * True only when the viewer's fan club record names the current room owner as its anchor; set
     * in onChanged under "data_user_in_room".
     */
    boolean fansClubMatched;
    /**
     * Set to true when followAnchor has to open the login dialog instead of following, and reset
     * to false in onUnload.
     */
    boolean followPending = false;

    @Override
    public int getLayoutId() {
        return 2131693502;
    }

    @Override
    public void handleMsg(Message message) {

    }

    @Override
    public void onChanged(KVData kvData) {
        if (PatchProxy.proxy(new Object[] { kvData }, this, quickRedirect, false, 35336).isSupported) {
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
        switch (kvData.getKey()) {
            case "data_login_event":
                FollowChangeEvent followChangeEvent = (FollowChangeEvent)kvData.getData();
                // A login event that reports the owner as followed triggers a fresh owner query,
                // so the button reflects the server state; the query is bound to this widget's
                // lifecycle through autoDispose.
                if (followChangeEvent.followed) {
                    TTLiveSDKContext.getHostService().getUserService()
                            .queryUser(this.room.getOwner().getId(), this.room.getOwner().getSecUid())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(UserFromResponseMapper.INSTANCE)
                            .as(autoDispose())
                            .subscribe(new AnchorFollowConsumer(this), NoOpConsumer.INSTANCE);
                }

                break;
            case "data_keyboard_status":
                boolean isShown = (boolean)kvData.getData();
                // While the keyboard is up, this hides only the keyboardView, while the "douyin"
                // variant below hides the whole containerView.
                keyboardView.setVisibility(isShown ? View.GONE : View.VISIBLE);
                break;
            case "data_keyboard_status_douyin":
                isShown = (boolean)kvData.getData();
                UIUtils.setViewVisibility(containerView, isShown ? View.GONE : View.VISIBLE);
                break;
            case "data_user_in_room":
                Object data = kvData.getData();
                // The viewer is stored whenever the payload is a User, but the fan club match is
                // only worked out for non-owners.
                if (data instanceof User) {
                    user = (User)data;
                }
                if (data instanceof User && !isAnchor) {
                    // For example, a fan club with anchorId 42 in room whose owner id is 42 gives
                    // true; a missing fan club or missing data gives false.
                    fansClubMatched =
                            user.getFansClub() != null && user.getFansClub().getData() != null && user.getFansClub()
                                    .getData().anchorId == room.getOwnerUserId();
                }
                break;
            case "cmd_wanna_follow_anchor":
                // The command is ignored while the container is hidden, for example after
                // followAnchor hides it during a pending request, which keeps a second request
                // from being sent.
                if (followContainer.getVisibility() == View.VISIBLE) {
                    followAnchor();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onInit(Object... objects) {
        if (PatchProxy.proxy(new Object[] { objects }, this, quickRedirect, false, 35331).isSupported) {
            return;
        }
        // Requires contentView to be inflated from getLayoutId; the views found here are used by
        // onLoad, so onInit must run first.
        keyboardView = this.contentView.findViewById(R.id.cou);
        anchorView = this.contentView.findViewById(R.id.cou);
        marginView = this.contentView.findViewById(R.id.f54);
        followView = this.contentView.findViewById(R.id.d6p);
        followContainer = this.contentView.findViewById(R.id.d69);
        mProgressBar = (ProgressBar)this.contentView.findViewById(R.id.d6n);
        followedView = this.contentView.findViewById(R.id.cwu);
        avatarHead = (VHeadView)this.contentView.findViewById(R.id.cze);
        nameView = (TextView)this.contentView.findViewById(R.id.fab);
        // On screens narrower than 500 px the nickname is capped at 100 px so it leaves room for
        // the follow button.
        if (UIUtils.getScreenWidth(context) < 500) {
            nameView.setMaxWidth(100);
        }
        followContainer.setOnClickListener(new AnchorClickListener(this));
        followedView.setOnClickListener(new FansClubClickListener(this));
        anchorView.setOnClickListener(new AnchorProfileClickListener(this));
    }

    @Override
    public void onLoad(Object... objects) {
        if (PatchProxy.proxy(new Object[] { objects }, this, quickRedirect, false, 35332).isSupported) {
            return;
        }
        room = (Room) (dataCenter.get("data_room"));
        // Unboxing casts: if dataCenter has no value for "data_is_anchor" or "data_is_portrait",
        // these lines throw.
        isAnchor = (boolean)dataCenter.get("data_is_anchor");
        isPortrait = (boolean)dataCenter.get("data_is_portrait");
        enterLiveSource = (String)dataCenter.get("log_enter_live_source");
        userCenter = (CurrentUser)dataCenter.get("data_user_center");
        activity = ((FragmentActivity)context);
        followedView.setVisibility(View.GONE);
        followView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);

        if (!isAnchor) {
            try {
                Map<String, String> params = new HashMap();
                params.put("anchor_id", room.getOwnerUserId() + "");
                params.put("room_id", room.getIdStr());
                int abFlag = LiveSettingKeys.LIVE_ANCHOR_INFO_ABTEST.getValue();

                // abFlag picks the rank_type label by index, so 1 gives "fans"; a value outside
                // 0..3 throws inside the try, and the event is then not logged but passed to
                // Logger.throwException.
                String rankType = new String[] {"money", "fans", "nothing", "room_money"}[abFlag];
                params.put("rank_type", rankType);
                TTLiveSDKContext.getHostService().hostLog().logEvent("livesdk_live_room_info", params);
            } catch (Exception exp) {
                Logger.throwException(exp);
            }
        }

        // The owner sees no follow button; the right margin is set to 12 dp after first setting 6
        // dp.
        if (this.isAnchor) {
            setRightMargin((int) UIUtils.dip2Px(getContext(), 6.0f));
            followView.setVisibility(View.GONE);
            setRightMargin((int) UIUtils.dip2Px(getContext(), 12.0f));
        }

        if (!isAnchor) {
            // Looks up the owner on an IO thread and delivers the mapped User on the main thread;
            // errors go to NoOpConsumer.
            disposables.add(userCenter.queryUser(room.getOwner().getId(), room.getOwner().getSecUid())
                    .map(UserFromResponseMapper.INSTANCE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AnchorFollowConsumer(this), NoOpConsumer.INSTANCE));
            disposables.add(EventBus.getInstance().observe(ShowFansClubGuideEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(autoDispose())
                    .subscribe(new FakeFanClubPushConsumer(this)));
        }

        updateUserInfo();

        // The handler holds this widget weakly through the main looper, and onUnload removes its
        // pending messages.
        mHandler = new WeakHandler(context.getMainLooper(), this);
        // Keys registered with observeForever keep delivering regardless of lifecycle state, so
        // the removeObserver call in onUnload is what stops them.
        dataCenter.observeForever("data_anchor_ticket_count", this)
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

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 35338).isSupported) {
            return;
        }
        super.onPause();
        if (FloatWindowManager.getWindow("msg_view") != null) {

        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 35335).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onUnload() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 35333).isSupported) {
            return;
        }
        disposables.clear();
        if (dataCenter != null) {
            dataCenter.removeObserver(this);
        }
        followPending = false;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        ServiceManager.getService(FanClubService.class).setLiveContext(null);
        try {
            // Exceptions while clearing the avatar drawables are swallowed so unload always
            // completes.
            if (avatarHead != null) {
                avatarHead.setImageDrawable(null);
                avatarHead.setBackgroundDrawable(null);
            }
        } catch (Exception ex) {
        }
    }

    private void updateUserInfo() {
        // Renders the owner from room.getOwner(); called from onLoad after the default button
        // state has been set.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 35334).isSupported) {
            return;
        }
        if (!isViewValid()) {
            return;
        }
        User user = this.room.getOwner();
        // A second PatchProxy check guards only the diagnostic log, which writes the owner's
        // avatar uri, id and nickname, or "null" when there is no owner.
        if (!PatchProxy.proxy(new Object[] { user }, this, quickRedirect, false, 35327).isSupported) {
            LiveLogger.error("updateUserInfo", user != null ? "{\"uri\":\"" + (user.getAvatarThumb() != null ? user.getAvatarThumb().toString() : "") + "\"," + "\"anchor_id\":\"" + String.valueOf(user.getId()) + "\"," + "\"name\":\"" + user.getNickName() + "\"}" : "null");
        }
        if (user == null) {
            return;
        }

        avatarHead.setVAble(false);
        ImageLoader.loadImage(avatarHead, user.getAvatarThumb(), 2130844728);

        nameView.setText(user.getNickName());

        // An owner that the current user already follows flips the button to the followed view and
        // applies the 12 dp right margin, the same as handleFollowResult does.
        if (user.isFollowing()) {
            followView.setVisibility(View.GONE);
            followedView.setVisibility(View.VISIBLE);
            setRightMargin((int) UIUtils.dip2Px(getContext(), 12.0f));
        }

        // A user who is the room owner never gets a follow button.
        if (TTLiveSDKContext.getHostService().getUserService().getCurrentUserId() == user.getId()) {
            followView.setVisibility(View.GONE);
        }
    }

    /** The follow button's padding on its two sides (px). */
    void adjustPadding(int padding) {
        followContainer.setPadding(padding, followContainer.getPaddingTop(), padding, followContainer.getPaddingBottom());
    }

    void setRightMargin(int rightMargin) {
        if (PatchProxy.proxy(new Object[] { rightMargin }, this, quickRedirect, false, 35328).isSupported) {
            return;
        }
        ViewGroup.LayoutParams params = marginView.getLayoutParams();
        // The margin is applied only when marginView sits in a LinearLayout; with any other
        // parameter type the call does nothing.
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).rightMargin = rightMargin;
            marginView.setLayoutParams(params);
        }

    }

    public final void followAnchor() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 35326).isSupported) {
            return;
        }
        if (!isViewValid()) {
            return;
        }
        // Logged-out users get a login dialog instead of a follow; followPending records the
        // request, and the method returns without sending anything.
        if (!TTLiveSDKContext.getHostService().getUserService().isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("enter_from", "live_detail");
            bundle.putString("action_type", "follow");
            bundle.putString("source", "live");
            bundle.putString("v1_source", "follow");
            followPending = true;
            TTLiveSDKContext.getHostService().getUserService().login(context, LoginDialogBuilder.create()
                    .setTitle(LoginGuideUtils.getFromFollowText())
                    .setImageUrl(LoginGuideUtils.getImageUrlFromFollow())
                    .setEnterFrom("live_detail")
                    .setActionType("follow")
                    .setSource("live")
                    .setFromType(1)
                    .build())
                    .subscribe(new BaseObserver());
            return;
        }
        // The guide check needs the FragmentActivity cached in onLoad, so it is skipped when that
        // is null.
        if (activity != null) {
            TTLiveSDKContext.getHostService().getGuideService().checkAndShowGuide(activity, "live", context.getResources().getString(2131572151));
        }
        User user = this.room.getOwner();

        // Each of the two ad configurations is checked on its own, so when both are enabled, two
        // "follow" ad events are tracked with the same anchor and room extras.
        if (LiveAdUtils.isFollowAdEnabled(dataCenter) && room.author() != null) {
            JSONObject eventExtra = new JSONObject();
            try {
                eventExtra.put("anchor_id", String.valueOf(room.author().getId()));
                eventExtra.put("room_id", String.valueOf(room.getId()));
            } catch (JSONException ignored) {
            }
            ServiceManager.getService(DouPlusService.class).trackAd(true, "live_ad", "follow", ParamsBuilder.create().putAdExtra(eventExtra).putAll(LiveAdUtils.getFollowAdExtra(dataCenter)).params);
        }
        if (LiveAdUtils.isFollowAdEnabledAlt(dataCenter) && room.author() != null) {
            JSONObject eventExtra = new JSONObject();
            try {
                eventExtra.put("anchor_id", String.valueOf(room.author().getId()));
                eventExtra.put("room_id", String.valueOf(room.getId()));
            } catch (JSONException ignored) {

            }
            ServiceManager.getService(DouPlusService.class).trackAd(true, "live_ad", "follow", ParamsBuilder.create().putAdExtra(eventExtra).putAll(LiveAdUtils.getFollowAdExtraAlt(dataCenter)).params);

        }
        // The request is asynchronous: the container is hidden and the progress bar shown right
        // after subscribing, and the result or error later restores them on the main thread.
        TTLiveSDKContext.getHostService().getUserService()
                .follow(
                        FollowRequest.newBuilder()
                                .userId(user.getId())
                                .requestId(room.getRequestId())
                                .enterLiveSource(enterLiveSource)
                                .source("live")
                                .roomId(room.getId())
                                .roomLabels(room.getLabels())
                                .activity(activity)
                                .enterFrom("live_detail")
                                .actionType("follow")
                                .build())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getAutoUnbindTransformer())
                .subscribe(new io.reactivex.Observer<ActionResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ActionResult value) {
                        if (PatchProxy.proxy(new Object[] { value }, this, quickRedirect, false, 35323).isSupported) {
                            return;
                        }
                        MicRoomAnchorInfoWidget.this.handleFollowResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[] { e }, this, quickRedirect, false, 35322).isSupported) {
                            return;
                        }
                        // On failure the button comes back so the user can retry, and the error is
                        // shown via ErrorHelper; it is skipped if the view is already gone.
                        if (!isViewValid()) {
                            return;
                        }
                        setFollowContainerVisibility(View.VISIBLE);
                        mProgressBar.setVisibility(View.GONE);
                        ErrorHelper.showError(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        setFollowContainerVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        try {
            // Analytics for the follow tap; any failure building or sending the event is swallowed
            // so it cannot affect the follow flow.
            Map<String, String> originExtra = new HashMap<>();
            originExtra.put("growth_deepevent", "1");
            boolean isGame = ServiceManager.getService(IBroadcastService.class).isPlayingGame();
            originExtra.put("is_gaming", isGame ? "1" : "0");
            originExtra.putAll(LiveRoomUtils.instance.getInteractParams(this.room));
            originExtra.put("live_type", LiveRoomUtils.instance.getRoomTypeName(this.room.getStreamType()));
            EventTracker.getInstance().track("livesdk_follow", originExtra, new AnchorReport("live", user.getId()),
                    new ReportBuilder().roomId("live_interact").eventType("live_detail"), Room.class, ReportCategory.class);
        } catch (Exception ignored) {
        }
    }

    public final void setFollowContainerVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{visibility}, this, quickRedirect, false, 35325).isSupported) {
            return;
        }
        UIUtils.setViewVisibility(followContainer, visibility);
    }

    /**
     * Reads the room from dataCenter again rather than the cached field, writes the new follow
     * status onto its owner, and publishes whether it is non-zero as "data_is_followed".
     */
    public final void handleFollowResult(ActionResult response) {
        if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 35342).isSupported) {
            return;
        }
        if (!isViewValid()) {
            return;
        }
        Room currentRoom = (Room)dataCenter.get("data_room");
        User user = currentRoom.getOwner();
        user.setFollowStatus(response.getFollowStatus());
        this.dataCenter.put("data_is_followed", response.getFollowStatus() != 0);

        // Status 0 means not following: the follow button comes back. Any other value shows the
        // followed view and applies the 12 dp right margin.
        if (response.getFollowStatus() == 0) {
            setFollowContainerVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            followView.setVisibility(View.VISIBLE);
            followedView.setVisibility(View.GONE);
        } else {
            setFollowContainerVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            followView.setVisibility(View.GONE);
            followedView.setVisibility(View.VISIBLE);
            setRightMargin((int) UIUtils.dip2Px(getContext(), 12.0f));
        }
    }
}
