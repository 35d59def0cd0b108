/*
 * Retries gift-list syncs per room until the requested gift ids appear in the GiftManager cache.
 * Waiting requests sit in pendingRequests, keyed by room id, and retryCounts records how many
 * syncs each room has started; nothing in this class adds entries to either map. syncPendingGifts
 * does work only while no sync is in flight. It settles rooms with three or more attempts, answers
 * any request whose gift is now cached, and then starts at most one new sync and sets requesting.
 * The listener clears requesting on success or failure, but only success reruns syncPendingGifts.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import com.bytedance.android.live.gift.GiftSyncListener;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.model.GiftPage;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GiftSyncScheduler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed unchanged to every syncGiftList call this scheduler starts.
     */
    private boolean forceRefresh;
    private GiftSyncListener loadListener = new GiftSyncListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onSyncSuccess(List<GiftPage> list) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.proxy(new Object[]{list}, this, redirect, false, 31383).isSupported) {
                return;
            }
            // requesting must be cleared before the rerun, or syncPendingGifts would return at its
            // own guard.
            GiftSyncScheduler.this.requesting = false;
            GiftSyncScheduler.this.syncPendingGifts();
        }

        @Override
        public final void onSyncFail() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.proxy(new Object[0], this, redirect, false, 31382).isSupported) {
                return;
            }
            super.onSyncFail();
            // After a failure only the flag is cleared, so no new attempt starts until
            // syncPendingGifts is called from outside.
            GiftSyncScheduler.this.requesting = false;
        }
    };
    /**
     * Per room, the requests still waiting for their gift. Answered requests are removed from the
     * list, and a room's entry is dropped once its retry limit is reached.
     */
    public ConcurrentHashMap<Long, List<GiftSyncRequest>> pendingRequests = new ConcurrentHashMap();
    public boolean requesting;
    /**
     * Per room, the number of syncs started. At 3 or more, the room's requests are all answered
     * and both entries are removed.
     */
    public ConcurrentHashMap<Long, Integer> retryCounts = new ConcurrentHashMap();

    public interface Callback {
        void onGiftFound(Gift gift);

        void onGiftMissing(long giftId);
    }

    public GiftSyncScheduler(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    private List<GiftSyncRequest> getPendingRequests(long roomId) {
        Long l = new Long(roomId);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{l}, this, redirect, false, 31386);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Returns null when the room has no pending entry.
        return (List) this.pendingRequests.get(Long.valueOf(roomId));
    }

    public final void syncPendingGifts() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 31385).isSupported) {
            return;
        } else if (!this.requesting) {
            // After three sync attempts every waiting request is answered, found or not
            for (Map.Entry entry : this.retryCounts.entrySet()) {
                // Example: a room with count 3 and requests for gifts 10 and 11, where only 10 is
                // cached, gets onGiftFound for 10 and onGiftMissing for 11, and then both of its
                // map entries are removed. ConcurrentHashMap allows removal while its entry set is
                // being iterated.
                if (((Integer) entry.getValue()).intValue() >= 3) {
                    for (GiftSyncRequest giftSyncRequest : getPendingRequests(((Long) entry.getKey()).longValue())) {
                        Gift findGiftById = GiftManager.inst().findGiftById(giftSyncRequest.giftId);
                        if (findGiftById == null) {
                            giftSyncRequest.callback.onGiftMissing(giftSyncRequest.giftId);
                        } else {
                            giftSyncRequest.callback.onGiftFound(findGiftById);
                        }
                    }
                    this.pendingRequests.remove(entry.getKey());
                    this.retryCounts.remove(entry.getKey());
                }
            }
            for (Map.Entry entry2 : this.pendingRequests.entrySet()) {
                Iterator it = ((List) entry2.getValue()).iterator();
                // Requests whose gift is now cached are answered and removed through the iterator,
                // and the rest wait for the next round. A list emptied this way stays in the map.
                while (it.hasNext()) {
                    GiftSyncRequest pendingRequest = (GiftSyncRequest) it.next();
                    Gift foundGift = GiftManager.inst().findGiftById(pendingRequest.giftId);
                    if (foundGift != null) {
                        pendingRequest.callback.onGiftFound(foundGift);
                        it.remove();
                    }
                }
            }
            // Start one new sync for the first room still below the retry limit
            for (Map.Entry entry3 : this.retryCounts.entrySet()) {
                int intValue = ((Integer) entry3.getValue()).intValue();
                // Rooms at the limit are skipped here; the first loop of the next call settles
                // them.
                if (intValue >= 3) {
                    continue;
                } else {
                    long longValue = ((Long) entry3.getKey()).longValue();
                    // The count rises before the sync starts, so every started sync counts as one
                    // attempt: a room starting at 0 reaches 3 on its third sync.
                    entry3.setValue(Integer.valueOf(intValue + 1));
                    Room currentRoom = ServiceManager.getService(RoomService2.class).getCurrentRoom();
                    // Passes the fixed argument 4 and the forceRefresh flag. The owner's secUid
                    // becomes an empty string when there is no current room or no owner.
                    GiftManager.inst().syncGiftList(this.loadListener, longValue, 4, this.forceRefresh, (currentRoom == null || currentRoom.getOwner() == null) ? "" : currentRoom.getOwner().getSecUid());
                    this.requesting = true;
                    // Returning after one room keeps a single sync in flight; other rooms wait for
                    // a later run.
                    return;
                }
            }
        }
    }
}
