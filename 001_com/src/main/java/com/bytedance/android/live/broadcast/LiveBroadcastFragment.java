package com.bytedance.android.live.broadcast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.android.live.broadcast.api.BroadcastRoomApi;
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteApi;
import com.bytedance.android.live.broadcast.event.HideCoverEvent;
import com.bytedance.android.live.broadcast.game.interactgame.GameInviteService;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.ToolbarIncomeMoreBehavior;
import com.bytedance.android.live.broadcast.widget.BroadcastInfoWidget;
import com.bytedance.android.live.broadcast.widget.KtvAnchorWidget;
import com.bytedance.android.live.broadcast.widget.StickerTipWidget;
import com.bytedance.android.live.broadcast.widget.TaskFinishAnimationWidget;
import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.ui.BaseFragment;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.RoomContext;
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.bytedance.android.livesdk.chatroom.ui.LotteryToolbarItem;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.viewmodel.LotteryViewModel;
import com.bytedance.android.livesdk.chatroom.event.RoomEvent;
import com.bytedance.android.livesdk.gift.GiftEvent;
import com.bytedance.android.livesdkapi.depend.callback.BackPressListener;
import com.bytedance.android.livesdkapi.depend.event.LiveEvent;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.RecyclableWidgetManager;
import com.bytedance.ies.sdk.widgets.WidgetManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.ugc.live.sdk.message.MessageManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The anchor's broadcast screen: it shows the room that the start-live preview created, loads the
 * broadcast widgets over the camera preview, and ends the room when the anchor closes it.
 */
public class LiveBroadcastFragment extends BaseFragment {
    /** How long into the broadcast the location guide asks (ShowDialogRunnable). */
    static final long LOCATION_GUIDE_DELAY_MS = 5000L;
    public static ChangeQuickRedirect patchRedirect;

    /** Run on the main thread once the room is finished (or its finish failed). */
    public interface BroadcastCallback {
        void onCallback();
    }

    /** Told when the preview has been laid out beside a link-mic guest. */
    public interface LayoutCallback {
        void onLayoutAdjusted(boolean adjusted);
    }

    /** Switches the stream between the anchor alone and the link-mic layout. */
    public interface LinkModeHandler {
        void setLinkMode(boolean linkMode);
    }

    /** Whether the anchor may record a clip of the broadcast, applied to the record entry. */
    public final class RecordEnableState {
        private final boolean enabled;

        public RecordEnableState(boolean enabled) {
            this.enabled = enabled;
        }

        public void updateRecordEnable() {
            if (dataCenter != null) {
                dataCenter.put("data_record_enable", enabled);
            }
        }
    }

    public DataCenter dataCenter;
    public Room room;
    public FrameLayout videoContainer;
    public FrameLayout previewContainer;
    public FrameLayout linkSurfaceContainer;
    public ImageView backgroundView;
    View widgetLayer;
    public LayoutCallback layoutCallback;
    public LinkModeHandler linkModeHandler;
    WidgetManager widgetManager;
    TaskFinishAnimationWidget taskFinishWidget;
    /** An action kept until the screen can run it (see runPendingAction). */
    Runnable pendingAction;
    /** The back key, once the room has ended, only closes the screen. */
    BackPressListener backPressListener;
    public boolean ended;
    /** Waits to show the float window once the anchor has left the app. */
    io.reactivex.disposables.Disposable floatWindowTimer;
    /** The anchor's layer over the picture: toolbar, chat list and the rest ({@link #showInteraction}). */
    public com.bytedance.android.livesdk.chatroom.broadcast.AnchorPortraitInteractionFragment interactionFragment;
    /** The anchor's draw and guess, while it is open ({@code DrawWordResponseConsumer}). */
    public com.bytedance.android.live.broadcast.draw.DrawPictionaryDialog drawPictionaryDialog;

    /** A game's sound on the stream while it is played; the stream is the engine's (a stand-in), so it is kept here. */
    public static final class GameAudio implements com.bytedance.android.live.broadcast.api.audio.AudioConfig {
        public boolean on;

        @Override
        public void start() {
            on = true;
        }

