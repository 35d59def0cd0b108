/*
 * Sends one autoMatch request for each countdown item from the ticker set up in
 * AutoMatchManager.startMatching. It marks the request as first while the countdown is still at
 * the full limit, and adds the current pk mode and an auto-match flag read from
 * LinkCrossRoomDataHolder. The answer goes to MatchResponseConsumer and a failure goes to
 * MatchErrorConsumer.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class MatchRequestConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AutoMatchManager manager;
    /**
     * The value given to startMatching, which is the same for every request of one matching run.
     */
    private final long requestTime;

    MatchRequestConsumer(AutoMatchManager autoMatchManager, long requestTime) {
        this.manager = autoMatchManager;
        this.requestTime = requestTime;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11828).isSupported) {
            return;
        }
        AutoMatchManager autoMatchManager = this.manager;
        long requestTime = this.requestTime;
        // Already mapped by RemainingTimeMapper, so this is the remaining count, not the raw tick
        // index.
        Long tick = (Long) obj;
        if (!PatchProxy.proxy(new Object[]{new Long(requestTime), tick}, autoMatchManager, AutoMatchManager.changeQuickRedirect, false, 11844).isSupported) {
            long remaining = tick;
            if (!PatchProxy.proxy(new Object[]{new Long(requestTime), new Long(remaining)}, autoMatchManager, AutoMatchManager.changeQuickRedirect, false, 11837).isSupported) {
                // The first tick carries the full time limit
                int firstRequest;
                if (remaining == autoMatchManager.matchTimeLimit) {
                    firstRequest = 1;
                } else {
                    firstRequest = 0;
                }
                LinkPKApi api = ApiServiceProvider.getInstance().getService(LinkPKApi.class);
                int pkMode = LinkCrossRoomDataHolder.getInstance().pkMode;
                int autoMatchFlag;
                // The flag is sent as 1 only in pk mode 2 with the holder flag equal to 1, and
                // every other combination sends 0.
                if (LinkCrossRoomDataHolder.getInstance().pkMode == 2 && LinkCrossRoomDataHolder.getInstance().autoMatchFlag == 1L) {
                    autoMatchFlag = 1;
                } else {
                    autoMatchFlag = 0;
                }
                // The remaining count, not requestTime, goes to the response consumer, which
                // treats 0 as the final step. Requests run on io and answers come back on the main
                // thread.
                api.autoMatch(requestTime, firstRequest, pkMode, autoMatchFlag).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MatchResponseConsumer(autoMatchManager, remaining, firstRequest), new MatchErrorConsumer(autoMatchManager));
            }
        }
    }
}
