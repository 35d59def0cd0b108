package com.bytedance.android.live.broadcast.bgbroadcast;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.bytedance.android.live.broadcast.LiveBroadcastFragment;
import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.live.broadcast.bgbroadcast.game.GameAudioCallback;
import com.bytedance.android.live.broadcast.bgbroadcast.player.BgBroadcastPlayerFragment;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.bytedance.android.live.broadcast.bgbroadcast.game.HeadsetDialogPresenter;
import com.bytedance.android.live.broadcast.bgbroadcast.game.audiofocus.AudioRecordStrategy;
import com.bytedance.android.live.broadcast.bgbroadcast.game.volume.VolumeDetector;
import com.bytedance.android.live.broadcast.bgbroadcast.game.volume.VolumeManager;
import com.bytedance.android.live.broadcast.bgbroadcast.game.GameUiStrategy;
import com.bytedance.android.live.broadcast.bgbroadcast.game.audiofocus.AudioFocusController;
import com.bytedance.android.live.broadcast.viewmodel.dialog.BroadcastDialogDispatcher;
import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.uikit.util.UiUtils;
import com.bytedance.android.livesdk.chatroom.api.RoomRetrofitApi;
import com.bytedance.android.livesdkapi.LiveFinishNotifier;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The broadcast screen of a game (screen-record) broadcast: the anchor is asked to go to the game
 * (the screen is what viewers see), the GameUiStrategy shows the float tray while the app is away,
 * and the room is checked now and then: a room ended elsewhere (LiveFinishNotifier, through the
 * screen's room watch) ends the broadcast and closes the screen.
 */
public class BgBroadcastFragment extends LiveBroadcastFragment implements GameAudioCallback, BgBroadcastHost {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** A room's status once it has ended. */
    static final int ROOM_FINISHED = 4;
    static final long ROOM_CHECK_INTERVAL_SECONDS = 30;

    /** What the game guide's cancel does: the anchor stays here, and the guide shows no more. */
    public interface CancelHandler {
        void onCancel();
    }

    public final CancelHandler cancelHandler = () -> guideDeclined = true;
    boolean guideDeclined;
    private AlertDialog guideDialog;
    private GameUiStrategy uiStrategy;
    private BgBroadcastFragment$2 roomWatch;
    private AudioFocusController audioFocus;
    HeadsetDialogPresenter headsetPresenter;
    VolumeManager volumeManager;
    /** The sound's state (GameAudioCallback). */
    private int audioState;
    /** What a broadcast from the anchor's streaming app shows: the room's own stream (BgBroadcastHost's part). */
    BgBroadcastBaseFragment part;
    /** Whether the part is set up (its views are looked up once the screen is up). */
    boolean partSetUp;
    boolean playbackEnabled = true;
    int videoWidth;
    int videoHeight;

    public static BgBroadcastFragment newInstance(Room room) {
        BgBroadcastFragment fragment = new BgBroadcastFragment();
        fragment.room = room;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (room != null && room.isThirdParty()) {
            // the stream comes from the anchor's streaming app: the room's own stream plays here, and
            // once the screen is up the push url shows to copy
            getLayoutInflater().inflate(R.layout.ttlive_bg_broadcast_player, (ViewGroup) view, true);
            part = new BgBroadcastPlayerFragment(room, this, false);
            view.post(() -> {
                if (part != null) {
                    part.setup();
                    partSetUp = true;
                    part.onStreamReady();
                }
            });
            addDisposable(EventBus.getInstance().register(ChatroomActionEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> {
                        if (part != null) {
                            part.onEvent(event);
                        }
                    }, throwable -> LiveLogger.error("BgBroadcastFragment", throwable)));
            scheduleRoomCheck();
            return;
        }
        uiStrategy = new GameUiStrategy(requireActivity());
        uiStrategy.start(view);
        roomWatch = new BgBroadcastFragment$2(this);
        roomWatch.start();
        // the background service keeps the broadcast going while the anchor is in the game
        BgBroadcastStateMonitor.setState(BgBroadcastStateMonitor.STATE_LIVE);
        requireContext().startService(new android.content.Intent(requireContext(), BgBroadcastServiceImpl.class));
        if (room != null) {
            // another app taking the microphone asks the anchor to turn the host's audio service on
            BroadcastDialogDispatcher dialogs = new ViewModelProvider(requireActivity()).get(BroadcastDialogDispatcher.class);
            audioFocus = new AudioFocusController(requireContext(), this, dialogs, room);
            audioFocus.setCallback(this);
            // a headset plugged in brings up its guide; a quiet microphone (VolumeDetector's events) a prompt
            headsetPresenter = new HeadsetDialogPresenter(requireContext(), this, dialogs);
            headsetPresenter.setCallback(this);
            headsetPresenter.registerHeadsetReceiver();
            volumeManager = new VolumeManager(requireContext(), this, dialogs);
            volumeManager.gameAudioCallback = this;
            if (AudioRecordStrategy.INSTANCE.isEnabled()) {
                // the microphone's volume is watched once the first countdown has run
                VolumeDetector.INSTANCE.start(requireContext());
            }
        }
        scheduleRoomCheck();
        showGameGuide();
    }

    @Override
    @SuppressWarnings("rawtypes")
    protected io.reactivex.functions.Consumer gameListErrorConsumer() {
        return new GameListErrorConsumer(this);
    }

    /** Asks the anchor to go to the game; the app leaves for it, or the anchor stays (cancelHandler). */
    public void showGameGuide() {
        if (guideDeclined || ended) {
            return;
        }
        guideDialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.ttlive_game_broadcast_guide)
                .setPositiveButton(R.string.ttlive_game_broadcast_go, (dialog, which) -> {
                    dialog.dismiss();
                    requireActivity().moveTaskToBack(true);
                })
                .create();
        guideDialog.setOnCancelListener(new DialogCancelListener(this));
        guideDialog.show();
    }

    public AlertDialog getGuideDialog() {
        return guideDialog;
    }

    public AudioFocusController getAudioFocus() {
        return audioFocus;
    }

    @Override
    public int getState() {
        return audioState;
    }

    @Override
    public void update(boolean show, String message, int state) {
        audioState = state;
        updateMessage(show, message, 0);
    }

    /** The message shows as a toast (its duration is the toast's). */
    @Override
    public void updateMessage(boolean show, String message, int duration) {
        if (show && message != null) {
            UiUtils.showToast(getContext(), message);
        }
    }

    /** Checks the room every half minute while the screen is up. */
    public void scheduleRoomCheck() {
        addDisposable(Observable.interval(ROOM_CHECK_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> checkRoom(), throwable -> LiveLogger.error("BgBroadcastFragment", throwable)));
    }

    /** Asks the server for the room; one that has ended is told to those who follow it. */
    public void checkRoom() {
        if (room == null || ended) {
            return;
        }
        addDisposable(ApiServiceProvider.getInstance().getService(RoomRetrofitApi.class)
                .fetchRoom(Collections.singletonMap("room_id", String.valueOf(room.getId())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.data != null && response.data.status == ROOM_FINISHED) {
                        LiveFinishNotifier.notifyLiveFinished();
                    }
                }, throwable -> LiveLogger.error("BgBroadcastFragment", "room check failed", throwable)));
    }

    /** The room ended elsewhere: the broadcast stops here, the anchor is told, the screen closes. */
    public void handleLiveFinished() {
        if (ended) {
            return;
        }
        ended = true;
        release();
        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();
        }
        UiUtils.showToast(getContext(), R.string.ttlive_game_broadcast_room_closed);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public boolean isLive() {
        return !ended;
    }

    /** The part's player plays on (true) or waits (false) while the screen is away. */
    @Override
    public void setPlaybackEnabled(boolean enabled) {
        playbackEnabled = enabled;
        if (enabled && part != null && part.getLivePlayController() != null) {
            part.getLivePlayController().resume();
        }
    }

    @Override
    public void onRoomStopped() {
        handleLiveFinished();
    }

    @Override
    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (part != null && partSetUp) {
            part.onHide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (part != null && partSetUp) {
            part.onShow();
            setPlaybackEnabled(true);
        }
        if (uiStrategy != null) {
            uiStrategy.onResume();
        }
    }

    @Override
    public void endBroadcast(LiveBroadcastFragment.BroadcastCallback callback) {
        release();
        super.endBroadcast(callback);
    }

    @Override
    public void onDestroyView() {
        release();
        super.onDestroyView();
    }

    private void release() {
        if (part != null) {
            part.release();
            part = null;
        }
        BgBroadcastStateMonitor.setState(BgBroadcastStateMonitor.STATE_STOPPED);
        if (roomWatch != null) {
            roomWatch.stop();
        }
        if (uiStrategy != null) {
            uiStrategy.release();
        }
        if (audioFocus != null) {
            audioFocus.release();
        }
        if (headsetPresenter != null) {
            headsetPresenter.unregisterHeadsetReceiver();
        }
        if (volumeManager != null) {
            if (volumeManager.dialogSubscription != null) {
                volumeManager.dialogSubscription.dispose();
            }
            if (volumeManager.dismissSubscription != null) {
                volumeManager.dismissSubscription.dispose();
            }
            VolumeDetector.INSTANCE.release();
        }
    }
}