        @Override
        public void stop() {
            on = false;
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }
    }

    public final GameAudio gameAudio = new GameAudio();

    /** The broadcast's stream of a video room, which its picture view (LiveView) feeds; released with the view. */
    public com.bytedance.android.live.broadcast.api.stream.AudioConfig stream;
    /** The camera that feeds the picture of a video room. */
    public com.bytedance.android.live.broadcast.stream.capture.CameraCapturer capturer;

    public static LiveBroadcastFragment newInstance(Room room) {
        LiveBroadcastFragment fragment = new LiveBroadcastFragment();
        fragment.room = room;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ttlive_fragment_live_broadcast, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoContainer = view.findViewById(R.id.video_container);
        previewContainer = view.findViewById(R.id.preview_container);
        linkSurfaceContainer = view.findViewById(R.id.link_surface_container);
        backgroundView = view.findViewById(R.id.background_view);
        widgetLayer = view.findViewById(R.id.widget_layer);
        // the anchor's picture: an audio room draws the anchor's avatar on its own stream
        // (LiveGLSurfaceView), a video room shows the frames of the broadcast's stream (LiveView)
        previewContainer.addView(createPictureView(), new FrameLayout.LayoutParams(-1, -1));
        view.addOnLayoutChangeListener(new BroadcastLayoutChangeListener(this));
        view.findViewById(R.id.broadcast_close).setOnClickListener(v -> confirmEnd());

        dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        dataCenter.put("data_is_anchor", true);
        dataCenter.put("data_message_manager", new MessageManager(room == null ? 0 : room.getId()));
        // the anchor's lottery (its state from the room's lottery messages) and its toolbar button
        RoomContext roomContext = new RoomContext();
        roomContext.isAnchor().tryInitialize(true);
        roomContext.bindRoom(dataCenter, room);
        roomContext.getLotteryViewModel().setValue(LotteryViewModel.of(this, dataCenter.get("data_message_manager", null)));
        ToolbarManager.getFansToolbar().setButtonClickListener(ToolbarButton.LOTTERY, new LotteryToolbarItem(getContext(), roomContext));
        // the anchor's interaction button (votes, games, lottery, draw-and-guess, KTV in its menu)
        ToolbarManager.getFansToolbar().setButtonClickListener(ToolbarButton.INCOME_MORE, new ToolbarIncomeMoreBehavior(getContext(), false, dataCenter));
        // the hashtag button: the anchor picks the room's hashtag from the host's list
        dataCenter.put("data_room_id", room == null ? 0L : room.getId());
        ToolbarManager.getFansToolbar().setButtonClickListener(ToolbarButton.HASH_TAG,
                new com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.ChallengeListener());
        // the anchor's goods button (the host's goods list, its flash sale guide)
        ToolbarManager.getFansToolbar().setButtonClickListener(ToolbarButton.COMMERCE,
                new com.bytedance.android.livesdk.commerce.ToolbarGoodsBehavior());
        // the anchor's layer over the picture (its toolbar with the buttons above, chat list, filtered
        // messages, game invites); it starts the room's message manager
        showInteraction();
        widgetManager = WidgetManager.of(this, view).setDataCenter(dataCenter);
        widgetManager.load(R.id.broadcast_info_container, new BroadcastInfoWidget());
        widgetManager.load(R.id.sticker_tip_container, new StickerTipWidget());
        // the face watch: a sticker on a picture without a face tells the anchor through the tip
        widgetManager.load(new com.bytedance.android.live.broadcast.widget.VideoWidget2());
        widgetManager.load(R.id.ktv_anchor_container, new KtvAnchorWidget());
        // a finished task's message or lottery animation over the screen; no view of it takes the
        // lottery's reward, which flies to its default place
        taskFinishWidget = RecyclableWidgetManager.of(this, view).load((ViewGroup) view.findViewById(R.id.task_finish_container),
                TaskFinishAnimationWidget.class, false, new Object[]{null});
        if (room != null && com.bytedance.android.livesdk.utils.LiveUtils.isBacktrackEnabled()) {
            // the anchor's backtrack (the room's controller, as the widgets' service) and its widget
            com.bytedance.android.livesdk.chatroom.backtrack.RoomBacktrackController backtrack =
                    new com.bytedance.android.livesdk.chatroom.backtrack.RoomBacktrackController(dataCenter,
                            com.bytedance.android.livesdk.chatroom.backtrack.BacktrackPathUtils.getBacktrackDir(getContext()));
            dataCenter.put("data_backtrack_service", backtrack);
            widgetManager.load(new com.bytedance.android.livesdk.chatroom.viewmodule.LiveAnchorBacktrackWidget());
            addDisposable(io.reactivex.disposables.Disposables.fromAction(backtrack::release));
        }
        // the toolbar's games: an effect game played over the screen, and a stream game's control panel
        widgetManager.load(R.id.live_game_container, new com.bytedance.android.live.broadcast.livegame.LiveGameWidgetFactory()
                .createWidget(gameAudio, room == null ? 0 : room.getId(), getChildFragmentManager()));
        widgetManager.load(R.id.game_control_container, new com.bytedance.android.live.broadcast.game.LiveBroadcastGameControlWidget());
        // the mini game that the toolbar's game item starts (cmd_wmini_game_item_start_up), drawn into this screen's stream
        if (stream instanceof com.ss.avframework.livestreamv2.core.LiveCore) {
            widgetManager.load(R.id.live_game_container, new com.bytedance.android.livesdk.wminigame.WMiniGameControlWidget(
                    (com.ss.avframework.livestreamv2.core.LiveCore) stream, null));
        }
        // the flash sale's shortcut, while the room's flash sale is paused (the commerce module's data_commerce_flash_info);
        // it asks the module's service (LiveService.init) whether KTV or draw and guess runs
        if (ServiceManager.getService(IBroadcastService.class) != null) {
            widgetManager.load(R.id.commerce_shortcut_container, new com.bytedance.android.live.broadcast.commerce.widget.CommerceShortCutWidget());
        }
        GameInviteApi gameInvites = ServiceManager.getService(GameInviteApi.class);
        if (gameInvites instanceof GameInviteService) {
            widgetManager.load(((GameInviteService) gameInvites).newInviteWidget());
        }

        addDisposable(EventBus.getInstance().register(Object.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BroadcastEventConsumer(this), throwable -> LiveLogger.error("LiveBroadcastFragment", throwable)));
        view.post(PostEntryEventRunnable.INSTANCE);
        if (pendingAction != null) {
            view.post(new FragmentActionRunnable(this));
        }
        // the broadcast has started: a camera preview left (StartLivePreviewFragment) lets its camera go
        IBroadcastService broadcastService = ServiceManager.getService(IBroadcastService.class);
        if (broadcastService != null) {
            broadcastService.startLiveManager().notifyStartListeners();
            // the float window shows this room's messages while the anchor is outside the app
            broadcastService.broadcastFloatWindowManager().attach(dataCenter.get("data_message_manager", null));
        }
        // The screen is up: the cover that the host page showed while the room was created goes.
        view.post(() -> EventBus.getInstance().post(new HideCoverEvent()));
        // the interactions (games among them) offered to the room, asked again when a feature says so
        fetchGameList();
        dataCenter.observeForever("cmd_refetch_broadcast_game_list", kv -> fetchGameList());
        // the toolbar's draw-and-guess button (DrawGuessGameBehavior)
        dataCenter.observeForever("cmd_broadcast_draw_and_guess_click", kv -> startDrawAndGuess());
        // the topic the anchor picks (the toolbar's hashtag button) files the room under it on the server
        dataCenter.observeForever("cmd_update_live_challenge", kv -> fileUnderHashTag(kv.getData()));
        // an anchor never asked yet is asked, a while into the broadcast, to show the room's location
        if (room != null && room.owner != null && !com.bytedance.android.livesdk.ad.LivePluginProperties.LIVE_HAS_PROMPTED_LOCATION.getRaw()) {
            view.postDelayed(new ShowDialogRunnable(this, new com.bytedance.android.live.broadcast.dialog.LocationGuideDialog(requireContext(), room)),
                    LOCATION_GUIDE_DELAY_MS);
        }
    }

