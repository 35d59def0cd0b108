package com.bytedance.android.livesdk.chatroom.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.banner.InRoomBannerManager;
import com.bytedance.android.livesdk.config.CloseGuideConfig;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.RoomContext;
import com.bytedance.android.livesdk.chatroom.helper.DecorationImageRepository;
import com.bytedance.android.live.browser.jsbridge.event.BrowserEvent;
import com.bytedance.android.live.browser.jsbridge.event.JsBridgeEvent;
import com.bytedance.android.live.browser.jsbridge.event.RoomBannerBarEvent;
import com.bytedance.android.live.browser.jsbridge.event.RoomTopRightBannerEvent;
import com.bytedance.android.live.browser.jsbridge.event.ShowFollowGuideEvent;
import com.bytedance.android.livesdk.chatroom.event.BooleanEvent;
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.bytedance.android.livesdk.chatroom.event.ChatroomLayoutEvent;
import com.bytedance.android.livesdk.chatroom.event.ChatroomMessageEvent;
import com.bytedance.android.livesdk.chatroom.event.ChatroomStateEvent;
import com.bytedance.android.livesdk.chatroom.event.ChatroomUpdateEvent;
import com.bytedance.android.livesdk.chatroom.event.ChatroomViewEvent;
import com.bytedance.android.livesdk.chatroom.event.CountEvent;
import com.bytedance.android.livesdk.chatroom.event.InteractionEvent;
import com.bytedance.android.livesdk.chatroom.event.RecordVisibilityEvent;
import com.bytedance.android.livesdk.chatroom.event.RoomEvent;
import com.bytedance.android.livesdk.chatroom.event.RoomUiEvent;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.chatroom.event.WebViewEvent;
import com.bytedance.android.livesdk.cnyc.CNYCTreeDialog;
import com.bytedance.android.livesdk.cnyc.TreasureCallback;
import com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra;
import com.bytedance.android.livesdk.popup.Popup;
import com.bytedance.android.livesdkapi.request.TextParams;
import com.bytedance.android.livesdk.chatroom.widget.CountDownView;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.ies.sdk.widgets.WidgetManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.bytedance.android.livesdk.chatroom.viewmodule.TextMessageWidget;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.message.model.ControlMessage;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer of the room screen over the video: it inflates its layout, loads the room's widgets
 * into it through a {@link WidgetManager} that shares the room's {@link DataCenter}, and keeps the
 * room's message manager under "data_message_manager" for them. Its kinds (portrait, landscape,
 * game, official, anchor) give the layout and the widgets.
 */
