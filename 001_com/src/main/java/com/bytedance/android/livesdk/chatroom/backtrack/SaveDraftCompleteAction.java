/*
 * Runs when the save-draft stream completes. It clears the file list. If the controller is still
 * in SAVE_DRAFT, it steps it through DONE to IDLE. This mirrors the download completion action but
 * passes no file name with DONE.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

import com.bytedance.android.livesdkapi.depend.live.backtrack.BacktrackStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Action;

import java.util.List;

public final class SaveDraftCompleteAction implements Action {
    public static ChangeQuickRedirect patchRedirect;
    private final List files;
    private final RoomBacktrackController manager;

    SaveDraftCompleteAction(RoomBacktrackController manager, List files) {
        this.manager = manager;
        this.files = files;
    }

    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18095).isSupported) {
            return;
        }
        RoomBacktrackController manager = this.manager;
        List files = this.files;
        if (!PatchProxy.proxy(new Object[]{files}, manager, RoomBacktrackController.patchRedirect, false, 18136).isSupported) {
            // Clearing comes before the state check, so the files are released even if the state
            // has already changed.
            manager.clearFiles(files);
            if (manager.isState(BacktrackStatus.SAVE_DRAFT)) {
                // DONE is only passed through, because the next call leaves it for IDLE at once.
                manager.changeState(BacktrackStatus.SAVE_DRAFT, BacktrackStatus.DONE);
                manager.changeState(BacktrackStatus.DONE, BacktrackStatus.IDLE);
            }
        }
    }
}
