/*
 * Handles a failed download. It logs the error message under "download error" and clears the file
 * list. While the controller is still in DOWNLOAD, it moves it to BACKTRACK_DONE. Unlike the
 * completion path, no file name is passed and no move to IDLE follows.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

import com.bytedance.android.livesdkapi.depend.live.backtrack.BacktrackStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class DownloadErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final List files;
    private final RoomBacktrackController manager;

    DownloadErrorConsumer(RoomBacktrackController manager, List files) {
        this.manager = manager;
        this.files = files;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18091).isSupported) {
            return;
        }
        RoomBacktrackController manager = this.manager;
        List files = this.files;
        Throwable t = (Throwable) obj;
        if (!PatchProxy.proxy(new Object[]{files, t}, manager, RoomBacktrackController.patchRedirect, false, 18135).isSupported) {
            StringBuilder builder = new StringBuilder("exception: ");
            String message;
            // A null throwable gives "exception: null". getMessage can also return null, which
            // StringBuilder appends as "null" too.
            if (t == null) {
                message = "null";
            } else {
                message = t.getMessage();
            }
            builder.append(message);
            manager.log("download error", builder.toString());
            // Cleanup comes before the state check, so the files are cleared even when the state
            // has already moved on.
            manager.clearFiles(files);
            if (manager.isState(BacktrackStatus.DOWNLOAD)) {
                // The controller ends in BACKTRACK_DONE and stays there. No IDLE step follows,
                // unlike after a successful download.
                manager.changeState(BacktrackStatus.DOWNLOAD, BacktrackStatus.BACKTRACK_DONE);
            }
        }
    }
}
