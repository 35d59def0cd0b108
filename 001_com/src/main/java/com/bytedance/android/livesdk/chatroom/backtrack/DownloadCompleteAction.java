/*
 * Runs when the download stream completes. It clears the given file list. If the controller is
 * still in DOWNLOAD, it reports DONE along with the file name and then moves on to IDLE.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

import com.bytedance.android.livesdkapi.depend.live.backtrack.BacktrackStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Action;

import java.util.List;

public final class DownloadCompleteAction implements Action {
    public static ChangeQuickRedirect patchRedirect;
    private final String fileName;
    private final List files;
    private final RoomBacktrackController manager;

    DownloadCompleteAction(RoomBacktrackController manager, List files, String fileName) {
        this.manager = manager;
        this.files = files;
        this.fileName = fileName;
    }

    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18092).isSupported) {
            return;
        }
        RoomBacktrackController manager = this.manager;
        List files = this.files;
        String fileName = this.fileName;
        // Only this proxy check on the controller decides whether the cleanup and transitions
        // below run.
        if (!PatchProxy.proxy(new Object[]{files, fileName}, manager, RoomBacktrackController.patchRedirect, false, 18134).isSupported) {
            manager.clearFiles(files);
            // The files are cleared whatever the state is. The transitions happen only if the
            // controller is still in DOWNLOAD.
            if (manager.isState(BacktrackStatus.DOWNLOAD)) {
                // fileName travels with the DONE transition. The next call leaves DONE for IDLE
                // straight away, so DONE is passed through rather than held.
                manager.changeState(BacktrackStatus.DOWNLOAD, BacktrackStatus.DONE, fileName);
                manager.changeState(BacktrackStatus.DONE, BacktrackStatus.IDLE);
            }
        }
    }
}