    /** The anchor's layer of a trial broadcast, else the anchor's own, over the picture (R.id.interaction_container). */
    void showInteraction() {
        interactionFragment = com.bytedance.android.live.network.impl.ninepatch.TrialBroadcastHelper.getInstance().isTrialBroadcast()
                ? new com.bytedance.android.livesdk.chatroom.ui.BroadcastPortraitInteractionFragmentForTrial()
                : new com.bytedance.android.livesdk.chatroom.broadcast.AnchorPortraitInteractionFragment();
        interactionFragment.setRoom(room, dataCenter, dataCenter.get("data_message_manager", null));
        getChildFragmentManager().beginTransaction().replace(R.id.interaction_container, interactionFragment).commitNow();
    }

    View createPictureView() {
        if (room != null && room.getStreamType() == com.bytedance.android.livesdkapi.depend.model.live.LiveMode.AUDIO) {
            return new com.bytedance.android.live.broadcast.widget.LiveGLSurfaceView(getContext());
        }
        stream = new com.bytedance.android.live.broadcast.stream.DefaultStreamer(
                new com.bytedance.android.live.broadcast.stream.StreamConfig.Builder(getContext()).build());
        com.bytedance.android.live.broadcast.widget.LiveView picture = new com.bytedance.android.live.broadcast.widget.LiveView(stream, getContext());
        // the camera (it starts the stream) hands its frames to the picture, which passes them on to the stream
        capturer = new com.bytedance.android.live.broadcast.stream.capture.CameraCapturer(picture, stream);
        capturer.setSession(picture);
        return picture;
    }

