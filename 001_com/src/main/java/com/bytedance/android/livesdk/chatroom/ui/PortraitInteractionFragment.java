package com.bytedance.android.livesdk.chatroom.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.PortraitShortTermIndicatorWidget;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.ShortTermIndicatorManager;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.ShortTermIconFramework;
import com.bytedance.android.livesdk.chatroom.viewmodule.LiveRecordWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.LiveRoomNotifyWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.ClearScreenWaterMarkWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.LiveSceneWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.TopLeftActivityBannerWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.BottomLeftBannerContainerWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.DebugTopRightBannerWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.LiveShareWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.LuckyBoxWidget;
import com.bytedance.android.livesdk.chatroom.widget.LiveRoomTopContainerWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.TextMessageWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LiveToolbarWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.RecordButtonBehavior;
import com.bytedance.android.livesdk.chatroom.widget.LiveRoomUserInfoWidget;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.gift.platform.business.tray.GiftTrayWidget;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The interaction layer of a viewer's portrait room: the anchor's card on the top left with the
 * room's notices under it, the chat list at the bottom, the toolbar (its comment, gift and share buttons), the
 * close button on the top right, the room's lucky boxes under the card, the gift tray over the
 * chat list, the clip recorder's panel (opened by the toolbar's record button), the room's link-mic
 * widgets (through its link control) and the draw-and-guess board.
 */
public class PortraitInteractionFragment extends AbsInteractionFragment {
    public static ChangeQuickRedirect patchRedirect;
    /** The guide to the filtered messages ({@link FilterGuideCallback}), once made. */
    public com.bytedance.android.livesdk.chatroom.messagefilter.view.MessageFilterGuideView filterGuideView;
    /** The layer's view that the guide is added to. */
    public View rootView;
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    /** Takes the faded guide away. */
    public final Runnable hideGuideRunnable = () -> removeGuide(filterGuideView);
    /** Seconds that the long-press panel stays. */
    public static final int CONTROLS_SECONDS = 5;