public abstract class AbsInteractionFragment extends Fragment implements OnMessageListener, com.bytedance.android.live.room.InteractionFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect redirect;
    public static ChangeQuickRedirect quickRedirect;
    public static ChangeQuickRedirect changeRedirect;

    public Room room;
    public DataCenter dataCenter;
    public IMessageManager messageManager;
    public RoomContext roomContext;
    public WidgetManager widgetManager;
    /** The view this fragment inflated. */
    public View contentView;
    /** The view the fragment sits in. */
    public ViewGroup containerView;
    public CountDownView mCountDownView;
    /** The room's chat list, where the kinds load it. */
    public TextMessageWidget textMessageWidget;
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /** The same subscriptions as {@link #compositeDisposable}. */
    public final CompositeDisposable disposables = compositeDisposable;
    public int userCount;
    public int viewHeight;
    public boolean hasInRoomBanner;
    public boolean cnyLoadingShowing;
    /** Told when a CNY red packet dialog (tree, treasure or the page) closes: the next one may open. */
    public TreasureCallback cnycCallback = new CnyLoadingDismissListener(this);
    boolean interactionShown = true;
    /** Set while the layer is off the screen (paused). */
    private boolean paused;
    /** The popup shown over the layer, if any (its own click or timer closes it). */
    public Popup popup;
    public Popup currentPopup;
    /** The tip that the room was reported as illegal; a click confirms it. */
    public View illegalTipView;
    /** The player's view under this layer. */
    public PlayerHolder playerHolder;
    /** The room's commerce state as the layer opened it (goods, the owner's permission, the cart). */
    public com.bytedance.android.livesdk.commerce2.RoomCommerceHelper commerceHelper;
    /** Tasks that wait until the layer is laid out. */
    final List<Runnable> delayedTasks = new ArrayList<>();

    /** Holds the share of the room to a contact (the dislike menu's share) until the layer goes. */
    public static class ShareResultObserver extends com.bytedance.android.livesdk.user.BaseObserver<Object> {
        private final AbsInteractionFragment fragment;

        public ShareResultObserver(AbsInteractionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            super.onSubscribe(disposable);
            fragment.compositeDisposable.add(disposable);
        }
    }

    /** Holds the view of the room's player, whose size the layer follows. */
    public static class PlayerHolder {
        public ViewGroup containerView;

        public PlayerHolder(ViewGroup containerView) {
            this.containerView = containerView;
        }
    }

    /** Hands the fragment its room and the room's shared data before it is added. */
    public void setRoom(Room room, DataCenter dataCenter, IMessageManager messageManager) {
        this.room = room;
        this.dataCenter = dataCenter;
        this.messageManager = messageManager;
        this.userCount = room != null ? room.getUserCount() : 0;
    }

    /** The layout of this kind of interaction fragment. */
    protected abstract int getLayoutId();

    /** Loads this kind's widgets into {@link #contentView}. */
    protected abstract void loadWidgets(Bundle savedInstanceState);

    public boolean isPortrait() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        containerView = container;
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view;
        if (dataCenter == null) {
            dataCenter = new DataCenter();
        }
        dataCenter.put("data_is_portrait", isPortrait());
        if (room != null) {
            dataCenter.put("data_room", room);
            dataCenter.put("data_room_id", room.getId());
            roomContext = RoomContext.Companion.getOrCreate(dataCenter, room.getId());
            if (roomContext != null && roomContext.isCompleted()) {
                com.bytedance.android.livesdk.RoomContextErrorReporter.reportContextDisposed(roomContext, this);
            }
        }
        if (messageManager != null) {
            dataCenter.put("data_message_manager", messageManager);
        }
        // the room's activity banners, fetched and shared by the banner widgets
        dataCenter.put("data_in_room_banner_manager", new InRoomBannerManager());
        initViews(view);
        if (containerView instanceof com.bytedance.android.livesdk.widget.GestureDetectLayout) {
            ((com.bytedance.android.livesdk.widget.GestureDetectLayout) containerView).setGestureCallback(new GestureSwipeListener(this));
        }
        widgetManager = WidgetManager.of(this, view).setDataCenter(dataCenter);
        loadWidgets(savedInstanceState);
        addListedToolbarButtons(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager.getRoomToolbar());
        // the room's pages get its bridge methods (gotoLive, videoTalkInvite) and its state
        widgetManager.load(new com.bytedance.android.live.browser.jsbridge.widget.BridgeSupportWidget());
        setupTrialWidget(view, savedInstanceState);
        subscribeEvents();
        fetchFirstCharge();
        if (room != null) {
            // the room's audio comment settings (RoomAudioConfigConsumer keeps them in dataCenter)
            compositeDisposable.add(new com.bytedance.android.livesdk.chatroom.presenter.RoomAudioPresenter(dataCenter, room.isLiveTypeAudio())
                    .fetchAudioConfig(room.getId()));
            commerceHelper = commerceHelper(isPortrait(), room.hasCommerceGoods(), null, null);
            // the room's commerce is ready when it has goods: the toolbar's cart shows, with the room's shopping messages
            dataCenter.put("cmd_douyin_commerce_ready", new com.bytedance.android.livesdkapi.state.CommerceReady(
                    room.hasCommerceGoods(), room.hasCommerceGoods(), room.hasCommerceGoods()));
        }
        dataCenter.observe("cmd_wanna_send_message", commentAsked);
        dataCenter.observe("cmd_send_gift", sendGiftAsked);
        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.CONTROL.getIntType(), this);
            messageManager.startMessage();
        }
    }

    /** Makes the layer's commerce helper; each kind of layer makes its own. */
    protected com.bytedance.android.livesdk.commerce2.RoomCommerceHelper commerceHelper(boolean visible, boolean enabled,
            com.bytedance.android.livesdkapi.commerce.model.CommerceCallback callback, com.bytedance.android.livesdkapi.commerce.model.CartConfig config) {
        return new AbsInteractionFragment$18(this, visible, enabled, dataCenter, room, callback, config);
    }

    /**
     * The buttons that the SDK's toolbar lists ({@code ToolbarButtonLists}, bound by ServiceRegistry) give
     * this room's link area join {@code toolbar}, each that this layer's widgets gave a behaviour there: PK
     * and link in a PK room, link and the recreation center in a radio room with radio links on.
     */
    protected void addListedToolbarButtons(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener toolbar) {
        com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButtonLists lists = com.bytedance.android.livesdk.services.ServiceRegistry
                .getService(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButtonLists.class);
        if (lists == null || !(toolbar instanceof com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager)) {
            return;
        }
        for (com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton button : lists.getPkToolbarButtons(dataCenter)) {
            if (((com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager) toolbar).getBehavior(button) != null) {
                toolbar.addButton(button.extended());
            }
        }
    }

    /** Looks up the views the fragment itself handles. */
    protected void initViews(View contentView) {
        mCountDownView = contentView.findViewById(R.id.count_down_view);
        if (mCountDownView != null) {
            mCountDownView.setCountDownCallback(new CountDownFinishListener(this));
        }
        View close = contentView.findViewById(R.id.close);
        if (close != null) {
            close.setOnClickListener(v -> leaveRoom(6));
        }
    }

    /** The room shown (the name the trial layer uses for {@link #room}). */
    public Room getMRoom() {
        return room;
    }

    /** A hook for the kinds that show a trial broadcast. */
    protected void setupTrialWidget(View contentView, Bundle savedInstanceState) {
    }

    /** Loads {@code widget} into the container {@code containerId} if this layout has it. */
    protected <T extends Widget> T loadWidget(int containerId, Class<T> widgetClass) {
        if (contentView == null || contentView.findViewById(containerId) == null) {
            return null;
        }
        return widgetManager.load(containerId, widgetClass);
    }

    /** The room's events reach the fragment from the bus through their consumers. */
    protected void subscribeEvents() {
        subscribe(RoomEvent.class, new RoomEventConsumer(this));
        subscribe(CountEvent.class, layerConsumer(CountEvent.class, new CountEventConsumer(this)));
        subscribe(ChatroomViewEvent.class, new ChatroomViewEventConsumer(this));
        subscribe(ChatroomLayoutEvent.class, new ChatroomLayoutEventConsumer(this));
        subscribe(ChatroomActionEvent.class, new ChatroomActionEventConsumer(this));
        subscribe(InteractionEvent.class, interactionEventConsumer());
        subscribe(RoomUiEvent.class, roomUiEventConsumer());
        subscribe(com.bytedance.android.live.broadcast.api.model.BroadcastModel.class, new BroadcastModelConsumer(this));
        subscribe(JsBridgeEvent.class, new JsBridgeEventConsumer(this));
        subscribe(BrowserEvent.class, new BrowserEventConsumer(this));
        subscribe(RoomBannerBarEvent.class, layerConsumer(RoomBannerBarEvent.class, new RoomBannerBarConsumer(this)));
        subscribe(RoomTopRightBannerEvent.class, layerConsumer(RoomTopRightBannerEvent.class, new RoomTopRightBannerConsumer(this)));
        subscribe(ChatroomUpdateEvent.class, new ChatroomUpdateEventConsumer(this));
        subscribe(ChatroomStateEvent.class, new ChatroomStateEventConsumer(this));
        subscribe(ChatroomMessageEvent.class, new ChatroomMessageConsumer(this));
        subscribe(RecordVisibilityEvent.class, new RecordVisibilityEventConsumer(this));
        subscribe(BooleanEvent.class, layerConsumer(BooleanEvent.class, new BooleanEventConsumer(this)));
        subscribe(TextParams.class, new ExternalEventConsumer(this));
        subscribe(UserProfileEvent.class, layerConsumer(UserProfileEvent.class, new AbsInteractionEventConsumer(this)));
        subscribe(WebViewEvent.class, cnyRedPacketConsumer());
        subscribe(com.bytedance.android.livesdk.kickout.event.KickOutEvent.class, kickOutEventConsumer());
        subscribe(com.bytedance.android.livesdk.dislike.event.DislikeMenuEvent.class, dislikeMenuConsumer());
        subscribe(com.bytedance.android.livesdk.chatroom.event.ChatroomEvent.class,
                new com.bytedance.android.livesdk.gift.platform.airdropgift.AirdropPanelConsumer(this));
        subscribe(com.bytedance.android.livesdk.chatroom.event.ChatroomEvent.class,
                (com.bytedance.android.livesdk.gift.platform.business.dialog.v2.SendGiftPanelObserver) sendGiftAsked);
        subscribe(com.bytedance.android.livesdk.notify.NotifyEvent.class, notifyEventConsumer());
        subscribe(com.bytedance.android.livesdkapi.depend.event.ApiEvent.class, new ApiEventConsumer(this));
        subscribe(com.bytedance.android.livesdk.chatroom.event.WebDialogEvent.class,
                (io.reactivex.functions.Consumer<com.bytedance.android.livesdk.chatroom.event.WebDialogEvent>) this::onEvent);
    }

    /**
     * Asks the wallet whether the signed-in viewer has never charged: the answer goes on the user
     * and in the data center ("data_first_charge_in_room"), where the toolbar's first-charge button
     * and its icon ("show_user_first_charge_icon") read it.
     */
    protected void fetchFirstCharge() {
        com.bytedance.android.live.wallet.IWalletService wallet =
                com.bytedance.android.live.service.ServiceManager.getService(com.bytedance.android.live.wallet.IWalletService.class);
        com.bytedance.android.livesdk.user.CurrentUser user =
                com.bytedance.android.live.service.ServiceManager.getService(com.bytedance.android.livesdk.user.CurrentUser.class);
        if (wallet == null || user == null || !user.isLoggedIn() || dataCenter.isAnchor()) {
            return;
        }
        compositeDisposable.add(wallet.isFirstCharge()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(firstChargeConsumer(user.getCurUser()),
                        error -> android.util.Log.w("AbsInteractionFragment", "the first-charge answer did not come", error)));
    }

    /** Takes the wallet's first-charge answer for {@code user}; the game layer gives its own. */
    protected io.reactivex.functions.Consumer<com.bytedance.android.live.network.response.ApiResponse2<com.bytedance.android.livesdkapi.depend.model.FirstChargeInfo>> firstChargeConsumer(
            com.bytedance.android.live.base.model.user.User user) {
        return new AbsInteractionFragment$34(this, user);
    }

    /** The consumer that takes a page's CNY red packet events (WebViewEvent) to the loading dialog; the game layer gives its own. */
    protected io.reactivex.functions.Consumer cnyRedPacketConsumer() {
        return new CnyRedPacketConsumer(this);
    }

    /** The consumer that takes the room menu's actions (DislikeMenuEvent); the game layer gives its own. */
    protected io.reactivex.functions.Consumer dislikeMenuConsumer() {
        return new RoomActionResultConsumer(this);
    }

    /** The consumer that hands the bus's kick-outs to {@code onEvent(KickOutEvent)}. */
    protected io.reactivex.functions.Consumer kickOutEventConsumer() {
        return new KickOutEventConsumer(this);
    }

    /**
     * The consumer that hands the bus's events of {@code type} to this layer's {@code onEvent}: the room
     * layer's {@code roomConsumer}, unless the kind of layer gives its own.
     */
    protected io.reactivex.functions.Consumer layerConsumer(Class<?> type, io.reactivex.functions.Consumer roomConsumer) {
        return roomConsumer;
    }

    /** The consumer that hands the bus's interaction events to {@link #onEvent(InteractionEvent)}; the game layer gives its own. */
    protected io.reactivex.functions.Consumer interactionEventConsumer() {
        return new InteractionEventConsumer(this);
    }

    /** The consumer that hands the bus's room UI changes to {@link #onEvent(RoomUiEvent)}; the official layer gives its own. */
    protected io.reactivex.functions.Consumer roomUiEventConsumer() {
        return new RoomUiEventConsumer(this);
    }

    /** The consumer that hands the bus's notices to {@link #handleNotifyEvent}. */
    protected io.reactivex.functions.Consumer notifyEventConsumer() {
        return new NotifyEventConsumer(this);
    }

    /** A notice for the viewer: its text shows as a toast. */
    public void handleNotifyEvent(com.bytedance.android.livesdk.notify.NotifyEvent event) {
        if (event != null && !TextUtils.isEmpty(event.content) && getContext() != null) {
            com.bytedance.android.live.core.utils.ToastUtils.showToast(getContext(), event.content);
        }
    }

    /** The host's API called into the room: the widgets get the call. */
    public void onEvent(com.bytedance.android.livesdkapi.depend.event.ApiEvent event) {
        if (dataCenter != null) {
            dataCenter.put("cmd_api_event", event);
        }
    }

    /**
     * The dislike menu's follow ({@code follow}) or unfollow of the room's anchor, as the signed-in
     * viewer; the user module hears the new follow status (AbsInteractionFragment$17 takes the result).
     */
    public void handleDislikeMenuEvent(com.bytedance.android.livesdk.dislike.event.DislikeMenuEvent event, boolean follow) {
        com.bytedance.android.livesdk.user.CurrentUser users = com.bytedance.android.livesdk.TTLiveSDKContext.getHostService().user();
        Room target = event.room;
        if (users == null || target == null) {
            return;
        }
        io.reactivex.Observable<com.bytedance.android.livesdkapi.depend.model.follow.ActionResult> result;
        if (follow) {
            com.bytedance.android.livesdk.user.FollowRequest request = new com.bytedance.android.livesdk.user.FollowRequest.Builder().build();
            request.userId = target.getOwnerUserId();
            request.secUserId = target.getOwner() == null ? null : target.getOwner().getSecUid();
            request.roomId = target.getId();
            request.enterFrom = event.enterFrom;
            result = users.follow(request);
        } else {
            com.bytedance.android.livesdk.user.UnfollowRequest request = new com.bytedance.android.livesdk.user.UnfollowRequest.Builder().build();
            request.userId = target.getOwnerUserId();
            request.roomId = target.getId();
            request.enterFrom = event.enterFrom;
            result = users.unfollow(request);
        }
        result.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(users::syncFollowStatus)
                .subscribe(new AbsInteractionFragment$17(this, event));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void subscribe(Class<?> type, io.reactivex.functions.Consumer consumer) {
        compositeDisposable.add(EventBus.getInstance().register(type).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer));
    }

    /** Opens the CNY red packet page at url over the room; its closing is told to cnycCallback. */
    public void openRedPacket(String url) {
        FragmentActivity activity = getActivity();
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        LiveDialogFragment page = CNYCTreeDialog.buildRedPacketPage(activity, url);
        LiveDialogFragment.showDialog(activity, page);
        page.setOnDismissListener(redPacketDismissListener());
    }

    /** Told when the red packet page closes. */
    protected android.content.DialogInterface.OnDismissListener redPacketDismissListener() {
        return new DismissListener(this);
    }

    /** Takes the room, after the loading dialog's delay, to the bowl's treasure dialog (or its red packet). */
    protected io.reactivex.functions.Consumer cnyTreasureConsumer(com.bytedance.android.livesdk.cnyc.CNYRedPacketLoadingDialog dialog, WebViewEvent event, FragmentActivity activity) {
        return new TreasureDialogConsumer(this, dialog, event, activity);
    }

    /** Takes the room, after the loading dialog's delay, to the tree dialog (or its red packet). */
    protected io.reactivex.functions.Consumer cnyTreeConsumer(com.bytedance.android.livesdk.cnyc.CNYRedPacketLoadingDialog dialog, WebViewEvent event, FragmentActivity activity) {
        return new TreeDialogConsumer(this, dialog, event, activity);
    }

    public boolean isViewValid() {
        return isAdded() && contentView != null && !isDetached();
    }

    public boolean isFragmentActive() {
        return isViewValid() && isResumed();
    }

    public boolean isFragmentReady() {
        return isViewValid() && room != null;
    }

    /**
     * Leaves the room: the activity that shows it closes. The first time (per the guide's key in the
     * close_guide_config setting) the close guide shows first, and the room closes with it; before
     * both, once, the exit popup ({@link #showExitPopup}).
     */
    public void leaveRoom(int reason) {
        if (PatchProxy.proxy(new Object[]{reason}, this, changeQuickRedirect, false, 21296).isSupported) {
            return;
        }
        if (dataCenter != null) {
            dataCenter.put("data_leave_room_reason", reason);
        }
        android.app.Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!showExitPopup(() -> closeRoom(activity))) {
            closeRoom(activity);
        }
    }

    private void closeRoom(android.app.Activity activity) {
        CloseGuideConfig guideConfig = LiveConfigSettingKeys.CLOSE_GUIDE_CONFIG.getValue();
        if (guideConfig != null && !TextUtils.isEmpty(guideConfig.showKey)) {
            CloseGuideDialog guide = new CloseGuideDialog(activity);
            if (!guide.shouldShowGuide()) {
                guide.setOnDismissListener(dialog -> activity.finish());
                guide.show();
                return;
            }
        }
        activity.finish();
    }

    /**
     * The exit popup ({@link RandomImageDialog}): the first time a viewer leaves a room while the
     * feed's lists hold four room covers or more, three of them show; its confirm opens the drawer
     * of lives, its close (or a tap beside it) goes on leaving. Whether it showed.
     */
    protected boolean showExitPopup(Runnable leave) {
        if ((dataCenter != null && dataCenter.isAnchor()) || DecorationImageRepository.getImageUrls().size() < 4) {
            return false;
        }
        RandomImageDialog dialog = new RandomImageDialog(getActivity());
        if (dialog.consumeFirstShowFlag()) {
            return false;
        }
        bindExitPopup(dialog, leave);
        dialog.showRandomImages();
        dialog.show();
        return true;
    }

    /** Takes a faded guide off the layer. */
    protected void removeGuide(View guide) {
        if (guide != null && guide.getParent() instanceof ViewGroup) {
            ((ViewGroup) guide.getParent()).removeView(guide);
        }
    }

    /** The exit popup's close and confirm; each kind of layer gives its own. */
    protected void bindExitPopup(RandomImageDialog dialog, Runnable leave) {
        dialog.setCloseClickListener(new AbsInteractionFragment$36(this, dialog, leave));
        dialog.setConfirmClickListener(new AbsInteractionFragment$37(this, dialog));
    }

    /** A room event carries nothing yet. */
    public void onEvent(RoomEvent event) {
    }

    /** The room's viewer count changed. */
    public void onEvent(CountEvent event) {
        if (event != null && event.getValue() >= 0) {
            userCount = event.getValue();
            dataCenter.put("data_member_count", userCount);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /** Back on the screen after a pause: the room is asked of the live server again ({@link #onResponse}). */
    @Override
    public void onResume() {
        super.onResume();
        if (paused && room != null) {
            paused = false;
            java.util.Map<String, String> params = new java.util.HashMap<>();
            params.put("room_id", String.valueOf(room.getId()));
            compositeDisposable.add(com.bytedance.android.live.network.ApiServiceProvider.getInstance()
                    .getService(com.bytedance.android.livesdk.chatroom.api.RoomRetrofitApi.class).fetchRoom(params)
                    .compose(com.bytedance.android.live.core.rxutils.RxUtils.createSubject())
                    .subscribe(new ResponseConsumer(this), ErrorLogConsumer.errorLogger));
        }
    }

    /** The room as the live server has it now: its viewer count goes to the widgets. */
    public void onResponse(com.bytedance.android.live.network.response.ApiResponse2 response) {
        if (response.data instanceof Room && dataCenter != null) {
            userCount = ((Room) response.data).getUserCount();
            dataCenter.put("data_member_count", userCount);
        }
    }

    public void handleChatroomViewEvent(ChatroomViewEvent event) {
    }

    public void handleChatroomLayoutEvent(ChatroomLayoutEvent event) {
    }

    /** Shows or hides the whole layer (a cleared screen). */
    public void onShowInteraction() {
        interactionShown = true;
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /** Whether the layer is shown (not cleared). */
    public boolean interactionShown() {
        return interactionShown;
    }

    /** A swipe across the room: to the right clears the layer off the screen, to the left brings it back. */
    public void handleGestureSwipe(int direction) {
        if (direction == com.bytedance.android.livesdk.widget.GestureDetectLayout.SWIPE_RIGHT) {
            onHideInteraction();
        } else {
            onShowInteraction();
        }
    }

    public void onHideInteraction() {
        interactionShown = false;
        if (contentView != null) {
            contentView.setVisibility(View.INVISIBLE);
        }
    }

    /** The room is entered: the message manager starts handing the room's messages to the widgets. */
    public void enterRoom(IMessageManager messageManager, EnterRoomExtra enterRoomExtra) {
        this.messageManager = messageManager;
        if (dataCenter != null) {
            dataCenter.put("data_message_manager", messageManager);
            if (enterRoomExtra != null) {
                dataCenter.put("data_enter_room_extra", enterRoomExtra);
            }
        }
        if (messageManager != null) {
            messageManager.startMessage();
        }
    }

    /** The layer is taken away (the room is left or replaced). */
    public void onDismissInteraction() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** The room changed: the widgets get it again. */
    public void onInteractionUpdate() {
        if (dataCenter != null && room != null) {
            dataCenter.put("data_room", room);
        }
    }

    /** The viewer is put out of the room: the room is left, its reason USER_KICK_OUT. */
    public void onEvent(com.bytedance.android.livesdk.kickout.event.KickOutEvent event) {
        leaveRoom(com.bytedance.android.livesdk.chatroom.exit.RoomExitReason.USER_KICK_OUT.ordinal());
    }

    public void onEvent(InteractionEvent event) {
        onInteractionUpdate();
    }

    /** What the anchor's broadcast tells the layer. */
    public void onEvent(com.bytedance.android.live.broadcast.api.model.BroadcastModel model) {
        if (model instanceof com.bytedance.android.live.broadcast.api.model.BroadcastStatusEvent) {
            onEvent((com.bytedance.android.live.broadcast.api.model.BroadcastStatusEvent) model);
        }
    }

    /** The broadcast hides the layer for now or shows it again: only the anchor's layers do. */
    public void onEvent(com.bytedance.android.live.broadcast.api.model.BroadcastStatusEvent event) {
    }

    public void onEvent(RoomUiEvent event) {
        onInteractionUpdate();
    }

    /** A user's profile is asked for (a click on a card, a name in the chat): the profile card opens. */
    public void onEvent(UserProfileEvent event) {
        if (event == null || !isViewValid()) {
            return;
        }
        com.bytedance.android.live.base.model.user.User user = event.user;
        if (user == null && room != null && room.getOwner() != null && room.getOwner().getId() == event.userId) {
            user = room.getOwner();
        }
        if (user == null) {
            user = new com.bytedance.android.live.base.model.user.User();
            user.setId(event.userId);
        }
        LiveProfileDetailFragment.newInstance(user, room, event.mSource)
                .show(getChildFragmentManager(), "LiveProfileDetailFragment");
    }

    /** Commands from the room's pages and bridges go to the widgets through the data center. */
    public void onEvent(JsBridgeEvent event) {
        if (event != null && dataCenter != null) {
            dataCenter.put("cmd_js_bridge_event", event);
        }
    }

    public void onEvent(ShowFollowGuideEvent event) {
        if (event != null && dataCenter != null) {
            dataCenter.put("cmd_show_follow_guide", event.message);
        }
    }

    public void onEvent(RoomBannerBarEvent event) {
        setBannerVisibility(View.VISIBLE);
    }

    public void onEvent(RoomTopRightBannerEvent event) {
        if (dataCenter != null) {
            dataCenter.put("cmd_show_top_right_banner", event);
        }
    }

    public void onEvent(BrowserEvent event) {
        if (dataCenter != null) {
            dataCenter.put("cmd_browser_event", event);
        }
    }

    /** A room part asks for a web page in a dialog: its size (dp) and gravity, and whether the room behind dims. */
    public void onEvent(com.bytedance.android.livesdk.chatroom.event.WebDialogEvent event) {
        com.bytedance.android.live.browser.BrowserService browser =
                com.bytedance.android.live.service.ServiceManager.getService(com.bytedance.android.live.browser.BrowserService.class);
        if (browser == null || getActivity() == null || event.url == null) {
            return;
        }
        com.bytedance.android.livesdk.LiveDialogFragment.show(getActivity(), browser.buildWebDialog(event.url.toString())
                .setWidth(event.width).setHeight(event.height).setGravity(event.gravity).setShowDim(event.showMask).build());
    }

    public void onEvent(ChatroomUpdateEvent event) {
        onInteractionUpdate();
    }

    public void onEvent(ChatroomStateEvent event) {
        onInteractionUpdate();
    }

    public void onEvent(ChatroomMessageEvent event) {
        if (dataCenter != null) {
            dataCenter.put("cmd_chatroom_message", event);
        }
    }

    /** The record button hides or shows. */
    public void onEvent(RecordVisibilityEvent event) {
        if (event != null && dataCenter != null) {
            dataCenter.put("data_record_visible", event.visible);
        }
    }

    /** Shows (true) or clears (false) the layer. */
    public void onEvent(BooleanEvent event) {
        if (event == null) {
            return;
        }
        if (event.getFlag()) {
            onShowInteraction();
        } else {
            onHideInteraction();
        }
    }

    /** A text the room's input asks to send or show. */
    public void onEvent(TextParams params) {
        if (params != null && dataCenter != null) {
            dataCenter.put("cmd_text_params", params);
        }
    }

    public void handleChatroomActionEvent(ChatroomActionEvent event) {
        if (event != null && dataCenter != null) {
            dataCenter.put("cmd_chatroom_action", event);
        }
    }

    /** A value loaded for {@code key} goes to the widgets under that key. */
    public void onKeyLoaded(String key, Long value) {
        if (dataCenter != null && key != null) {
            dataCenter.put(key, value);
        }
    }

    /** Runs the tasks that waited for the layout. */
    public void runDelayedTask() {
        List<Runnable> tasks = new ArrayList<>(delayedTasks);
        delayedTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    public void logLayoutInfo(String stage, String info) {
        android.util.Log.i("AbsInteractionFragment", stage + ": " + info);
    }

    /** The count down before the room starts has ended. */
    public void handleCountDownFinished() {
        if (mCountDownView != null) {
            mCountDownView.setVisibility(View.GONE);
        }
        if (dataCenter != null) {
            dataCenter.put("data_count_down_finished", true);
        }
    }

    public void onViewClick(View view) {
        if (view != null && view.getId() == R.id.close) {
            leaveRoom(6);
        }
    }

    public View getToolbarView() {
        return contentView == null ? null : contentView.findViewById(R.id.toolbar_container);
    }

    public View getBannerView() {
        return contentView == null ? null : contentView.findViewById(R.id.banner_container);
    }

    /** The view that the layer's popups point at. */
    public View getPopupAnchor() {
        View toolbar = getToolbarView();
        return toolbar != null ? toolbar : contentView;
    }

    public void setBannerVisibility(int visibility) {
        View banner = getBannerView();
        if (banner != null) {
            banner.setVisibility(visibility);
        }
    }

    /** Moves the bottom panel (toolbar and chat) up by {@code offset} pixels; 0 puts it back. */
    public void adjustBottomPanel(int offset) {
        View toolbar = getToolbarView();
        if (toolbar != null) {
            toolbar.setTranslationY(-offset);
        }
        View messages = contentView == null ? null : contentView.findViewById(R.id.text_message_widget_container);
        if (messages != null) {
            messages.setTranslationY(-offset);
        }
    }

    /** Moves the top panel (the anchor's card) down by {@code offset} pixels; 0 puts it back. */
    public void adjustTopPanel(int offset) {
        View userInfo = contentView == null ? null : contentView.findViewById(R.id.user_info_container);
        if (userInfo != null) {
            userInfo.setTranslationY(offset);
        }
    }

    /** Whether the viewer has confirmed the illegal-content tip. */
    public void updateIllegalState(boolean confirmed) {
        if (dataCenter != null) {
            dataCenter.put("data_illegal_confirmed", confirmed);
        }
    }

    /** The layer's comment input, made the first time the comment button asks for it. */
    final kotlin.Lazy<SimpleInputDialogFragment> commentInput = kotlin.LazyKt.lazy(commentInputSupplier());

    /** Makes the comment input ({@link #createLazyValue}) when first asked; the official layer gives its own supplier. */
    @SuppressWarnings("unchecked")
    protected kotlin.jvm.functions.Function0<SimpleInputDialogFragment> commentInputSupplier() {
        return new LazyValueSupplier(this);
    }

    /** A rank list's send button ("cmd_send_gift" with the user): the gift panel opens for that user. */
    private final androidx.lifecycle.Observer<com.bytedance.ies.sdk.widgets.KVData> sendGiftAsked =
            new com.bytedance.android.livesdk.gift.platform.business.dialog.v2.SendGiftPanelObserver(this);
    /** The comment button asks for the input: the comment input opens. */
    private final androidx.lifecycle.Observer<com.bytedance.ies.sdk.widgets.KVData> commentAsked = data -> {
        SimpleInputDialogFragment input = commentInput.getValue();
        if (isViewValid() && !input.isAdded()) {
            input.show(getChildFragmentManager(), "SimpleInputDialogFragment");
        }
    };

    /** Makes the layer's comment input (with emojis), whose sent text goes to {@link #sendComment}. */
    public SimpleInputDialogFragment createLazyValue() {
        return LiveEmojiInputDialogFragment.newInstance(this::sendComment);
    }

    /**
     * The signed-in viewer's comment: it shows in the room's chat list at once, and the list returns
     * to its newest message. Without a signed-in viewer nothing is sent.
     */
    void sendComment(String text) {
        com.bytedance.android.livesdk.user.CurrentUser users =
                com.bytedance.android.live.service.ServiceManager.getService(com.bytedance.android.livesdk.user.CurrentUser.class);
        com.bytedance.android.live.base.model.user.User me = users != null ? users.getCurUser() : null;
        if (me == null || messageManager == null) {
            return;
        }
        com.bytedance.android.livesdk.message.model.ChatTextMessage chat = new com.bytedance.android.livesdk.message.model.ChatTextMessage();
        chat.user = me;
        chat.content = text;
        messageManager.insertMessage(chat, true);
        EventBus.getInstance().post(new com.bytedance.android.livesdk.chatroom.event.ChatMessageEvent(text, me.getNickName(), System.currentTimeMillis(), null));
    }

    /** The room's end shows the end page (the chat list takes the messages that have rows itself). */
    @Override
    public void onMessage(IMessage message) {
        if (message instanceof ControlMessage) {
            if (((ControlMessage) message).action == ControlMessage.ACTION_ROOM_END && getParentFragment() instanceof LiveRoomFragment) {
                ((LiveRoomFragment) getParentFragment()).onRoomEnd();
            }
        }
    }

    /**
     * The server's answer to a share of the room reported from this layer: a share that raised the
     * sharer's intimacy shows its share message in the chat list.
     */
    public void onShareReportResult(com.bytedance.android.livesdk.chatroom.model.ShareReportResult result) {
        Room room = dataCenter == null ? null : dataCenter.get("data_room", (Room) null);
        if (result == null || result.getDeltaIntimacy() <= 0L || room == null || messageManager == null) {
            return;
        }
        com.bytedance.android.livesdk.user.CurrentUser users =
                com.bytedance.android.live.service.ServiceManager.getService(com.bytedance.android.livesdk.user.CurrentUser.class);
        messageManager.insertMessage(com.bytedance.android.livesdk.chatroom.messaging.MessageFactory.createShareMessage(room.getId(),
                result.getDisplayText(), users != null ? users.getCurUser() : null), true);
    }

    /** Reports the room's shares from this layer; its answers come back to {@link #onShareReportResult}. */
    public class ShareReportHandler {
        public static ChangeQuickRedirect redirect;
        public final AbsInteractionFragment this$0 = AbsInteractionFragment.this;
    }

    /**
     * An event that the layer is told of ({@link EventForwarder}): logged under its name with its
     * category, label and extra parameters.
     */
    public void onInteractionEvent(DataCenter center, String event, String category, String label, org.json.JSONObject extra) {
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        if (category != null) {
            params.put("category", category);
        }
        if (label != null) {
            params.put("label", label);
        }
        if (extra != null) {
            for (java.util.Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, extra.optString(key));
            }
        }
        com.bytedance.android.livesdk.analytics.EventTracker.getInstance().sendLog(event, params, Room.class);
    }

    @Override
    public void onDestroyView() {
        compositeDisposable.clear();
        if (containerView instanceof com.bytedance.android.livesdk.widget.GestureDetectLayout) {
            ((com.bytedance.android.livesdk.widget.GestureDetectLayout) containerView).setGestureCallback(null);
        }
        if (dataCenter != null) {
            dataCenter.removeObserver("cmd_wanna_send_message", commentAsked);
            dataCenter.removeObserver("cmd_send_gift", sendGiftAsked);
        }
        if (messageManager != null) {
            messageManager.removeMessageListener(this);
            messageManager.stopMessage(false);
        }
        contentView = null;
        super.onDestroyView();
    }
}
