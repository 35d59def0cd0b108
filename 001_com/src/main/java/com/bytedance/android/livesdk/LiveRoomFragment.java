package com.bytedance.android.livesdk;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.RoomContext;
import com.bytedance.android.livesdk.chatroom.broadcast.AnchorPortraitInteractionFragment;
import com.bytedance.android.livesdk.chatroom.end.LiveAudienceEndFragment;
import com.bytedance.android.livesdk.chatroom.end.LiveBroadcastEndFragment;
import com.bytedance.android.livesdk.chatroom.game.GameLandscapeInteractionFragment;
import com.bytedance.android.livesdk.chatroom.game.GamePortraitInteractionFragment;
import com.bytedance.android.livesdk.chatroom.official.OfficialLandscapeInteractionFragment;
import com.bytedance.android.livesdk.chatroom.official.OfficialPortraitInteractionFragment;
import com.bytedance.android.livesdk.chatroom.ui.AbsInteractionFragment;
import com.bytedance.android.livesdk.chatroom.ui.PortraitInteractionFragment;
import com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance.DrawerEntranceGuide;
import com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance.LiveDrawerEntranceWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance.NewLiveDrawerEntranceWidget;
import com.bytedance.android.livesdk.chatroom.widget.ChatWidgetBase;
import com.bytedance.android.livesdk.guide.DrawGuideView;
import com.bytedance.android.livesdk.guide.GuideLogger;
import com.bytedance.android.livesdk.widget.LiveVerticalViewPager;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.event.LivePlayEvent;
import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.MessageManager;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

/**
 * The room screen. It opens a room: makes the room's shared data (a {@link DataCenter} and its
 * {@link RoomContext}) and its message manager, and shows over the room the interaction fragment of
 * the room's kind, which loads the room's widgets. Decoded messages handed to the message manager
 * reach those widgets.
 */