    /** Files the room under the picked topic (its id and name); the room carries the hashtag that the server took. */
    void fileUnderHashTag(com.bytedance.android.livehostapi.business.depend.message.MessageInfo topic) {
        if (topic == null || room == null) {
            return;
        }
        long tagId;
        try {
            tagId = Long.parseLong(topic.key);
        } catch (NumberFormatException e) {
            return;
        }
        addDisposable(ServiceManager.getService(IBroadcastService.class).updateBroadcastRoomHashTag(room.getId(), tagId, topic.value)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tag -> room.setLiveHashTagInfo((com.bytedance.android.livesdkapi.depend.model.live.LiveHashTagInfo) tag),
                        throwable -> LiveLogger.error("LiveBroadcastFragment", throwable)));
    }

    /** The widgets live in the view: they go with it, as a view made again loads its own. */
    @Override
    public void onDestroyView() {
        for (com.bytedance.ies.sdk.widgets.Widget widget : new java.util.ArrayList<>(widgetManager.widgetViewGroupHashMap.keySet())) {
            widgetManager.unload(widget);
        }
        if (capturer != null) {
            capturer.release();
            capturer = null;
        }
        if (stream != null) {
            stream.release();
            stream = null;
        }
        super.onDestroyView();
    }

    /** The anchor left the app while live: a moment on, the float window shows (FloatWindowConsumer). */
    @Override
    public void onStop() {
        super.onStop();
        if (!ended && ServiceManager.getService(IBroadcastService.class) != null) {
            floatWindowTimer = Observable.timer(1, java.util.concurrent.TimeUnit.SECONDS, AndroidSchedulers.from(android.os.Looper.getMainLooper()))
                    .subscribe(new FloatWindowConsumer(this), throwable -> LiveLogger.error("LiveBroadcastFragment", throwable));
        }
    }

    /** Back in the app: the float window goes. */
    @Override
    public void onStart() {
        super.onStart();
        if (floatWindowTimer != null) {
            floatWindowTimer.dispose();
            floatWindowTimer = null;
        }
        IBroadcastService broadcastService = ServiceManager.getService(IBroadcastService.class);
        if (broadcastService != null) {
            broadcastService.broadcastFloatWindowManager().dismiss(getContext());
        }
    }

    /**
     * Asks the server for the words of a draw-and-guess round; DrawWordResponseConsumer opens the
     * game with them, or tells that it failed (also when the request does).
     */
    public void startDrawAndGuess() {
        if (room == null || (drawPictionaryDialog != null && drawPictionaryDialog.isShowing())) {
            return;
        }
        DrawWordResponseConsumer consumer = new DrawWordResponseConsumer(this);
        addDisposable(ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class).getDrawWords(room.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwable -> {
                    LiveLogger.error("LiveBroadcastFragment", "draw words failed", throwable);
                    consumer.accept(null);
                }));
    }

    /** Asks the server for the room's interactions; GameListConsumer puts them in the data center. */
    public void fetchGameList() {
        if (room == null) {
            return;
        }
        addDisposable(ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class).getInteractEntrance(room.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GameListConsumer(this), gameListErrorConsumer()));
    }

    /** What a failed game list request does (the game broadcast's screen has its own). */
    @SuppressWarnings("rawtypes")
    protected io.reactivex.functions.Consumer gameListErrorConsumer() {
        return new GameListErrorConsumer(this);
    }

    /** Asks the anchor whether to end the broadcast; yes ends it (handleDialogClick). */
    public void confirmEnd() {
        if (ended) {
            getActivity().finish();
            return;
        }
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.ttlive_broadcast_end_confirm)
                .setPositiveButton(R.string.ttlive_broadcast_end, new FragmentDialogClickListener(this))
                .setNegativeButton(R.string.ttlive_cancel, DismissDialogListener.INSTANCE)
                .show();
    }

    public void handleDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            endBroadcast(() -> getActivity().finish());
        }
    }

    /** The back key asks before ending, and closes the screen once the room has ended. */
    public boolean onBackPressed() {
        if (backPressListener != null) {
            return backPressListener.onBackPressed();
        }
        confirmEnd();
        return true;
    }

    /**
     * Finishes the room on the server; the callback runs on the main thread whether or not the
     * request went through, and the back key then only closes the screen.
     */
    public void endBroadcast(BroadcastCallback callback) {
        if (ended) {
            return;
        }
        ended = true;
        LiveBroadcastContext.inst().setKtvMode(false);
        IBroadcastService broadcastService = ServiceManager.getService(IBroadcastService.class);
        if (broadcastService != null) {
            broadcastService.startLiveManager().notifyStopListeners();
        }
        backPressListener = new FinishActivityCallback(this);
        Observable<ApiResponse2<Room>> finish = room == null ? Observable.empty()
                : ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class).finishRoom(room.getId());
        addDisposable(finish.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new FragmentCallbackRunnable(callback)::run)
                .subscribe(response -> {
                    if (response.data != null) {
                        room.status = response.data.status;
                    }
                }, throwable -> LiveLogger.error("LiveBroadcastFragment", "finish room failed", throwable)));
    }

    public void onEvent(GiftEvent event) {
        dataCenter.put("cmd_gift_event", event);
    }

    public void onEvent(ChatroomActionEvent event) {
        dataCenter.put("cmd_chatroom_action", event);
    }

    public void onEvent(LiveEvent event) {
        dataCenter.put("cmd_live_event", event);
    }

    public void handleRoomEvent(RoomEvent event) {
        dataCenter.put("cmd_room_event", event);
    }

    /** A size change of the screen lays the video out again. */
    public void onLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        if (bottom - top != oldBottom - oldTop || right - left != oldRight - oldLeft) {
            refreshVideoLayout();
        }
    }

    /** Keeps an action to run once the screen's view is up; runs at once if it is. */
    public void post(Runnable action) {
        pendingAction = action;
        if (getView() != null) {
            getView().post(new FragmentActionRunnable(this));
        }
    }

    public void runPendingAction() {
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null && !destroyed) {
            action.run();
        }
    }

    public void refresh() {
        if (getView() != null) {
            getView().requestLayout();
        }
    }

    public void setWidgetsVisibility(int visibility) {
        if (widgetLayer != null) {
            widgetLayer.setVisibility(visibility);
        }
    }

    public void refreshVideoLayout() {
        if (videoContainer != null) {
            videoContainer.requestLayout();
        }
    }

    public void updateLinkLayout() {
        if (linkSurfaceContainer != null) {
            linkSurfaceContainer.requestLayout();
        }
    }

}
