/*
 * Handles each autoMatch answer for one countdown step. A non-zero status code is ignored and
 * polling continues. An answer without a rival room is a progress update for listeners, or a
 * failure on the last step. An answer with a rival room ends the loop, stores the log id and
 * reports success.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.data.ExtraWithLogPb;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.Iterator;

public final class MatchResponseConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AutoMatchManager manager;
    /**
     * Holds the remaining count passed by MatchRequestConsumer, whatever the name says, and 0
     * means this answers the final tick.
     */
    private final long requestTime;
    /**
     * Set to 1 when the request was the first of the run, and 0 otherwise.
     */
    private final int matchType;

    MatchResponseConsumer(AutoMatchManager autoMatchManager, long requestTime, int matchType) {
        this.manager = autoMatchManager;
        this.requestTime = requestTime;
        this.matchType = matchType;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11831).isSupported) {
            return;
        }
        AutoMatchManager autoMatchManager = this.manager;
        long requestTime = this.requestTime;
        int matchType = this.matchType;
        BaseResponse2 response = (BaseResponse2) obj;
        if (!PatchProxy.proxy(new Object[]{new Long(requestTime), matchType, response}, autoMatchManager, AutoMatchManager.changeQuickRedirect, false, 11834).isSupported && response.statusCode == 0) {
            LinkAutoMatchModel data = (LinkAutoMatchModel) response.data;
            if (data.getRivalRoom() == null) {
                // No rival yet; the time limit has run out when no ticks remain
                if (requestTime == 0L) {
                    autoMatchManager.matching = false;
                    Iterator iterator = autoMatchManager.listeners.iterator();
                    while (iterator.hasNext() && !((AutoMatchCallbacks.AutoMatchListener) iterator.next()).onMatchFailed()) {}
                    return;
                }
                for (AutoMatchCallbacks.AutoMatchListener listener : autoMatchManager.listeners) {
                    // Listeners get the data with firstRequest true only for the answer to the
                    // first request, and the countdown continues afterwards.
                    if (listener.onMatchFound(data, matchType == 1)) {
                        break;
                    }
                }
                return;
            }
            // State is cleared and the ticker disposed before any listener runs, so no further
            // request of this run can be sent while onMatchSuccess is handled.
            autoMatchManager.matching = false;
            if (autoMatchManager.timer != null) {
                autoMatchManager.timer.dispose();
                autoMatchManager.timer = null;
            }
            // The log id is set only when the extra is present and carries a logPb, and the cast
            // expects the extra to be an ExtraWithLogPb.
            if (response.extra != null && ((ExtraWithLogPb) response.extra).logPb != null) {
                LinkCrossRoomDataHolder.getInstance().setLogId(((ExtraWithLogPb) response.extra).logPb.imprId);
            }
            Iterator iterator = autoMatchManager.listeners.iterator();
            while (iterator.hasNext() && !((AutoMatchCallbacks.AutoMatchListener) iterator.next()).onMatchSuccess(data)) {}
        }
    }
}
