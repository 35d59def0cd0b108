package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.android.live.broadcast.api.stream.AudioConfig;
import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.ContentVisibilityEvent;
import com.bytedance.android.livesdk.chatroom.event.RecordVisibilityEvent;
import com.bytedance.android.livesdk.chatroom.record.LiveRecordPreviewDialog;
import com.bytedance.android.livesdk.chatroom.record.RecordDialogHost;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command.RecordStateCommand;
import com.bytedance.android.livesdk.recorder.LiveRecordController;
import com.bytedance.android.livesdk.recorder.RecordController;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdk.utils.PermissionEventLogger;
import com.bytedance.android.livesdk.utils.PermissionUtils;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.Widget;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

/**
 * The room's clip recorder: a panel (title, limits, start and close) that records the live stream
 * handed in by the toolbar's record button; while recording a timer and a progress bar run, and
 * recording ends at the longest clip or on stop. A clip of at least the shortest length opens the
 * record dialog with it; the recorder's errors toast and end the recording. In landscape the widget
 * also has its own record button, which follows {@link RecordVisibilityEvent}.
 */
public class LiveRecordWidget extends Widget {
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect changeQuickRedirect;

    static final int MSG_RECORD_TICK = 2;

    public int minRecordSeconds = 3;
    public int maxRecordSeconds = 15;
    public volatile boolean isRecording;
    public long recordStartTime;
    public int recordedSeconds;
    public boolean isPortrait = true;
    public boolean recordEnabled = true;
    public Room room;

    /** Set by the toolbar's record button before it calls {@link #startRecord()}. */
    public AudioConfig recordStream;
    public View anchorView;
    public RecordController.RecordListener recordListener;

    public RecordController recordController;
    /** The storage permission prompt, once shown. */
    AlertDialog storagePrompt;
    public RecordDialogHost recordDialog;
    public String recordedPath;

