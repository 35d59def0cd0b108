package com.bytedance.android.livesdk.chatroom.record;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bytedance.android.live.base.model.publish.ImportCallback;
import com.bytedance.android.live.base.model.publish.LivePublishModel;
import com.bytedance.android.live.base.model.publish.PublishCallback;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.RecordVisibilityEvent;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The clip just recorded in the room: shows where it is kept and plays it (a tap on its play button
 * plays it, a tap on it pauses it, the time played and its length beside), hands it to the host to publish or
 * to keep as a draft, saves it to the album ({@link AlbumSaveTask}); closing it ends the record
 * preview. Its showing and hiding go on the bus ({@link RecordVisibilityEvent}, with its height).
 */
public class LiveRecordPreviewDialog extends DialogFragment implements RecordDialogHost {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** What the album save's answer comes as ({@link AlbumSaveTask}). */
    static final int MSG_SAVED = 0;
    /** The host's states of a clip handed on: published, or kept as a draft. */
    static final int STATE_PUBLISH = 1;
    static final int STATE_DRAFT = 2;

    /** The clip's file. */
    public final String filePath;
    private final boolean portrait;
    private DialogInterface.OnDismissListener dismissListener;
    /** The clip's player; it can start once {@link #isPrepared}. */
    public MediaPlayer mediaPlayer;
    public boolean isPrepared;
    /** The clip's length in ms, read when it starts. */
    public int duration;
    /** An album save runs; the clip is in the album. */
    public boolean isSaving;
    public boolean isSaved;
    /** The anchor recorded the clip (else a viewer). */
    public boolean isAnchor;
    /** Posts the played time ({@link #progressUpdater}) and takes the album save's answer. */
    public final Handler handler = new Handler(Looper.getMainLooper(), this::onSaved);
    public final Runnable progressUpdater = new ProgressUpdater(this);
    private final SparseArray<View> cachedViews = new SparseArray<>();

    public LiveRecordPreviewDialog() {
        this(null, true);
    }

    public LiveRecordPreviewDialog(String filePath, boolean portrait) {
        this.filePath = filePath;
        this.portrait = portrait;
    }

    public boolean isPortrait() {
        return portrait;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ttlive_record_preview_dialog, container, false);
        ((TextView) view.findViewById(R.id.live_record_preview_path)).setText(filePath);
        view.findViewById(R.id.live_record_preview_close).setOnClickListener(new DismissClickListener(this));
        // its play button plays the clip, a tap on the clip pauses or plays it
        view.findViewById(R.id.live_record_preview_play).setOnClickListener(new PlayClickListener(this));
        view.findViewById(R.id.live_record_preview_surface).setOnClickListener(new PlayClickListener(this));
        view.findViewById(R.id.live_record_preview_publish).setOnClickListener(new PublishClickListener(this));
        view.findViewById(R.id.live_record_preview_save).setOnClickListener(new SaveLocalClickListener(this));
        view.findViewById(R.id.live_record_preview_draft).setOnClickListener(new DraftClickListener(this));
        ((SurfaceView) view.findViewById(R.id.live_record_preview_surface)).getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                pausePlayback();
            }
        });
        preparePlayer();
        // the room's layers make room for the panel once it is laid out, and take it back when it goes
        view.post(() -> EventBus.getInstance().post(new RecordVisibilityEvent(false, view.getHeight())));
        return view;
    }

    /** Readies the clip's player; its play button plays it once it is prepared. */
    private void preparePlayer() {
        if (filePath == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(player -> isPrepared = true);
        mediaPlayer.setOnCompletionListener(player -> pausePlayback());
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            LiveLogger.error("LiveRecordPreviewDialog", "can't play " + filePath, e);
        }
    }

    /** The view of the dialog with the given id, looked up once. */
    public View findCachedViewById(int id) {
        View view = cachedViews.get(id);
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            cachedViews.put(id, view);
        }
        return view;
    }

    /** Pauses the clip: its play button shows again and the played time stays. */
    public void pausePlayback() {
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (getView() != null) {
            findCachedViewById(R.id.live_record_preview_play).setVisibility(View.VISIBLE);
        }
    }

    public void setLoading(boolean loading) {
        if (getView() != null) {
            findCachedViewById(R.id.live_record_preview_loading).setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /** Pauses the clip and asks the host whether it can take it; {@code action} runs if it can. */
    public void runAction(Function0<Unit> action) {
        pausePlayback();
        LivePublishModel model = new LivePublishModel();
        model.setVideoPath(filePath);
        ServiceManager.getService(IHostBusiness.class).checkImportVideo(getContext(), model, new ImportCallback() {
            @Override
            public void onError(int code, String message) {
                if (isVisible()) {
                    setLoading(false);
                    ToastUtils.showToast(R.string.ttlive_record_import_failed);
                }
            }

            @Override
            public void onSuccess(boolean importable) {
                if (isVisible()) {
                    if (importable) {
                        action.invoke();
                    } else {
                        setLoading(false);
                        ToastUtils.showToast(R.string.ttlive_record_import_failed);
                    }
                }
            }
        });
    }

    /**
     * Hands the clip to the host's publishing in {@code state} ({@link #STATE_PUBLISH} or
     * {@link #STATE_DRAFT}); the dialog closes once the host has it.
     */
    public void updateState(int state) {
        RoomService2 roomService = ServiceManager.getService(RoomService2.class);
        Room room = roomService != null ? roomService.getCurrentRoom() : null;
        LivePublishModel model = new LivePublishModel();
        model.setVideoPath(filePath);
        model.type = state;
        model.room = room;
        model.anchor = room != null ? room.getOwner() : null;
        model.isAnchor = isAnchor;
        ServiceManager.getService(IHostBusiness.class).publishVideo(getContext(), model, new PublishCallback() {
            @Override
            public void onSuccess() {
                setLoading(false);
                ToastUtils.showToast(state == STATE_DRAFT ? R.string.ttlive_record_draft_saved : R.string.ttlive_record_published);
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onError() {
                setLoading(false);
                ToastUtils.showToast(R.string.ttlive_record_publish_failed);
            }
        });
    }

    /** The album save's answer: the saved file, or null when it failed. */
    private boolean onSaved(Message message) {
        if (message.what != MSG_SAVED) {
            return false;
        }
        isSaving = false;
        setLoading(false);
        isSaved = message.obj != null;
        ToastUtils.showToast(isSaved ? R.string.ttlive_record_saved : R.string.ttlive_record_save_failed);
        return true;
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            isPrepared = false;
        }
        cachedViews.clear();
        super.onDestroyView();
    }

    @Override
    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getInstance().post(new RecordVisibilityEvent(true));
        LiveRoomPlayer player = AppDependenciesImpl.getInstance().getLiveUrlService();
        if (player != null && player.isPreview()) {
            player.setState(LiveRoomPlayer.PlayerState.FINISH);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
