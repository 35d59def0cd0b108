/*
 * Handles an error from the backtrack stream. It logs the throwable's message under "backtrack
 * error" and moves the controller from BACKTRACK_DOING to IDLE. A Robust PatchProxy hook comes
 * first, so a loaded hot patch can take over the whole call.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

import com.bytedance.android.livesdkapi.depend.live.backtrack.BacktrackStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BacktrackErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final RoomBacktrackController manager;

    BacktrackErrorConsumer(RoomBacktrackController manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18088).isSupported) {
            return;
        }
        RoomBacktrackController manager = this.manager;
        Throwable t = (Throwable) obj;
        // A second hook sits on the controller's own handler. The logging and state change below
        // run only when no patch claims that hook.
        if (!PatchProxy.proxy(new Object[]{t}, manager, RoomBacktrackController.patchRedirect, false, 18129).isSupported) {
            StringBuilder builder = new StringBuilder("exception: ");
            String message;
            // A null throwable gives "exception: null" instead of throwing from getMessage. A
            // throwable without a message also prints "null", because StringBuilder appends a null
            // String that way.
            if (t == null) {
                message = "null";
            } else {
                message = t.getMessage();
            }
            builder.append(message);
            manager.log("backtrack error", builder.toString());
            // The first argument is the state this transition starts from, and the second is the
            // state it moves to.
            manager.changeState(BacktrackStatus.BACKTRACK_DOING, BacktrackStatus.IDLE);
        }
    }
}
