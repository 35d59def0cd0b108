package com.bytedance.android.livesdk.chatroom.widget;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.base.model.user.FansClubData;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.CountFormatter;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.fansclub.FansClubMessagePresenter;
import com.bytedance.android.livesdk.message.model.ComplexMessage;
import com.bytedance.android.livesdk.message.model.FansInfoMessage;
import com.bytedance.android.livesdk.message.model.FansclubStatisticMessage;
import com.bytedance.android.livesdk.message.model.MessageWithCount;
import com.bytedance.android.livesdk.message.model.RankListAwardMessage;
import com.bytedance.android.livesdk.message.model.TextPairMessage;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The room's top-left card: the anchor's avatar and name, the viewer count and, for a viewer who
 * does not follow the anchor yet, the follow button. A click on the card opens the anchor's profile.
 * The room's fan club messages (FansClubMessagePresenter) show on the card's fan club line or as a
 * toast.
 */
public class LiveRoomUserInfoWidget extends LiveRecyclableWidget implements Observer<KVData>,
        FansClubMessagePresenter.IView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The card's sizes and margin, in pixels, from which its expand and collapse animate. */
    public static int sBaseWidth;
    public static int sBaseHeight;
    public static int sExpandedHeight;
    public static int sRightMargin;
    /** How often the card asks for the anchor's fans club anew, in seconds. */
    static final long FANS_INFO_REFRESH_SECONDS = 60;

    public Room room;
    public boolean isAnchor;
    public boolean isPortrait = true;
    public User currentUser;
    public ViewGroup userInfoContainer;
    public View userInfoLayout;
    public ImageView avatarView;
    /** Told where the anchor's avatar is on screen once laid out ({@link AnchorLocationRunnable}). */
    public AnchorLocationListener anchorLocationListener;

    public interface AnchorLocationListener {
        void onAnchorLocated(android.graphics.PointF location, int width, int height);
    }
    public TextView nicknameView;
    public TextView userCountView;
    /** The anchor's hourly rank line and beauty icon, shown once their events tell them. */
    public TextView rankView;
    public ImageView beautyIcon;
    public View followButton;
    /** The card's outer layout and its inner part (name and count), which fades while the card changes size. */
    public View rootLayout;
    public View innerLayout;
    public View fadingView;
    /** The fan club line: it grows in when the card expands and out when it collapses. */
    public TextView expandingView;
    public TextView collapsingView;
    /** The card's background, whose alpha the size animations turn down and back. */
    public BackgroundHelper backgroundHelper;
    public BackgroundHelper backgroundController;
    public boolean expandClicked;
    /** Whether the card is grown to show its fan club line ({@link #expand}) until it collapses. */
    public boolean expanded;
    /** The viewer's fan club with the anchor, as its answer tells it. */
    public boolean isFans;
    public int fansClubStatus;
    public String fansClubUrl;
    /** Where the fan club entrance was opened from, for its log. */
    public String entranceSource = "top";
    private FansClubMessagePresenter fansClubPresenter;
    /** The card's fans club icon. */
    public LiveRoomUserInfoFansWidget fansWidget;
    /** The follow results about the anchor (a viewer's card). */
    private final io.reactivex.disposables.CompositeDisposable followDisposables = new io.reactivex.disposables.CompositeDisposable();

    /** Turns the alpha of the card's background. */
    public static class BackgroundHelper {
        private final View view;

        public BackgroundHelper(View view) {
            this.view = view;
        }

        public void setBackgroundAlpha(int alpha) {
            if (view != null && view.getBackground() != null) {
                view.getBackground().setAlpha(alpha);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_widget_room_user_info;
    }

    @Override
    public void onInit(Object... args) {
        userInfoContainer = (ViewGroup) contentView;
        userInfoLayout = findViewById(R.id.user_info_layout);
        avatarView = findViewById(R.id.head);
        nicknameView = findViewById(R.id.user_name);
        userCountView = findViewById(R.id.user_count);
        followButton = findViewById(R.id.follow);
        rankView = findViewById(R.id.user_info_rank);
        beautyIcon = findViewById(R.id.user_info_beauty);
        rootLayout = userInfoLayout;
        innerLayout = findViewById(R.id.user_info_text);
        fadingView = innerLayout;
        expandingView = findViewById(R.id.user_info_fans_club);
        collapsingView = expandingView;
        backgroundHelper = new BackgroundHelper(userInfoLayout);
        backgroundController = backgroundHelper;
        if (sBaseWidth == 0 && context != null) {
            float density = context.getResources().getDisplayMetrics().density;
            sBaseWidth = (int) (120 * density);
            sBaseHeight = (int) (36 * density);
            sExpandedHeight = (int) (56 * density);
            sRightMargin = (int) (8 * density);
        }
    }

    @Override
    public void onLoad(Object... args) {
        room = dataCenter.get("data_room");
        isAnchor = dataCenter.get("data_is_anchor", false);
        isPortrait = dataCenter.get("data_is_portrait", true);
        if (room == null || room.getOwner() == null) {
            return;
        }
        User owner = room.getOwner();
        ImageLoader.loadImage(avatarView, owner.getAvatarThumb());
        nicknameView.setText(owner.getNickName());
        showUserCount(dataCenter.get("data_member_count", room.getUserCount()));
        // the anchor follows no one here; a viewer who follows the anchor already sees no button
        followButton.setVisibility(isAnchor || owner.isFollowing() ? View.GONE : View.VISIBLE);
        userInfoLayout.setOnClickListener(new AnchorProfileClickListener(this));
        // the follow button asks the room screen to follow the anchor
        followButton.setOnClickListener(v -> dataCenter.put("cmd_follow_anchor", room.getId()));
        dataCenter.observe("data_member_count", this);
        // the anchor's fans club: its page (opened from the card's fan club line) and the viewer's club
        fetchFansClubInfo(owner.getId());
        // the card follows the club as it changes: asked anew each FANS_INFO_REFRESH_SECONDS
        followDisposables.add(io.reactivex.Observable.interval(FANS_INFO_REFRESH_SECONDS, FANS_INFO_REFRESH_SECONDS,
                java.util.concurrent.TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new UserInfoRefreshConsumer(this), ErrorLogConsumer.INSTANCE));
        expandingView.setOnClickListener(new FansClubOpenClickListener(this));
        // the card's fans club icon: the viewer's level in the anchor's club, else the club's icon; a tap opens its page
        enableSubWidgetManager();
        fansWidget = new LiveRoomUserInfoFansWidget(new FansClubOpenClickListener(this), new FansClubAnimaClickListener(this));
        subWidgetManager.load(R.id.user_info_fans_container, fansWidget);
        // a page's guide to join the anchor's club reaches the room as its fan club message
        followDisposables.add(com.bytedance.android.livesdk.eventbus.EventBus.getInstance()
                .observe(com.bytedance.android.live.browser.jsbridge.event.ShowFansClubGuideEvent.class)
                .subscribe(new FansClubPushConsumer(this), ErrorLogConsumer.INSTANCE));
        // the anchor's hourly rank and beauty, as the SDK's parts post them
        followDisposables.add(com.bytedance.android.livesdk.eventbus.EventBus.getInstance()
                .observe(com.bytedance.android.livesdk.rank.model.RankEvent.class)
                .subscribe(new RankEventConsumer(this), ErrorLogConsumer.INSTANCE));
        followDisposables.add(com.bytedance.android.livesdk.eventbus.EventBus.getInstance()
                .observe(com.bytedance.android.live.broadcast.api.model.BeautyState.class)
                .subscribe(new BeautyIconConsumer(this), ErrorLogConsumer.INSTANCE));
        com.bytedance.android.live.fanclub.FanClubService fanClub = ServiceManager.getService(com.bytedance.android.live.fanclub.FanClubService.class);
        if (fanClub != null) {
            fanClub.setLiveContext(context);
        }
        fansClubPresenter = new FansClubMessagePresenter();
        fansClubPresenter.attachView(this);
        if (!isAnchor) {
            // a follow of the anchor told elsewhere (a page, the profile card) reaches the room service
            // and the card's button (FollowStatusConsumer)
            com.bytedance.android.livesdk.user.CurrentUser user = ServiceManager.getService(com.bytedance.android.livesdk.user.CurrentUser.class);
            io.reactivex.Observable<com.bytedance.android.livesdkapi.depend.model.follow.ActionResult> followEvents =
                    user != null ? user.observeFollowEvents(owner.getId()) : null;
            if (followEvents != null) {
                followDisposables.add(followEvents
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new FollowStatusConsumer(this), ErrorLogConsumer.INSTANCE));
            }
        }
    }

    /** The anchor's place on the hourly rank: the card's rank line shows it, and hides while the anchor is not ranked. */
    public void onEvent(com.bytedance.android.livesdk.rank.model.RankEvent event) {
        if (!isViewValid() || event == null) {
            return;
        }
        if (event.rank > 0) {
            rankView.setText(context.getString(R.string.ttlive_room_hour_rank, event.rank));
        }
        rankView.setVisibility(event.rank > 0 ? View.VISIBLE : View.GONE);
    }

    /** The anchor's beauty: the card's beauty icon shows while a beauty effect applies. */
    public void onBeautyStateChanged(com.bytedance.android.live.broadcast.api.model.BeautyState state) {
        if (isViewValid() && state != null) {
            beautyIcon.setVisibility(state.enabled ? View.VISIBLE : View.GONE);
        }
    }

    /** Asks the server for the anchor's fans club: its page and the viewer's club (FansClubInfoConsumer). */
    private void fetchFansClubInfo(long anchorId) {
        followDisposables.add(com.bytedance.android.live.network.ApiServiceProvider.getInstance()
                .getService(com.bytedance.android.livesdk.fansclub.LiveFansClubApi.class).queryFansClubMe(anchorId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FansClubInfoConsumer(this), new FansClubErrorConsumer(this)));
    }

    /**
     * The anchor's fans club asked anew, so that the card's fan club line and icon follow it; the
     * periodic refresh (UserInfoRefreshConsumer) hands no message (null).
     */
    public void refreshFansInfo(FansInfoMessage message) {
        if (room != null && room.getOwner() != null) {
            fetchFansClubInfo(room.getOwner().getId());
        }
    }

    private void showUserCount(int count) {
        userCountView.setText(context.getString(R.string.ttlive_room_user_count, CountFormatter.formatCount(count)));
    }

    @Override
    public void onChanged(KVData data) {
        if (isViewValid() && data != null && "data_member_count".equals(data.getKey()) && data.getData() instanceof Integer) {
            showUserCount((Integer) data.getData());
        }
    }

    /** The anchor's profile as fetched anew: the card shows it. */
    public void onUserInfoFetched(User user) {
        if (!isViewValid() || user == null || room == null) {
            return;
        }
        room.setOwner(user);
        ImageLoader.loadImage(avatarView, user.getAvatarThumb());
        nicknameView.setText(user.getNickName());
        followButton.setVisibility(isAnchor || user.isFollowing() ? View.GONE : View.VISIBLE);
    }

    /** A follow result about the anchor: the button shows while the viewer does not follow. */
    public void updateFollowStatus(com.bytedance.android.livesdkapi.depend.model.follow.ActionResult result) {
        if (result != null && !isAnchor) {
            followButton.setVisibility(result.getFollowStatus() != 0 ? View.GONE : View.VISIBLE);
        }
    }

    /** Opens the anchor's fans club page over the room once the viewer's own club is fetched (FansClubEntranceConsumer). */
    public void openFansClubDialog(String source) {
        if (room == null) {
            return;
        }
        com.bytedance.android.livesdk.user.CurrentUser user = ServiceManager.getService(com.bytedance.android.livesdk.user.CurrentUser.class);
        followDisposables.add(com.bytedance.android.live.network.ApiServiceProvider.getInstance()
                .getService(com.bytedance.android.livesdk.user.UserApi.class).queryUser(user == null ? 0 : user.getCurrentUserId(), 0, null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FansClubEntranceConsumer(this, source), ErrorLogConsumer.INSTANCE));
    }

    public static void logFetchError(Throwable throwable) {
        android.util.Log.w("LiveRoomUserInfoWidget", "the anchor's profile did not load", throwable);
    }

    /** The viewer's fan club with the anchor (null: none); the card's fan club line shows it. */
    public void updateFansClub(FansClubData data) {
        if (!isViewValid()) {
            return;
        }
        // a club that names no anchor is the room anchor's (the room's fans club answer)
        isFans = FansClubData.isValid(data) && room != null && (data.anchorId == 0 || data.anchorId == room.getOwnerUserId());
        fansClubStatus = isFans ? data.userFansClubStatus : 0;
        if (isFans) {
            expandingView.setText(context.getString(R.string.ttlive_room_fans_club, data.clubName, data.level));
        }
        if (!isFans && expanded) {
            // the grown card shrinks back; its line hides when it has (HideOnAnimationEndListener)
            collapse();
        } else {
            expandingView.setVisibility(isFans ? View.VISIBLE : View.GONE);
        }
        if (fansWidget != null) {
            fansWidget.updateFansClubData(isFans ? data : null);
        }
    }

    /** Grows the card to show its fan club line. */
    public void expand() {
        if (!isViewValid() || userInfoContainer.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams params = userInfoContainer.getLayoutParams();
        ViewGroup.MarginLayoutParams margins = params instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) params : new ViewGroup.MarginLayoutParams(params);
        expandingView.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new UserInfoExpandAnimListener(this, params, Math.max(userInfoContainer.getWidth(), sBaseWidth), margins, expandingView));
        animator.addUpdateListener(new WidthAlphaUpdateListener(this, expandingView, Math.max(userInfoContainer.getWidth(), sBaseWidth), 0));
        animator.addListener(new BackgroundRestoreListener(this));
        animator.start();
        expanded = true;
    }

    /** Shrinks the grown card back: the fan club line fades out and hides at the end. */
    public void collapse() {
        if (!isViewValid() || userInfoContainer.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams params = userInfoContainer.getLayoutParams();
        ViewGroup.MarginLayoutParams margins = params instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) params : new ViewGroup.MarginLayoutParams(params);
        int width = Math.max(userInfoContainer.getWidth(), sBaseWidth);
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.addUpdateListener(new UserInfoCollapseAnimListener(this, params, width, margins));
        animator.addUpdateListener(new WidthAlphaFadeUpdateListener(this, expandingView, width, 0));
        animator.addListener(new HideOnAnimationEndListener(this));
        animator.start();
        expanded = false;
    }

    /** The card's fan club line shows {@code text}. */
    private void showFansClubLine(CharSequence text) {
        if (!isViewValid() || android.text.TextUtils.isEmpty(text)) {
            return;
        }
        expandingView.setText(text);
        expandingView.setVisibility(View.VISIBLE);
    }

    /** A fan joined or rose in the anchor's club: its line; the viewer who joined is now a member. */
    @Override
    public void showFansClub(ComplexMessage message) {
        UserHostService users = ServiceManager.getService(UserHostService.class);
        if (message.user != null && users != null && users.user() != null
                && message.user.getId() == users.user().getCurrentUserId()) {
            isFans = true;
        }
        showFansClubLine(message.text);
    }

    @Override
    public void showFansClubAlert(ComplexMessage message) {
        if (!android.text.TextUtils.isEmpty(message.text)) {
            ToastUtils.showToast(context, message.text);
        }
    }

    /** The guide to join: the card grows to show it on its fan club line. */
    @Override
    public void showFansClubGuideTip(ComplexMessage message) {
        showFansClubLine(message.text);
        expand();
    }

    /** The club's name and its number of fans, unless the line shows the viewer's own club. */
    @Override
    public void showFansClubStatistic(FansclubStatisticMessage message) {
        if (!isFans && context != null) {
            showFansClubLine(context.getString(R.string.ttlive_room_fans_club_count, message.name,
                    CountFormatter.formatCount(message.fansCount)));
        }
    }

    @Override
    public void showFansClubGuideMessage(TextPairMessage message) {
        if (message.first != null) {
            showFansClubLine(message.first.defaultPattern);
        }
    }

    /** The fans waiting for the anchor's review: the anchor is told. */
    @Override
    public void showFansClubReview(MessageWithCount message) {
        if (isAnchor && !android.text.TextUtils.isEmpty(message.text)) {
            ToastUtils.showToast(context, message.text);
        }
    }

    @Override
    public void showRankListAward(RankListAwardMessage message) {
        if (context != null) {
            ToastUtils.showToast(context, context.getString(R.string.ttlive_room_daily_rank_award, message.rank));
        }
        // the award's animation over the room (FansRankListAnimationWidget)
        dataCenter.put("fans_rank_list_award_anim", message);
    }

    @Override
    public void onUnload() {
        if (fansClubPresenter != null) {
            fansClubPresenter.onUnload();
        }
        dataCenter.removeObserver(this);
        followDisposables.clear();
        com.bytedance.android.live.fanclub.FanClubService fanClub = ServiceManager.getService(com.bytedance.android.live.fanclub.FanClubService.class);
        if (fanClub != null) {
            fanClub.setLiveContext(null);
        }
    }
}
