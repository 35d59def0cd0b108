/*
 * Widget that turns backtrack recording state changes, published through the data center, into
 * toasts, a preview dialog, log events and tip commands for the anchor. onInit builds the
 * dialog-state observer, and onLoad fetches the backtrack service and subscribes to both the state
 * key and the dialog manager's state LiveData. onUnload undoes those subscriptions and closes any
 * open preview. onChanged matches each old/new state pair. Transitions that need a tip record its
 * type in pendingTipType and call showPendingTip, which posts it when no dialog blocks or leaves
 * it for the dialog observer to retry once blocking ends.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.DialogManager;
import com.bytedance.android.livesdk.chatroom.backtrack.BacktrackLogger;
import com.bytedance.android.livesdk.chatroom.backtrack.LiveAnchorBacktrackPreviewDialog;
import com.bytedance.android.livesdk.chatroom.backtrack.PathHolder;
import com.bytedance.android.livesdk.chatroom.backtrack.StateChange;
import com.bytedance.android.livesdkapi.depend.live.BacktrackService;
import com.bytedance.android.livesdkapi.depend.live.BacktrackService.BacktrackState;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class LiveAnchorBacktrackWidget extends LiveRecyclableWidget implements Observer<KVData> {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Read from the data center in onLoad and cleared in onUnload. onChanged reads recording
     * durations from it for the log calls.
     */
    private BacktrackService backtrackService;

    /**
     * 0: NONE
     * 1: TIP_BACKTRACK_DOING
     * 2: TIP_DOWNLOAD
     * 3: TIP_SAVE_DRAFT
     *
     * no business logic, just for display. Do not repeat pop toast.
     * when a dialog is showing, should not pop them.
     * when dialog dismiss, show the tip again.
     */
    private int pendingTipType;

    /**
     * Kept in a field because removeObserver in onUnload needs the same instance that onLoad
     * registered.
     */
    private Observer<Boolean> dialogStateObserver;

    @Override
    public void onInit(Object[] objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, patchRedirect, false, 23713).isSupported) {
            return;
        }
        dialogStateObserver = new LiveAnchorBacktrackWidget$$Lambda$0(this);
    }

    @Override
    public void onLoad(Object[] objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, patchRedirect, false, 23714).isSupported) {
            return;
        }
        // Falls back to null when the data center holds no service under this key.
        backtrackService = dataCenter.get("data_backtrack_service", (BacktrackService) null);
        // observeForever is not tied to a lifecycle, so the matching removeObserver in onUnload is
        // what stops these callbacks.
        dataCenter.observeForever("data_backtrack_state_changed", this);
        // Bound to this widget's lifecycle. The observer retries a held tip whenever the dialog
        // manager reports it is no longer blocking.
        DialogManager.getInstance().stateLiveData.observe(this, dialogStateObserver);
    }

    @Override
    public void onUnload() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23715).isSupported) {
            return;
        }
        DialogManager.getInstance().stateLiveData.removeObserver(dialogStateObserver);
        dataCenter.removeObserver(this);
        backtrackService = null;
        // A preview dialog still registered when the widget unloads is dismissed here.
        Dialog anchorBacktrackPreviewDialog = DialogManager.getInstance()
                .getDialog("ANCHOR_BACKTRACK");
        if (anchorBacktrackPreviewDialog != null) {
            LiveAnchorBacktrackWidget$1.dismissDialog(anchorBacktrackPreviewDialog);
        }
    }

    @Override
    public void onChanged(KVData kvData) {
        StateChange change;
        BacktrackState oldState;
        BacktrackState newState;
        if (PatchProxy.proxy(new Object[]{kvData}, this, patchRedirect, false, 23718).isSupported) {
            return;
        }
        // Null events, other keys and empty payloads are ignored before the cast to StateChange.
        if (kvData == null) {
            return;
        }
        String key = kvData.getKey();
        if (!"data_backtrack_state_changed".equals(key)) {
            return;
        }
        Object data = kvData.getData();
        if (data == null) {
            return;
        }
        change = (StateChange) data;
        oldState = change.oldState;
        newState = change.newState;
        // Any new state change discards a tip still waiting from an earlier one. For example, if
        // the download tip (2) is held back by a dialog and DOWNLOAD to DONE then arrives, the
        // type drops to 0 and that tip never shows. Pairs that match no branch below also end with
        // no pending tip.
        pendingTipType = 0;
        // start record
        if (oldState == BacktrackState.IDLE && newState == BacktrackState.BACKTRACK_DOING) {
            ToastUtils.showToast(2131569820);
            pendingTipType = 1;
            // Posts the recording tip now, or keeps type 1 pending if a dialog is blocking.
            showPendingTip();
            String anchorId = getAnchorId();
            String roomId = getRoomId();
            LiveMode liveMode = getLiveMode();
            BacktrackLogger.logRecordStart(anchorId, roomId, liveMode);
            // from backtrack doing -> backtrack done
        } else if (oldState == BacktrackState.BACKTRACK_DOING && newState == BacktrackState.BACKTRACK_DONE) {
            // A new preview is built only when none is already registered. The log then uses the
            // duration the service reports.
            tryShowBacktrackPreviewDialog();
            long recordDuration = backtrackService.getBacktrackDuration();
            String anchorId = getAnchorId();
            String roomId = getRoomId();
            LiveMode liveMode = getLiveMode();
            BacktrackLogger.logRecordOver(recordDuration, anchorId, roomId, liveMode);
            // from backtrack doing -> idle
        } else if (oldState == BacktrackState.BACKTRACK_DOING && newState == BacktrackState.IDLE) {
            ToastUtils.showToast(2131569824);
            // from backtrack done -> download
        } else if (oldState == BacktrackState.BACKTRACK_DONE && newState == BacktrackState.DOWNLOAD) {
            // Only the tip is queued here; the result toast and log come with the later transition
            // out of DOWNLOAD.
            pendingTipType = 2;
            showPendingTip();
            // from download -> done
        } else if (oldState == BacktrackState.DOWNLOAD && newState == BacktrackState.DONE) {
            // With no path, this transition produces no broadcast, toast or log at all.
            String path = change.path;
            if (path != null) {
                // The media-scanner broadcast asks Android to index the saved file so it appears
                // in media apps such as the gallery.
                getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(path))));
                ToastUtils.showToast(2131569822);
                BacktrackLogger.logDownloadResult(true,
                        backtrackService.getBacktrackDuration(),
                        getAnchorId(),
                        getRoomId(),
                        getLiveMode());
            }
            // from download -> backtrack done
        } else if (oldState == BacktrackState.DOWNLOAD && newState == BacktrackState.BACKTRACK_DONE) {
            // A return from DOWNLOAD to BACKTRACK_DONE is treated as a failed download and logged
            // with false.
            ToastUtils.showToast(2131569821);
            BacktrackLogger.logDownloadResult(false,
                    backtrackService.getBacktrackDuration(),
                    getAnchorId(),
                    getRoomId(),
                    getLiveMode());
            // from backtrack done -> save draft
        } else if (oldState == BacktrackState.BACKTRACK_DONE && newState == BacktrackState.SAVE_DRAFT) {
            // As with downloading, only the tip is queued; the toast and log wait for the
            // SAVE_DRAFT transition.
            pendingTipType = 3;
            showPendingTip();
            // from save draft -> done
        } else if (oldState == BacktrackState.SAVE_DRAFT && newState == BacktrackState.DONE) {
            ToastUtils.showToast(2131569827);
            BacktrackLogger.logSaveDraftResult(true,
                    backtrackService.getBacktrackDuration(),
                    getAnchorId(),
                    getRoomId(),
                    getLiveMode());
            // from save draft -> backtrack done
        } else if (oldState == BacktrackState.SAVE_DRAFT && newState == BacktrackState.BACKTRACK_DONE) {
            // A return from SAVE_DRAFT to BACKTRACK_DONE is treated as a failed draft save and
            // logged with false.
            ToastUtils.showToast(2131569826);
            BacktrackLogger.logSaveDraftResult(false,
                    backtrackService.getBacktrackDuration(),
                    getAnchorId(),
                    getRoomId(),
                    getLiveMode());
        }
    }

    private void tryShowBacktrackPreviewDialog() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23712).isSupported) {
            return;
        }
        // Dialogs are looked up by the names DialogManager holds them under. No new preview is
        // built while one is already registered.
        Dialog previewDialog = DialogManager.getInstance().getDialog("ANCHOR_BACKTRACK");
        if (previewDialog == null) {
            // The MORE dialog is dismissed before the preview is shown.
            Dialog moreDialog = DialogManager.getInstance().getDialog("MORE");
            if (moreDialog != null) {
                LiveAnchorBacktrackWidget$1.dismissDialog(moreDialog);
            }
            LiveAnchorBacktrackPreviewDialog backtrackPreviewDialog = new LiveAnchorBacktrackPreviewDialog(getContext(), dataCenter);
            backtrackPreviewDialog.show();
        }
    }

    private LiveMode getLiveMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23710);
        if (result.isSupported) {
            return (LiveMode) result.result;
        }
        // Defaults to VIDEO when the data center has no live mode.
        return dataCenter.get("DATA_LIVE_MODE", LiveMode.VIDEO);
    }

    private String getRoomId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23716);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A missing room id becomes the string "0".
        return String.valueOf(dataCenter.get("data_room_id", 0L));
    }

    private String getAnchorId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23719);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The anchor is the currently logged-in user, as reported by the user host service.
        return String.valueOf(ServiceManager.getService(UserHostService.class).user().getCurrentUserId());
    }

    void showPendingTip() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23717).isSupported) {
            return;
        }

        // Nothing is pending, so there is nothing to show.
        if (pendingTipType == 0) {
            return;
        }

        // While a dialog blocks, the type is kept as it is. The dialog-state observer calls this
        // method again once the state turns false or null.
        if (DialogManager.getInstance().isBlocking()) {
            return;
        }

        // just pop it if dialog all dismiss
        if (pendingTipType == 1) {
            dataCenter.put("cmd_anchor_backtrack_tip", new PathHolder(ResourceUtils.getAppString(2131569818)));
        } else if (pendingTipType == 2) {
            dataCenter.put("cmd_anchor_backtrack_tip", new PathHolder(ResourceUtils.getAppString(2131569817)));
        } else if (pendingTipType == 3) {
            dataCenter.put("cmd_anchor_backtrack_tip", new PathHolder(ResourceUtils.getAppString(2131569819)));
        }
        // Cleared after posting so each tip is sent once. A type outside 1 to 3 is also cleared
        // here without posting anything.
        pendingTipType = 0;
    }
}
