/*
 * Bottom dialog that previews a backtrack clip and lets the anchor cancel, save or download it,
 * following the BacktrackService state. The constructor maps the service state to mode, and
 * onCreate binds the views and picks the idle, downloading or draft-saving layout. While attached,
 * the dialog listens on the DataCenter for state and progress events that switch layouts, close it
 * or move the progress ring. Button clicks pass through small listener classes back to the handle
 * methods, and save and download first pass the permission and free-space check.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.livesdk.DialogManager;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.widget.LiveCircleProgressView;
import com.bytedance.android.livesdk.prompt.PermissionHelper;
import com.bytedance.android.livesdk.prompt.callback.PermissionMessages;
import com.bytedance.android.livesdk.widget.CommonBottomDialog;
import com.bytedance.android.livesdkapi.depend.live.BacktrackService;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveAnchorBacktrackPreviewDialog extends CommonBottomDialog implements Observer<KVData> {
    public static ChangeQuickRedirect patchRedirect;
    private View cancelButton;
    BacktrackService backtrackService;
    private DataCenter dataCenter;
    private View downloadButton;
    private TextView statusText;
    private View progressContainer;
    private LiveCircleProgressView progressView;
    private TextView progressText;
    private View saveButton;
    private LiveAnchorBacktrackPreviewView previewView;
    // 1: idle, 2: downloading, 3: saving draft
    private int mode;

    /** What the save button does with the clip once storage is checked: it becomes a draft. */
    interface SaveListener {
        void onSave(String path);
    }

    /**
     * Ignores path and asks the service to save a draft with the dialog's context.
     */
    final SaveListener saveListener = path -> backtrackService.saveDraft(getContext());

    public LiveAnchorBacktrackPreviewDialog(Context context, DataCenter dataCenter) {
        super(context);
        this.dataCenter = dataCenter;
        // The service must already be stored under this key, since the null default would make the
        // getState call below throw.
        this.backtrackService = this.dataCenter.get("data_backtrack_service", null);
        // Only DOWNLOAD and SAVE_DRAFT pick a busy layout; every other state, DONE included, opens
        // idle.
        BacktrackService.State state = this.backtrackService.getState();
        if (state == BacktrackService.State.DOWNLOAD) {
            mode = 2;
        } else if (state == BacktrackService.State.SAVE_DRAFT) {
            mode = 3;
        } else {
            mode = 1;
        }
    }

    /**
     * Draws progress only while the progress container is visible, that is in the downloading or
     * draft-saving layout; in the idle layout updates are dropped. A value of 42 shows "42%" and
     * sets the ring to 42 of its maximum of 100.
     */
    private void updateProgress(int progress) {
        if (!PatchProxy.proxy(new Object[]{progress}, this, patchRedirect, false, 18057).isSupported && progressContainer.getVisibility() == View.VISIBLE) {
            progressText.setText(progress + "%");
            progressView.setProgress(progress);
        }
    }


    @Override
    public final int getLayoutId() {
        return R.layout.ttlive_dialog_backtrack_preview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 18054).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        saveButton = findViewById(R.id.btn_save);
        downloadButton = findViewById(R.id.btn_download);
        cancelButton = findViewById(R.id.btn_cancel);
        statusText = findViewById(R.id.tv_status);
        progressContainer = findViewById(R.id.fl_progress_container);
        progressView = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.tv_progress);
        previewView = findViewById(R.id.preview_view);
        progressView.setProgressColor(0xE6FFFFFF);
        progressView.setCircleWidth(ResourceUtils.dp2px(3.0f));
        progressView.setBgCircleWidth(ResourceUtils.dp2px(3.0f));
        progressView.setBgCircleColor(0x19FFFFFF);
        progressView.setMaxProgress(100);
        // True selects the orientation for third-party live mode; an unset live mode defaults to
        // VIDEO and gives false.
        previewView.setOrientation(dataCenter.get("data_live_mode", LiveMode.VIDEO) == LiveMode.THIRD_PARTY);
        previewView.setDataSource(new LiveAnchorBacktrackPreviewView.DataSource(1, backtrackService.getPreviewSource()));
        // The layout follows the mode chosen in the constructor, so a dialog opened during an
        // operation shows progress instead of active buttons.
        if (mode == 2) {
            showOperationState();
        } else if (mode == 3) {
            showSaveDraftState();
        } else {
            showIdleState();
        }
    }


    /**
     * Restores full interaction: buttons enabled and opaque, preview playing, progress hidden.
     * Click listeners are attached only here, so a dialog opened in a busy mode has none until the
     * service returns to BACKTRACK_DONE and this runs.
     */
    private void showIdleState() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18060).isSupported) {
            return;
        }
        cancelButton.setEnabled(true);
        saveButton.setEnabled(true);
        downloadButton.setEnabled(true);
        cancelButton.setAlpha(1f);
        saveButton.setAlpha(1f);
        downloadButton.setAlpha(1f);
        statusText.setText(R.string.ttlive_backtrack_preview_tip);
        previewView.startPreview();
        progressContainer.setVisibility(View.GONE);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));
        downloadButton.setOnClickListener(new DownloadClickListener(this));
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18053).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // State and operation progress events reach the dialog only between attach and detach.
        dataCenter.observeForever("data_backtrack_state_changed", this);
        dataCenter.observeForever("data_backtrack_progress_changed", this);
        dataCenter.observeForever("data_backtrack_operation_progress_changed", this);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18066).isSupported) {
            return;
        }
        // Undoes the observeForever registrations; without it the service's events would keep
        // reaching a detached dialog.
        dataCenter.removeObserver(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onChanged(KVData item) {
        if (PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 18064).isSupported || item == null) {
            return;
        }

        if ("data_backtrack_state_changed".equals(item.getKey())) {
            // The data under this key must be a StateChange or the cast throws; a null payload is
            // ignored.
            StateChange event = (StateChange) item.getData();
            if (event == null) {
                return;
            }
            BacktrackService.State oldState = event.oldState;
            BacktrackService.State newState = event.newState;
            // A busy operation that reaches DONE closes the dialog.
            if (oldState == BacktrackService.State.DOWNLOAD && newState == BacktrackService.State.DONE ||
                    oldState == BacktrackService.State.SAVE_DRAFT && newState == BacktrackService.State.DONE) {
                dismiss();
            } else if (oldState == BacktrackService.State.DOWNLOAD && newState == BacktrackService.State.BACKTRACK_DONE ||
                    oldState == BacktrackService.State.SAVE_DRAFT && newState == BacktrackService.State.BACKTRACK_DONE) {
                // A busy operation that falls back to BACKTRACK_DONE returns to the idle layout
                // and buttons; other transitions are ignored.
                mode = 1;
                showIdleState();
            }
        } else if ("data_backtrack_operation_progress_changed".equals(item.getKey())) {
            OperationProgress operationProgress = (OperationProgress) item.getData();
            if (operationProgress == null) {
                return;
            }
            updateProgress(operationProgress.progress);
        }
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18059).isSupported) {
            return;
        }
        super.show();
        // Registered under "ANCHOR_BACKTRACK" so DialogManager can find this dialog; dismiss
        // removes the same key.
        DialogManager.getInstance().putDialog("ANCHOR_BACKTRACK", this);
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18058).isSupported) {
            return;
        }
        super.dismiss();
        DialogManager.getInstance().removeDialog("ANCHOR_BACKTRACK");
    }

    // Requests the storage permission and runs the action only if at least 20 MB are free.
    void checkStorageThen(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, patchRedirect, false, 18067).isSupported) {
            return;
        }
        PermissionHelper.with(ActivityUtils.getActivity(getContext())).request(
                new PermissionMessages() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onGranted(String... permissions) {
                        if (PatchProxy.proxy(new Object[]{permissions}, this, patchRedirect, false, 18052).isSupported) {
                            return;
                        }
                        // Free bytes of the data directory, converted to MiB below. For example
                        // 15,728,640 bytes gives 15.0, which is under 20, so a toast is shown and
                        // the runnable never runs.
                        double availableDataStorage = Environment.getDataDirectory().getFreeSpace();
                        float availableStorage = (float) (availableDataStorage * 1.0 / (1024 * 1024));
                        if (availableStorage < 20.0f) {
                            ToastUtils.showToast(R.string.ttlive_storage_insufficient);
                            return;
                        }
                        runnable.run();
                    }

                    // A denial does nothing: no toast and no action.
                    @Override
                    public final void onDenied(String... permissions) {
                    }
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    void handleCancelClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 18068).isSupported) {
            return;
        }
        // Cancels the service first, then closes; cancelling needs no permission or space check.
        backtrackService.cancel();
        dismiss();
    }

    void handleSaveClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 18055).isSupported) {
            return;
        }
        // SaveVideoRunnable receives this dialog and runs only after the permission and space
        // check pass; a denial leaves the dialog as it is.
        checkStorageThen(new SaveVideoRunnable(this));
    }

    void handleDownloadClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 18062).isSupported) {
            return;
        }
        // The download starts in closeDialog, which runs only after the same permission and space
        // check.
        checkStorageThen(new CloseDialogRunnable(this));
    }

    /**
     * Starts the service's download, then dismisses. Because of the isShowing check, no download
     * starts if the dialog was dismissed while the permission prompt was open.
     */
    void closeDialog() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18056).isSupported && isShowing()) {
            backtrackService.startDownload(getContext());
            dismiss();
        }
    }


    /**
     * Busy layout for a running download: buttons disabled and dimmed, preview stopped.
     */
    private void showOperationState() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18061).isSupported) {
            return;
        }
        cancelButton.setEnabled(false);
        saveButton.setEnabled(false);
        downloadButton.setEnabled(false);
        cancelButton.setAlpha(0.5f);
        saveButton.setAlpha(0.5f);
        downloadButton.setAlpha(0.5f);
        statusText.setText(R.string.ttlive_backtrack_saving);
        // Must become visible before updateProgress, which ignores updates while the container is
        // hidden. That call seeds the ring with the service's current progress instead of waiting
        // for the next event.
        progressContainer.setVisibility(View.VISIBLE);
        previewView.stopPreview();
        updateProgress(backtrackService.getProgress());
    }

    /**
     * Same busy layout as showOperationState but with the draft-saving status text, and the same
     * visibility-before-update order.
     */
    private void showSaveDraftState() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18063).isSupported) {
            return;
        }
        cancelButton.setEnabled(false);
        saveButton.setEnabled(false);
        downloadButton.setEnabled(false);
        cancelButton.setAlpha(0.5f);
        saveButton.setAlpha(0.5f);
        downloadButton.setAlpha(0.5f);
        statusText.setText(R.string.ttlive_backtrack_save_draft);
        progressContainer.setVisibility(View.VISIBLE);
        previewView.stopPreview();
        updateProgress(backtrackService.getProgress());
    }
}