    /** The long-press panel over the layer (gone until a long press on the layer). */
    public View mainView;
    TextView timerView;
    View closeView;
    /** The panel's countdown and its end. */
    final CompositeDisposable controlsTimer = new CompositeDisposable();

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        rootView = contentView;
        mainView = contentView.findViewById(R.id.interaction_overlay);
        timerView = contentView.findViewById(R.id.interaction_overlay_timer);
        closeView = contentView.findViewById(R.id.interaction_overlay_close);
        contentView.setOnLongClickListener(new PortraitLongClickListener(this));
        // a tap beside the panel hides it; its close hides it with its views
        mainView.setOnClickListener(new PortraitClickListener(this));
        closeView.setOnClickListener(new HideViewsClickListener(this, timerView, closeView));
    }

    /** A long press on the layer opens its panel, which counts down {@link #CONTROLS_SECONDS} and goes. */
    public boolean onPortraitLongClick(View view) {
        controlsTimer.clear();
        mainView.setVisibility(View.VISIBLE);
        mainView.setClickable(true);
        timerView.setVisibility(View.VISIBLE);
        closeView.setVisibility(View.VISIBLE);
        updateTimer((long) CONTROLS_SECONDS);
        controlsTimer.add(Observable.range(1, CONTROLS_SECONDS - 1)
                .concatMap(second -> Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .map(tick -> (long) (CONTROLS_SECONDS - second)))
                .subscribe(new PortraitTimerConsumer(this)));
        controlsTimer.add(Observable.timer(CONTROLS_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PortraitTickConsumer(this)));
        return true;
    }

    /** The panel shows the seconds it has left. */
    public void updateTimer(Long secondsLeft) {
        timerView.setText(getString(R.string.ttlive_interaction_overlay_timer, secondsLeft));
    }

    /** The panel goes (a tap beside it, or its time is up). */
    public void hideControls() {
        controlsTimer.clear();
        if (mainView != null) {
            mainView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        controlsTimer.clear();
        com.bytedance.android.livesdk.audiencerecord.BacktraceController backtrace = dataCenter == null ? null : dataCenter.get("data_audience_backtrace_service", null);
        if (backtrace != null) {
            backtrace.release();
        }
        handler.removeCallbacks(hideGuideRunnable);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ttlive_fragment_portrait_interaction;
    }

    @Override
    protected void loadWidgets(Bundle savedInstanceState) {
        loadWidget(R.id.user_info_container, LiveRoomUserInfoWidget.class);
        textMessageWidget = loadWidget(R.id.text_message_widget_container, TextMessageWidget.class);
        // the filtered messages' panel (it asks the broadcast side's filter, so it loads where that
        // service is): once enough of them have come, the guide to it shows
        com.bytedance.android.livesdk.chatroom.messagefilter.widget.HiboardWidget hiboard = com.bytedance.android.live.service.ServiceManager
                .getService(com.bytedance.android.live.broadcast.api.IBroadcastService.class) == null ? null : loadWidget(R.id.hiboard_container, com.bytedance.android.livesdk.chatroom.messagefilter.widget.HiboardWidget.class);
        if (hiboard != null) {
            hiboard.setShowListener(new FilterGuideCallback(this));
        }
        loadWidget(R.id.toolbar_container, LiveToolbarWidget.class);
        // the viewer's comment button opens the comment input ("cmd_wanna_send_message"); the gift button the
        // gift panel ("cmd_send_gift")
        ToolbarManager.getRoomToolbar().addButtonWithListener(ToolbarButton.COMMENT.extended(),
                new com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.CommentBehavior());
        ToolbarManager.getRoomToolbar().addButtonWithListener(ToolbarButton.FAST_GIFT.extended(),
                new com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.ToolbarGiftBehavior());
        // a room with goods has the toolbar's cart on its commerce button, where the host has a commerce
        boolean goodsCart = com.bytedance.android.livesdk.TTLiveSDKContext.getHostService().commerce() != null && room != null && room.hasCommerceGoods();
        // elsewhere, where the host has a live ad service, the live ad button shows the room's ad
        if (!goodsCart && com.bytedance.android.live.service.ServiceManager.getService(com.bytedance.android.livehostapi.business.IHostLiveAd.class) != null) {
            ToolbarManager.getRoomToolbar().addButtonWithListener(ToolbarButton.COMMERCE.extended(),
                    new com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.ToolbarLiveAdBehavior());
        }
        loadWidget(R.id.toolbar_container, LiveShareWidget.class);
        loadWidget(R.id.room_notify_container, LiveRoomNotifyWidget.class);
        // the fans rank's award animation under the anchor's card
        loadWidget(R.id.fans_rank_award_container, com.bytedance.android.livesdk.chatroom.widget.FansRankListAnimationWidget.class);
        if (room != null) {
            // the room's trending topic beside the anchor's card (a tap opens the host's topic page)
            loadWidget(R.id.hot_spot_container, com.bytedance.android.livesdk.chatroom.viewmodule.LiveHotSpotWidget.class);
            // the room's hashtag under it (a tap opens the hashtag dialog, or the anchor's list to pick another)
            loadWidget(R.id.hashtag_container, com.bytedance.android.livesdk.chatroom.viewmodule.LiveHashtagWidget.class);
        }
        // the daily rank entrance beside the anchor's card, when the settings turn the daily rank on and the
        // room module can ask for the rank
        com.bytedance.android.live.room.RoomService2 rooms = com.bytedance.android.live.service.ServiceManager.getService(com.bytedance.android.live.room.RoomService2.class);
        if (com.bytedance.android.livesdk.rank.presenter.dailyrank.countdown.DailyRankSettings.isDailyRankEnabled() && rooms != null && rooms.roomManager() != null) {
            loadWidget(R.id.daily_rank_container, com.bytedance.android.livesdk.rank.view.widget.DailyRankV2Widget.class);
        }
        loadWidget(R.id.live_scene_container, LiveSceneWidget.class);
        // the room's coupon entry; a coupon taken flies in over the room's animation layer
        loadWidget(R.id.coupon_container, com.bytedance.android.livesdk.coupon.LiveCouponWidget.class);
        // the host's promotion card (hidden while the room's ad shows), where the host has an e-commerce
        if (com.bytedance.android.livesdk.TTLiveSDKContext.getHostService().commerce() != null) {
            loadWidget(R.id.promotion_card_container, com.bytedance.android.livesdk.commerce.card.LiveCommercePromotionCardWidget.class);
            // ...and the more toolbar's cart, which makes the host's cart view once the room's commerce is ready
            com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.ToolbarMoreCommerceBehavior cart =
                    new com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.ToolbarMoreCommerceBehavior(getContext());
            ToolbarManager.getRoomToolbar().addButtonWithListener(cart.getToolbarItem(), cart);
        }
        if (goodsCart) {
            // ...and the cart, shown while the room's goods count (its promotion events) is above 0; a tap opens the goods
            ToolbarManager.getRoomToolbar().addButtonWithListener(ToolbarButton.COMMERCE.extended(),
                    new com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.ToolbarCommerceBehavior());
        }
        loadWidget(R.id.top_left_banner_container, TopLeftActivityBannerWidget.class);
        loadWidget(R.id.bottom_left_banner_container, BottomLeftBannerContainerWidget.class);
        if (!android.text.TextUtils.isEmpty(LiveConfigSettingKeys.LIVE_DEBUG_BANNER_URL.getValue())) {
            // with a debug banner page set, it takes the top-right banner's place
            loadWidget(R.id.banner_container, DebugTopRightBannerWidget.class);
        }
        // the room's activity banners on the right (top: activity_top_right, bottom: bottom_right)
        loadWidget(R.id.activity_top_right_banner_container, com.bytedance.android.livesdk.chatroom.viewmodule.ActivityTopRightBannerWidget.class);
        loadWidget(R.id.bottom_right_banner_container_view, com.bytedance.android.livesdk.chatroom.viewmodule.BottomRightBannerWidget.class);
        // the secondary banner under the top-right one, shown for the room that "data_secondary_banner" names
        // (its extras: the room id, anchor id and "title"); a click enters that room
        android.view.ViewGroup secondaryContainer = rootView.findViewById(R.id.secondary_banner_container);
        if (secondaryContainer != null) {
            com.bytedance.android.livesdk.chatroom.viewmodule.SecondaryBannerView secondaryBanner =
                    new com.bytedance.android.livesdk.chatroom.viewmodule.SecondaryBannerView(getContext(), getLifecycle(), secondaryContainer);
            dataCenter.observe("data_secondary_banner", data -> {
                Bundle extras = data.getData();
                if (extras != null) {
                    secondaryBanner.show(extras, extras.getString("title"));
                }
            });
        }
        if (LiveConfigSettingKeys.DEBUG_INFO_IN_ROOM.getValue()) {
            // the debug setting's panel: the ids of the viewer, device, room and anchor, how messages come
            loadWidget(R.id.debug_info_container, com.bytedance.android.livesdk.chatroom.debug.DebugTestInfoWidget.class);
        }
        loadWidget(R.id.water_mark_container, ClearScreenWaterMarkWidget.class);
        loadWidget(R.id.room_decoration_container, com.bytedance.android.livesdk.chatroom.widget.RoomDecorationWidget.class);
        // the room's likes, the widget that the barrage service gives; a double tap on the layer is a like
        com.bytedance.android.livesdk.barrage.DiggBarrageWidgetProvider digg = com.bytedance.android.live.service.ServiceManager
                .getService(com.bytedance.android.livesdk.barrage.DiggBarrageWidgetProvider.class);
        if (digg != null) {
            loadWidget(R.id.digg_container, digg.<com.bytedance.ies.sdk.widgets.LiveRecyclableWidget>provideDigg2Widget());
            android.view.GestureDetector taps = new android.view.GestureDetector(getContext(), new android.view.GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(android.view.MotionEvent event) {
                    return digg.onDiggTap(event);
                }
            });
            rootView.setOnTouchListener((view, event) -> {
                taps.onTouchEvent(event);
                return false;
            });
        }
        if (roomContext != null && (LiveConfigSettingKeys.STI_FRAMEWORK_LUCKY_BOX.getValue() || LiveConfigSettingKeys.STI_FRAMEWORK_VOTE.getValue() || LiveConfigSettingKeys.STI_FRAMEWORK_LOTTERY.getValue()
                || LiveConfigSettingKeys.STI_FRAMEWORK_PORTAL.getValue())) {
            // the room's short-term icons (the lucky box's, the vote's, the lottery's, the portal's among them): their manager, the framework
            // that binds the icon models, the bar that shows them
            roomContext.getShortTermIndicatorManager().tryInitialize(new ShortTermIndicatorManager());
            roomContext.getShortTermIconFramework().tryInitialize(new ShortTermIconFramework(getContext(), roomContext));
            loadWidget(R.id.short_term_indicator_container, PortraitShortTermIndicatorWidget.class);
        }
        // the room's top row: red packet, lucky boxes, portal, lottery and vote banners
        loadWidget(R.id.room_top_container, LiveRoomTopContainerWidget.class);
        // a star room shows none of that row; its own widgets come from LiveWidgetSource instead: its red
        // packet page and its stay-time task's rewards
        com.bytedance.android.livesdk.source.LiveWidgetSource starWidgets = room != null && room.isStar()
                ? com.bytedance.android.livesdk.services.ServiceRegistry.getService(com.bytedance.android.livesdk.source.LiveWidgetSource.class) : null;
        if (starWidgets != null) {
            loadWidget(R.id.room_top_container, starWidgets.getRedPacketWidgetClass());
            loadWidget(R.id.room_top_container, starWidgets.getStayTimeWidgetClass());
        }
        loadWidget(R.id.lucky_box_container, LuckyBoxWidget.class);
        // a push put for the room shows over its top row for a few seconds
        loadWidget(R.id.room_top_container, com.bytedance.android.livesdk.chatroom.viewmodule.RoomPushWidget.class);
        // the product that the anchor promotes, whose card opens its page
        loadWidget(R.id.room_top_container, com.bytedance.android.livesdk.chatroom.viewmodule.PromotionStatusWidget.class);
        loadWidget(R.id.gift_tray_container, GiftTrayWidget.class);
        LiveRecordWidget record = loadWidget(R.id.record_widget_container, LiveRecordWidget.class);
        if (record != null) {
            // the toolbar's record button records the room's stream in the record panel
            ToolbarListener toolbar = ToolbarManager.getRoomToolbar();
            toolbar.setButtonClickListener(ToolbarButton.RECORD, new RecordButtonBehavior(getContext(), null, record, room, record.contentView));
            toolbar.addButtonAt(ToolbarButton.RECORD.extended(), 0);
            // the percent of a recorded video being published
            loadWidget(R.id.record_widget_container, com.bytedance.android.livesdk.chatroom.record.LiveRecordPublishProgressWidget.class);
        }
        // with voice comments on (setting live_audio_comment_enable), the toolbar shows its audio comment button, which opens the
        // recorder, and the widget records, shows the voice's wave and sends it
        if (LiveConfigSettingKeys.LIVE_AUDIO_COMMENT_ENABLE.getValue()
                && loadWidget(R.id.audio_comment_container, com.bytedance.android.livesdk.chatroom.viewmodule.AudioCommentWidget.class) != null) {
            ToolbarManager.getRoomToolbar().addButtonWithListener(ToolbarButton.AUDIO_COMMENT.extended(),
                    new com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.ToolbarAudioCommentBehavior(getContext()));
        }
        // the toolbar's mini app button, hidden until the room's stamp makes a mini app live; a click opens it
        // through the host's live ad service
        ToolbarManager.getRoomToolbar().addButtonAt(ToolbarButton.MINI_APP.extended(), 0);
        ToolbarManager.getRoomToolbar().setButtonClickListener(ToolbarButton.MINI_APP,
                new com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.ToolbarMiniAppBehavior(getContext()));
        // the recreation center (setting live_entertainment_center_config), whose button the toolbar lists give a radio room
        ToolbarManager.getRoomToolbar().setButtonClickListener(ToolbarButton.INTERACTION_ROOM,
                new com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.ToolbarRecreationCenterBehavior(ToolbarButton.INTERACTION_ROOM));
        // the toolbar's fast gift and first-recharge buttons take turns (setting toolbar_item_sort_seq_list)
        widgetManager.load(new com.bytedance.android.livesdk.chatroom.viewmodule.ToolbarButtonSortWidget());
        // the room's game invites: an invite to this viewer opens its invite dialog over the room
        widgetManager.load(new com.bytedance.android.livesdk.wgamex.gameinvite.WGameInviteControlWidget());
        // a PK's promotion, told to the anchor as the PK starts
        widgetManager.load(new com.bytedance.android.livesdk.chatroom.viewmodule.PkPromotionWidget());
        // the room's video talk; an invite to this viewer opens its sheet over the room
        com.bytedance.android.live.liveinteract.videotalk.VideoTalkServiceImpl.attachViewer(dataCenter, getChildFragmentManager());
        // the room's link-mic control loads the link widgets that the room's link state asks for into this layer
        com.bytedance.android.live.liveinteract.api.IInteractService interact = com.bytedance.android.live.service.ServiceManager
                .getService(com.bytedance.android.live.liveinteract.api.IInteractService.class);
        if (interact != null) {
            widgetManager.load(interact.createLinkControlWidget(new PortraitLinkWidgetLookup(this, rootView)));
        }
        // the draw-and-guess board, shown while the anchor's drawing comes
        loadWidget(R.id.guess_draw_container, com.bytedance.android.livesdk.drawsomething.LiveGuessDrawPlayWidget.class);
        // the viewer's backtrack (the room's last seconds recorded to a local video), asked by the toolbar's record item
        dataCenter.put("data_audience_backtrace_service", new com.bytedance.android.livesdk.audiencerecord.AudienceRecordManager(dataCenter));
        // with backtrack on (setting live_anchor_backtrack_enable) the record button records the room's last seconds instead
        if (record != null && com.bytedance.android.livesdk.utils.LiveUtils.isBacktrackEnabled()) {
            ToolbarManager.getRoomToolbar().setButtonClickListener(ToolbarButton.RECORD,
                    new com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.BacktrackRecordBehavior(getActivity(), true));
        }
    }
}