public class LiveRoomFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String INTERACTION_TAG = "AbsInteractionFragment";
    public static final String END_TAG = "LiveEndFragment";
    public static final int ORIENTATION_LANDSCAPE = 2;
    /** Seconds that the swipe guide shows before it goes. */
    public static final int GUIDE_SECONDS = 5;

    public Room room;
    public DataCenter dataCenter;
    public IMessageManager messageManager;
    public AbsInteractionFragment interactionFragment;
    /** The end page, once the room has ended. */
    public Fragment endFragment;
    /** Run once the room is open (see LiveRoomPendingTaskRunner). */
    public Runnable pendingRunnable;
    public PopupWindow popupWindow;
    /** The swipe guide over the room, counting down its seconds (see LiveRoomCountdownListener); null when none shows. */
    public ChatWidgetBase countdownView;
    /** The host's pager of rooms, held still while the room records (see LiveRoomPlayerStateListener). */
    public LiveVerticalViewPager viewPager;
    private final LiveRoomPlayer.PlayerStateListener playerStateListener = new LiveRoomPlayerStateListener(this);
    /** The room's shared context, given to the interaction fragment and disposed when the room closes. */
    public RoomContext roomContext;
    /** Keeps the rooms whose anchor the viewer followed from this screen (see FollowResultConsumer). */
    public final FollowHelper followHelper = new FollowHelper();
    public final RoomHost roomHost = new RoomHost(this);
    private final io.reactivex.disposables.CompositeDisposable requests = new io.reactivex.disposables.CompositeDisposable();
    /** Takes the enter-room answer (message 4, see RoomDecorationManager.enterRoom). */
    private final android.os.Handler enterHandler = new android.os.Handler(android.os.Looper.getMainLooper(), this::onRoomEntered);
    /** The drawer entrance over the room, once a page change has refreshed it (see {@link #refreshDrawerEntrance()}). */
    public com.bytedance.ies.sdk.widgets.Widget drawerEntrance;
    private final OnPageChangeListener pageChangeListener = new OnPageChangeListener(this);
    /** Moves the host's pager of rooms on by itself (a room that ended); made when first needed. */
    public com.bytedance.android.livesdk.chatroom.AutoPageChangeManager autoPageChangeManager;
    private TextView titleView;
    /** Tells the screen of the room's new hashtag while it is shown. */
    com.bytedance.android.livesdk.chatroom.ui.HashTagChangeHelper hashTagHelper;
    /** The room's new hashtag: the room keeps it and its title shows it. */
    private final com.bytedance.android.livesdk.chatroom.ui.HashTagChangeHelper.HashTagListener hashTagListener = tag -> {
        if (room == null) {
            return;
        }
        com.bytedance.android.livesdkapi.depend.model.live.LiveHashTagInfo info = new com.bytedance.android.livesdkapi.depend.model.live.LiveHashTagInfo();
        info.tagName = tag;
        room.setLiveHashTagInfo(info);
        titleView.setText(room.getTitle() + " #" + tag);
    };
    private String enterFrom;
    private String enterMethod;

    /** Takes the answers of the screen's requests (their errors shown to the viewer) for the screen. */
    public static class RoomHost {
        public static ChangeQuickRedirect patchRedirect;
        public final LiveRoomFragment this$0;

        public RoomHost(LiveRoomFragment fragment) {
            this.this$0 = fragment;
        }
    }

    /**
     * Follows the host's pager of rooms: once a page is selected and the change has settled, the
     * room's drawer entrance is refreshed where the drawer is there (see PageChangeConsumer).
     */
    public static class OnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        public static ChangeQuickRedirect patchRedirect;
        public final LiveRoomFragment this$0;

        public OnPageChangeListener(LiveRoomFragment fragment) {
            this.this$0 = fragment;
        }

        @Override
        public void onPageSelected(int position) {
            this$0.requests.add(io.reactivex.Observable.just(this)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new PageChangeConsumer(this)));
        }
    }

    /**
     * The anchors followed from the room screen: a follow that its request confirms is told to the
     * user module, whose observers (the anchor's card) learn it.
     */
    public static class FollowHelper {
        final java.util.Map<Long, Long> followedOwners = new java.util.HashMap<>();
        Room room;

        /** The request to follow room {@code roomId}'s anchor succeeded. */
        public void onFollowed(long roomId) {
            if (room == null || room.getId() != roomId) {
                return;
            }
            followedOwners.put(roomId, room.getOwnerUserId());
            com.bytedance.android.livesdkapi.depend.model.follow.ActionResult result = new com.bytedance.android.livesdkapi.depend.model.follow.ActionResult();
            result.userId = room.getOwnerUserId();
            result.roomId = roomId;
            result.followStatus = 1;
            com.bytedance.android.livesdk.user.CurrentUser users = ServiceManager.getService(com.bytedance.android.livesdk.user.CurrentUser.class);
            if (users != null) {
                users.syncFollowStatus(result);
            }
        }

        public boolean isFollowed(long roomId) {
            return followedOwners.containsKey(roomId);
        }
    }

    /** The room screen for {@code room}, which has at least its id, owner and title. */
    public static LiveRoomFragment newInstance(Room room, String enterFrom, String enterMethod) {
        LiveRoomFragment fragment = new LiveRoomFragment();
        fragment.room = room;
        Bundle args = new Bundle();
        args.putLong("live.intent.extra.ROOM_ID", room.getId());
        args.putString("live.intent.extra.ENTER_LIVE_SOURCE", enterFrom);
        args.putString("live.intent.extra.ENTER_METHOD", enterMethod);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ttlive_fragment_live_room, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.live_room_title);
        viewPager = roomPager();
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        LiveRoomPlayer player = AppDependenciesImpl.getInstance().getLiveUrlService();
        if (player != null) {
            player.addPlayerStateListener(playerStateListener);
        }
        view.setOnLongClickListener(this::showPopup);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        if (room != null) {
            openRoom(String.valueOf(room.getId()), args, args.getString("live.intent.extra.ENTER_LIVE_SOURCE"),
                    args.getString("live.intent.extra.ENTER_METHOD"), SystemClock.elapsedRealtime());
        }
    }

    /**
     * Opens the room {@code roomKey} (the id of the room this screen holds): its shared data, its
     * message manager and its interaction fragment; then tells the host page ({@link LivePlayEvent}).
     */
    public void openRoom(String roomKey, Bundle bundle, String fromPage, String enterMethod, long startTime) {
        if (PatchProxy.proxy(new Object[]{roomKey, bundle, fromPage, enterMethod, startTime}, this, changeQuickRedirect, false, 17150).isSupported) {
            return;
        }
        if (room == null || !String.valueOf(room.getId()).equals(roomKey) || getView() == null) {
            return;
        }
        closeRoom(true);
        endFragment = null;
        this.enterFrom = fromPage;
        this.enterMethod = enterMethod;
        boolean isAnchor = isOwner(room);
        dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        dataCenter.put("data_room_id", room.getId());
        dataCenter.put("data_is_anchor", isAnchor);
        dataCenter.put("data_live_mode", room.getStreamType());
        dataCenter.put("data_enter_from", fromPage);
        dataCenter.put("data_enter_method", enterMethod);
        dataCenter.put("data_enter_start_time", startTime);
        dataCenter.put("data_member_count", room.getUserCount());
        messageManager = new MessageManager(room.getId());
        com.bytedance.android.livesdk.utils.MessageManagerHolder.setMessageManager(messageManager);
        if (com.bytedance.android.livesdk.chatroom.debug.UserMessageCounter.isEnabled()) {
            // the debug count of the anchor's own gifts, likes, comments and entries (off: see isEnabled)
            new com.bytedance.android.livesdk.chatroom.debug.UserMessageCounter().anchorId = room.getOwnerUserId();
        }
        // the debug setting that forces polling holds from the next room entered
        com.bytedance.android.livesdkapi.message.MessageFetchStrategyManager.getInstance()
                .switchStrategy(!com.bytedance.android.livesdk.config.LiveConfigSettingKeys.LIVE_ROOM_MESSAGE_FORCE_HTTP.getValue());
        dataCenter.put("data_message_manager", messageManager);
        roomContext = new RoomContext();
        roomContext.getRoom().setValue(room);
        roomContext.isAnchor().tryInitialize(isAnchor);
        // the room's message manager, for the parts that take it from the room context (the short-term icons)
        roomContext.getMessageManager().tryInitialize(messageManager);
        // the room's lottery state, as the anchor's screen keeps it (the short-term bar's lottery icon reads it)
        roomContext.getLotteryViewModel().setValue(com.bytedance.android.livesdk.viewmodel.LotteryViewModel.of(this, messageManager));
        roomContext.bindRoom(dataCenter, room);
        RoomService2 roomService = ServiceManager.getService(RoomService2.class);
        if (roomService != null) {
            roomService.setCurrentRoom(room);
        }
        titleView.setText(room.getTitle());
        // the anchor's change of the room's hashtag, told while the screen is shown (HashTagChangeHelper)
        hashTagHelper = new com.bytedance.android.livesdk.chatroom.ui.HashTagChangeHelper(hashTagListener);
        hashTagHelper.setMessageManager(messageManager);
        messageManager.addMessageListener(com.bytedance.android.livesdkapi.depend.message.MessageType.HASH_TAG_MESSAGE.getIntType(), hashTagHelper);
        getLifecycle().addObserver(hashTagHelper);

        interactionFragment = createInteractionFragment(room, isAnchor);
        interactionFragment.setRoom(room, dataCenter, messageManager);
        com.bytedance.android.livesdk.RoomContextErrorReporter.reportContextInjected(roomContext, playFragment(), interactionFragment);
        followHelper.room = room;
        dataCenter.observe("cmd_follow_anchor", followAsked);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.interaction_container, interactionFragment, INTERACTION_TAG)
                .commitNow();
        requests.add(com.bytedance.android.livesdk.chatroom.messaging.RoomDecorationManager.getInstance().enterRoom(enterHandler, room.getId()));
        if (!isAnchor && !GuideLogger.isActive()) {
            showGuide(fromPage);
        }

        // the host page that shows this screen keeps what the room tells it (the room, how it was entered)
        Bundle told = bundle != null ? new Bundle(bundle) : new Bundle();
        told.putLong("live.intent.extra.ROOM_ID", room.getId());
        told.putLong("anchor_id", room.getOwnerUserId());
        told.putString("enter_from", fromPage);
        told.putString("enter_method", enterMethod);
        told.putBoolean("is_anchor", isAnchor);
        EventBus.getInstance().post(new LivePlayEvent(told));
        // what the host asked to run once a room shows
        if (TTLiveSDKContext.getHostService().action() != null) {
            getView().post(new LiveRoomHostRunnable(this));
        }
    }

    /**
     * The room is entered ({@link com.bytedance.android.livesdk.chatroom.model.EnterRoomData}): this
     * room takes the server's time and the layer the answer's extra; a failure leaves the room as it shows.
     */
    boolean onRoomEntered(android.os.Message message) {
        if (message.what != 4) {
            return false;
        }
        if (message.obj instanceof com.bytedance.android.livesdk.chatroom.model.EnterRoomData) {
            com.bytedance.android.livesdk.chatroom.model.EnterRoomData entered = (com.bytedance.android.livesdk.chatroom.model.EnterRoomData) message.obj;
            if (room != null && entered.room != null && entered.room.getId() == room.getId() && interactionFragment != null) {
                room.nowTime = entered.room.nowTime;
                interactionFragment.enterRoom(messageManager, entered.extra);
            }
        } else if (message.obj instanceof Throwable) {
            android.util.Log.w("LiveRoomFragment", "entering the room failed", (Throwable) message.obj);
        }
        return true;
    }

    /** The page that plays this screen (the play page), else the screen itself. */
    Fragment playFragment() {
        return getParentFragment() != null ? getParentFragment() : this;
    }

    /** The anchor's card asks to follow the anchor (its follow button): the screen asks the server. */
    private final androidx.lifecycle.Observer<com.bytedance.ies.sdk.widgets.KVData> followAsked = data -> {
        if (data != null && data.getData() instanceof Long) {
            followAnchor((Long) data.getData());
        }
    };

    /** The ended room's page counted down to the next room: the host's pager moves on to it. */
    private final androidx.lifecycle.Observer<com.bytedance.ies.sdk.widgets.KVData> nextRoomAsked = data -> {
        if (data == null || !Boolean.TRUE.equals(data.getData()) || viewPager == null || room == null) {
            return;
        }
        if (autoPageChangeManager == null) {
            autoPageChangeManager = new com.bytedance.android.livesdk.chatroom.AutoPageChangeManager(this, viewPager, viewPager.getAdapter());
        }
        Bundle bundle = new Bundle();
        bundle.putLong("live.intent.extra.ROOM_ID", room.getId());
        autoPageChangeManager.switchPageForReason(bundle, "reason_live_finish");
    };

    /** Follows the anchor of room {@code roomId} (this screen's room) as the signed-in viewer. */
    public void followAnchor(long roomId) {
        if (room == null || room.getId() != roomId || followHelper.isFollowed(roomId)) {
            return;
        }
        com.bytedance.android.livesdk.user.CurrentUser users = ServiceManager.getService(com.bytedance.android.livesdk.user.CurrentUser.class);
        com.bytedance.android.live.base.model.user.CurrentUser me = users != null ? users.getCurUser() : null;
        User owner = room.getOwner();
        requests.add(com.bytedance.android.live.network.ApiServiceProvider.getInstance()
                .getService(com.bytedance.android.livesdk.user.FollowApi.class)
                .follow(1, room.getOwnerUserId(), roomId, me == null ? null : me.getSecUid(), owner == null ? null : owner.getSecUid(), new java.util.HashMap<>())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FollowResultConsumer(roomHost, roomId), error -> android.util.Log.w("LiveRoomFragment", "follow failed", error)));
    }

    /**
     * Shows a viewer, once while the app runs (no other guide shown before), the guide that more
     * rooms are a swipe away; it counts down {@link #GUIDE_SECONDS} and then goes. Where the host shows
     * the room in its pager of rooms, it is the {@link DrawGuideView}: a swipe up on it drags the pager.
     */
    void showGuide(String source) {
        ViewGroup root = (ViewGroup) getView();
        LiveVerticalViewPager pager = roomPager();
        countdownView = pager != null ? new DrawGuideView(requireContext(), pager) : new ChatWidgetBase(requireContext());
        countdownView.setTitle(getString(R.string.ttlive_draw_guide_title));
        countdownView.setClickListener(new LiveRoomCountdownListener(this));
        root.addView(countdownView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        countdownView.startCountdown(GUIDE_SECONDS);
        GuideLogger.showGuide("draw_guide", source);
    }

    /** The host's pager of rooms that this screen shows in, if any. */
    LiveVerticalViewPager roomPager() {
        for (ViewParent parent = getView() == null ? null : getView().getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof LiveVerticalViewPager) {
                return (LiveVerticalViewPager) parent;
            }
        }
        return null;
    }

    /** A long press on the room opens its popup: the report entry and a tip that closes it. */
    boolean showPopup(View anchor) {
        LiveRoomFragment$15.dismissPopup(popupWindow);
        View content = LayoutInflater.from(requireContext()).inflate(R.layout.ttlive_live_room_popup, null);
        content.findViewById(R.id.live_room_popup_report).setOnClickListener(new LiveRoomReportClickListener(this, room));
        content.findViewById(R.id.live_room_popup_tip).setOnClickListener(new LiveRoomTipClickListener(this));
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        return true;
    }

    /**
     * Loads the room's drawer entrance anew (the redesigned one where the setting asks for it), so that it
     * shows what the page now shown offers.
     */
    public void refreshDrawerEntrance() {
        if (interactionFragment == null || interactionFragment.widgetManager == null || getView() == null) {
            return;
        }
        if (drawerEntrance != null) {
            interactionFragment.widgetManager.unload(drawerEntrance);
        }
        ViewGroup holder = getView().findViewById(R.id.drawer_entrance_container);
        Class<? extends com.bytedance.ies.sdk.widgets.Widget> entrance = DrawerEntranceGuide.INSTANCE.shouldShowNewEntrance()
                ? NewLiveDrawerEntranceWidget.class : LiveDrawerEntranceWidget.class;
        drawerEntrance = interactionFragment.widgetManager.load(holder, entrance);
    }

    /** The guide's countdown ended: the guide goes. */
    void handleCountdownFinished() {
        if (countdownView != null && countdownView.getParent() instanceof ViewGroup) {
            ((ViewGroup) countdownView.getParent()).removeView(countdownView);
        }
        countdownView = null;
    }

    /** The interaction fragment of the room's kind. */
    AbsInteractionFragment createInteractionFragment(Room room, boolean isAnchor) {
        if (isAnchor) {
            // the anchor's trial broadcast has its own layer
            return com.bytedance.android.live.network.impl.ninepatch.TrialBroadcastHelper.getInstance().isTrialBroadcast()
                    ? new com.bytedance.android.livesdk.chatroom.ui.BroadcastPortraitInteractionFragmentForTrial() : new AnchorPortraitInteractionFragment();
        }
        // a room whose picture is landscape (orientation 2) is watched in the landscape kind
        boolean landscape = room.getOrientation() == ORIENTATION_LANDSCAPE;
        if (room.isOfficial()) {
            return landscape ? new OfficialLandscapeInteractionFragment() : new OfficialPortraitInteractionFragment();
        }
        LiveMode mode = room.getStreamType();
        if (mode == LiveMode.SCREEN_RECORD || mode == LiveMode.THIRD_PARTY || mode == LiveMode.GAME_LIVE || mode == LiveMode.GAME_THIRD_PARTY) {
            return landscape ? new GameLandscapeInteractionFragment() : new GamePortraitInteractionFragment();
        }
        return new PortraitInteractionFragment();
    }

    private static boolean isOwner(Room room) {
        UserHostService userService = ServiceManager.getService(UserHostService.class);
        if (userService == null || userService.user() == null) {
            return false;
        }
        User current = userService.user().getCurrentUser();
        return current != null && current.getId() != 0 && current.getId() == room.getOwnerUserId();
    }

    /** Opens the room anew (its widgets reload). */
    public void refresh() {
        if (room != null && getView() != null) {
            openRoom(String.valueOf(room.getId()), getArguments(), enterFrom, enterMethod, SystemClock.elapsedRealtime());
        }
    }

    /** The room ended: its layer and messages stop, and the end page (the anchor's or a viewer's) shows in their place. */
    public void onRoomEnd() {
        if (room == null || getView() == null || endFragment != null) {
            return;
        }
        DataCenter roomData = dataCenter;
        closeRoom(true);
        boolean isAnchor = roomData != null && Boolean.TRUE.equals(roomData.get("data_is_anchor"));
        endFragment = isAnchor ? LiveBroadcastEndFragment.newInstance(room, roomData) : LiveAudienceEndFragment.newInstance(room, roomData);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.interaction_container, endFragment, END_TAG)
                .commitNowAllowingStateLoss();
        if (endFragment instanceof LiveAudienceEndFragment && ((LiveAudienceEndFragment) endFragment).dataCenter != null) {
            ((LiveAudienceEndFragment) endFragment).dataCenter.observe("cmd_live_end_switch_to_next_room", nextRoomAsked);
        }
    }

    private void closeRoom(boolean removeInteraction) {
        if (dataCenter != null) {
            dataCenter.removeObserver("cmd_follow_anchor", followAsked);
        }
        requests.clear();
        drawerEntrance = null;
        AbsInteractionFragment closed = interactionFragment;
        if (removeInteraction && interactionFragment != null && isAdded()) {
            getChildFragmentManager().beginTransaction().remove(interactionFragment).commitNowAllowingStateLoss();
        }
        interactionFragment = null;
        if (roomContext != null) {
            // the room's context goes with the room: its members are torn down
            roomContext.onCleared();
            com.bytedance.android.livesdk.RoomContextErrorReporter.reportContextDisposedWithInteraction(roomContext, playFragment(), closed);
            roomContext = null;
        }
        if (hashTagHelper != null) {
            hashTagHelper.unregister();
            getLifecycle().removeObserver(hashTagHelper);
            hashTagHelper = null;
        }
        if (messageManager != null) {
            com.bytedance.android.livesdk.utils.MessageManagerHolder.clear(messageManager);
            messageManager.release();
            messageManager = null;
        }
    }

    @Override
    public void onDestroyView() {
        LiveRoomFragment$15.dismissPopup(popupWindow);
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        closeRoom(false);
        LiveRoomPlayer player = AppDependenciesImpl.getInstance().getLiveUrlService();
        if (player != null) {
            player.removePlayerStateListener(playerStateListener);
        }
        RoomService2 roomService = ServiceManager.getService(RoomService2.class);
        if (roomService != null && roomService.getCurrentRoom() == room) {
            roomService.setCurrentRoom(null);
        }
        super.onDestroyView();
    }
}