    public View panelView;
    public View recordTipView;
    public View startRecordView;
    public View closeView;
    public View titleView;
    public TextView descView;
    public View landscapeView;
    public View recordingView;
    public TextView timeView;
    public ProgressBar progressBar;
    public View recordButton;
    public ValueAnimator progressAnimator;

    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_record_widget;
    }

    @Override
    public void onLoad(Object... args) {
        if (dataCenter != null) {
            room = dataCenter.get("data_room", null);
            isPortrait = dataCenter.get("data_is_portrait", Boolean.TRUE);
        }
        panelView = findViewById(R.id.live_record_panel);
        recordTipView = findViewById(R.id.live_record_tip);
        startRecordView = findViewById(R.id.live_record_start);
        closeView = findViewById(R.id.live_record_close);
        titleView = findViewById(R.id.live_record_title);
        descView = findViewById(R.id.live_record_desc);
        landscapeView = findViewById(R.id.live_record_landscape);
        recordingView = findViewById(R.id.live_record_recording);
        timeView = findViewById(R.id.live_record_time);
        progressBar = findViewById(R.id.live_record_progress);
        recordButton = findViewById(R.id.live_record_button);
        progressBar.setMax(maxRecordSeconds * 1000);
        descView.setText(context.getString(R.string.ttlive_record_desc, maxRecordSeconds));
        startRecordView.setOnClickListener(v -> new RecordWidgetUpdateTask(this).run());
        closeView.setOnClickListener(v -> hidePanel());
        findViewById(R.id.live_record_stop).setOnClickListener(v -> stopRecord());
        recordButton.setOnClickListener(v -> showPanel());
        subscriptions.add(EventBus.getInstance().register(RecordVisibilityEvent.class)
                .subscribe(new RecordVisibilityConsumer(this)));
        subscriptions.add(EventBus.getInstance().register(ContentVisibilityEvent.class)
                .subscribe(new RecordStateConsumer(this)));
        updateRecordButton();
    }

    @Override
    public void onUnload() {
        subscriptions.clear();
        finishRecording();
        handler.removeCallbacksAndMessages(null);
        if (recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismissAllowingStateLoss();
        }
        if (storagePrompt != null && storagePrompt.isShowing()) {
            storagePrompt.dismiss();
        }
    }

    public boolean isScreenPortrait() {
        return context == null
                || context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** The landscape record button shows while recording is allowed and none runs. */
    public void updateRecordButton() {
        if (recordButton == null) {
            return;
        }
        boolean show = recordEnabled && !isScreenPortrait() && !isRecording;
        recordButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Asks the system for a permission in the host's activity in front (none: {@code onDenied} runs). */
    public static void requestPermission(String permission, PermissionUtils.TipMode tipMode, Runnable onGranted, Runnable onDenied) {
        Activity activity = TTLiveSDKContext.getHostService() != null && TTLiveSDKContext.getHostService().hostApp() != null
                ? TTLiveSDKContext.getHostService().hostApp().getCurrentActivity() : null;
        PermissionUtils.requestPermissions(activity, tipMode, onGranted, onDenied, permission);
    }

    /** Logs the permission prompt of the recorder: shown, or the button clicked. */
    public static void reportPermission(String permission, PermissionEventLogger.Action action, String scene, String button) {
        PermissionEventLogger.log(permission, action, scene, button);
    }

    /**
     * Clips are kept for saving to the album, which needs the storage permission: without it a prompt
     * says so, and its confirm asks the system for it (the recording goes on either way).
     */
    void promptStoragePermission() {
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        if (context == null || PermissionUtils.hasPermissions(context, permission)) {
            return;
        }
        reportPermission(permission, PermissionEventLogger.Action.SHOW, null, null);
        storagePrompt = new AlertDialog.Builder(context)
                .setMessage(R.string.ttlive_record_storage_permission)
                .setPositiveButton(R.string.ttlive_record_storage_confirm, (dialog, which) -> {
                    RecordStoragePermissionTask.INSTANCE.run();
                    StoragePermissionRequester.INSTANCE.run();
                })
                .setNegativeButton(R.string.ttlive_record_storage_cancel,
                        (dialog, which) -> reportPermission(permission, PermissionEventLogger.Action.CLICK, null, "cancel"))
                .show();
    }

    /** The record panel, ready to start. */
    public void showPanel() {
        ToolbarManager.getRoomToolbar().updateButtonAction(ToolbarButton.RECORD, new RecordStateCommand(false));
        panelView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        descView.setVisibility(View.VISIBLE);
        startRecordView.setVisibility(View.VISIBLE);
        closeView.setVisibility(View.VISIBLE);
        recordTipView.setVisibility(View.VISIBLE);
        landscapeView.setVisibility(isScreenPortrait() ? View.VISIBLE : View.GONE);
        recordingView.setVisibility(View.GONE);
    }

    public void hidePanel() {
        panelView.setVisibility(View.GONE);
        ToolbarManager.getRoomToolbar().updateButtonAction(ToolbarButton.RECORD, new RecordStateCommand(true));
        updateRecordButton();
    }

    /** Records the stream handed in into a new clip; the recorder's start switches the panel. */
    public void startRecord() {
        if (isRecording) {
            return;
        }
        if (recordStream == null) {
            LiveLogger.error("LiveRecordWidget", "No stream to record");
            return;
        }
        showPanel();
        if (storagePrompt == null) {
            promptStoragePermission();
        }
        recordedSeconds = 0;
        recordedPath = null;
        File dir = new File(context.getCacheDir(), "live_record");
        String path = new File(dir, "record_" + System.currentTimeMillis() + ".mp4").getPath();
        dir.mkdirs();
        // a screenshot room shares the room's picture (the image form of the dialog), others the clip
        recordDialog = room != null && room.isScreenshot() && context instanceof Activity
                ? new com.bytedance.android.livesdk.chatroom.widget.ShareDialogHost((Activity) context, room,
                        this::shareImage, isPortrait, 1, "record")
                : new LiveRecordPreviewDialog(path, isPortrait);
        recordController = new LiveRecordController(null, context, recordStream);
        recordController.setListener(new LiveRecordWidget$3(this));
        recordController.startRecording(path);
    }

    /** Hands the saved picture of the room to the host's share, with the room. */
    void shareImage(String imagePath) {
        com.bytedance.android.livehostapi.business.IHostShare hostShare =
                com.bytedance.android.live.service.ServiceManager.getService(com.bytedance.android.livehostapi.business.IHostShare.class);
        if (hostShare == null || room == null || !(context instanceof Activity)) {
            return;
        }
        hostShare.share((Activity) context, com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload.fromRoom(room)
                .setExtras(java.util.Collections.singletonMap("image_path", imagePath)).build(),
                new com.bytedance.android.livehostapi.business.depend.defaults.ShareCallback() {
                    @Override
                    public void onShareError(Throwable throwable) {
                        LiveLogger.error("LiveRecordWidget", String.valueOf(throwable));
                    }
                });
    }

    /** The viewer's stop: a clip long enough opens the record dialog, a shorter one is dropped. */
    public void stopRecord() {
        if (!isRecording) {
            return;
        }
        updateRecordedSeconds();
        if (recordedSeconds >= minRecordSeconds) {
            new LiveRecordWidget$5(this).run();
        } else {
            finishRecording();
            onRecordFinished(false);
        }
    }

    /** Stops the recorder and the timers; the recorded length is kept. */
    public void finishRecording() {
        if (!isRecording) {
            return;
        }
        updateRecordedSeconds();
        isRecording = false;
        handler.removeMessages(MSG_RECORD_TICK);
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (recordController != null) {
            recordController.stop();
        }
        AppDependenciesImpl.getInstance().getRecordStateManager().setState(LiveRoomPlayer.RecordState.FINISH);
        if (panelView != null) {
            panelView.setVisibility(View.GONE);
        }
        updateRecordButton();
    }

    /** After the recorder ended: the panel closes, and a clip long enough is shown in the dialog. */
    public void onRecordFinished(boolean reachedMinDuration) {
        isRecording = false;
        handler.removeMessages(MSG_RECORD_TICK);
        hidePanel();
        if (reachedMinDuration && recordDialog != null) {
            handler.post(new LiveRecordWidget$5(this));
        }
    }

    private void updateRecordedSeconds() {
        if (recordStartTime > 0) {
            recordedSeconds = Math.max(recordedSeconds, (int) ((System.currentTimeMillis() - recordStartTime) / 1000));
        }
    }

    private boolean handleMessage(Message message) {
        if (message.what != MSG_RECORD_TICK || !isRecording) {
            return false;
        }
        long startUptime = (Long) message.obj;
        long elapsed = SystemClock.uptimeMillis() - startUptime;
        recordedSeconds = (int) (elapsed / 1000);
        if (timeView != null) {
            timeView.setText(String.format("00:%02d", Math.min(recordedSeconds, maxRecordSeconds)));
        }
        if (recordedSeconds >= maxRecordSeconds) {
            new LiveRecordWidget$5(this).run();
        } else {
            handler.sendMessageDelayed(handler.obtainMessage(MSG_RECORD_TICK, startUptime), 1000 - elapsed % 1000);
        }
        return true;
    }
}
