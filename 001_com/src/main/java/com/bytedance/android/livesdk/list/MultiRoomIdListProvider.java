/*
 * Serves launch data for a fixed list of live room ids, one Bundle per position, to a room pager
 * through RoomDataSource. The constructor copies the ids and, when the counts match, the
 * pseudo-living flags; it then resolves the enter method, observes the lifecycle and subscribes to
 * fetchRooms, with results delivered on the main thread to RoomListConsumer and errors to
 * ErrorLogConsumer. onDestroy disposes that subscription. roomIds, pseudoLivingFlags, bundles and
 * rooms are parallel lists indexed by position: getData and dispatch read them, buildRoomBundles
 * refills bundles, and onRoomUpdated removes one position from all of them.
 */
package com.bytedance.android.livesdk.list;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.chatroom.messaging.RoomDecorationManager;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.room.RoomDataSource;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultiRoomIdListProvider extends RoomDataSource implements LifecycleObserver {
    public static ChangeQuickRedirect redirect;
    /**
     * Position order of the rooms; getCount and dispatch are based on it.
     */
    public List<Long> roomIds;
    /**
     * Either empty or the same length as roomIds when built; dispatch matches flags only when the
     * lengths agree.
     */
    List<Boolean> pseudoLivingFlags;
    List<Room> rooms;
    /**
     * Keyed by the room id as a decimal string; read by getAnchorId.
     */
    Map<String, Room> roomMap;
    Bundle enterExtras;
    /**
     * Prebuilt per-position bundles; when this list is empty or too short, getData builds bundles
     * on the fly.
     */
    private final List<Bundle> bundles;
    private Disposable subscription;
    private String enterMethod;
    /**
     * Together with lastIndex, limits which getData calls reuse the entry extras.
     */
    private boolean firstLoad;
    private int lastIndex;
    private List<Room> feedRooms;

    public MultiRoomIdListProvider(Lifecycle lifecycle, long[] roomIdsArray, boolean[] pseudoLivingFlags, Bundle extra) {
        this.roomIds = new ArrayList<>();
        this.pseudoLivingFlags = new ArrayList<>();
        this.bundles = new ArrayList<>();
        this.enterMethod = "";
        this.firstLoad = true;
        this.lastIndex = -1;
        this.feedRooms = new ArrayList<>();
        this.enterExtras = extra;

        for (int i = 0; i < roomIdsArray.length; i++) {
            this.roomIds.add(roomIdsArray[i]);
        }
        // Flags of any other length are dropped entirely rather than partly paired with ids.
        if (pseudoLivingFlags != null && pseudoLivingFlags.length == this.roomIds.size()) {
            for (int i = 0; i < pseudoLivingFlags.length; i++) {
                this.pseudoLivingFlags.add(pseudoLivingFlags[i]);
            }
        }
        // An enter_method at the top level of the extras wins; otherwise it is read from the
        // nested enter-live bundle, defaulting to empty.
        if (!TextUtils.isEmpty(extra.getString("enter_method"))) {
            this.enterMethod = extra.getString("enter_method");
        } else {
            Bundle enterLiveRoomExtra = extra.getBundle("live.intent.extra.ENTER_LIVE_EXTRA");
            if (enterLiveRoomExtra != null) {
                String enterMethodFromEnterLive = enterLiveRoomExtra.getString("enter_method", "");
                this.enterMethod = enterMethodFromEnterLive;
            }
        }
        lifecycle.addObserver(this);

        if (roomIdsArray != null) {
            this.subscription = RoomDecorationManager.getInstance().fetchRooms(roomIdsArray).observeOn(AndroidSchedulers.mainThread()).subscribe(new RoomListConsumer(this), ErrorLogConsumer.errorConsumer);
        }
    }

    @Override
    public final int dispatch(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, this, redirect, false, 32291);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (this.pseudoLivingFlags != null && this.pseudoLivingFlags.size() == this.roomIds.size()) {
            // With paired flags, a position matches only when both the id and the pseudo-living
            // flag agree, so the same id can appear twice. Example: ids [5, 5] with flags [false,
            // true], and a bundle for 5 with flag true, returns 1; no match returns -1.
            long roomId = bundle.getLong("live.intent.extra.ROOM_ID");
            boolean isPseudoLiving = bundle.getBoolean("live.intent.extra.IS_PSEUDO_LIVING");
            for (int i = 0; i < this.roomIds.size(); i++) {
                if (roomId == this.roomIds.get(i)) {
                    if (isPseudoLiving == this.pseudoLivingFlags.get(i)) {
                        return i;
                    }
                }
            }
            return -1;
        } else {
            long roomId = bundle.getLong("live.intent.extra.ROOM_ID");
            // roomId is boxed to Long, so indexOf compares by value and returns the first matching
            // position or -1.
            return this.roomIds.indexOf(roomId);
        }
    }

    @Override
    public final Bundle getData(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{i}, this, redirect, false, 32282);
        if (result.isSupported) {
            return (Bundle) result.result;
        } else if (!CollectionUtils.isEmpty(this.bundles) && i < this.bundles.size()) {
            return this.bundles.get(i);
        } else {
            Bundle bundle = new Bundle();
            // The entry extras are reused on first load or when the same position is requested again
            if (this.enterExtras != null && this.enterExtras.getLong("live.intent.extra.ROOM_ID") > 0 && this.enterExtras.getLong("live.intent.extra.ROOM_ID") == this.roomIds.get(i)) {
                if (this.firstLoad || this.lastIndex == i) {
                    bundle = new Bundle(this.enterExtras);
                    this.firstLoad = false;
                    this.lastIndex = i;
                }
            }

            // Room id and anchor id are written after the copy and override any values from the
            // entry extras; the anchor id stays 0 until roomMap knows the room.
            if (i >= 0 && i < this.roomIds.size()) {
                bundle.putLong("live.intent.extra.ROOM_ID", this.roomIds.get(i));
                long anchorId = this.getAnchorId(this.roomIds.get(i));
                bundle.putLong("anchor_id", anchorId);
            }
            // The flag is added only when the flags list reaches position i.
            if (i >= 0 && i < this.pseudoLivingFlags.size()) {
                bundle.putBoolean("live.intent.extra.IS_PSEUDO_LIVING", this.pseudoLivingFlags.get(i));
            }
            return bundle;
        }
    }

    private long getAnchorId(long roomId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roomId}, this, redirect, false, 32283);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Returns 0 when roomMap is not set or lacks the room.
        if (this.roomMap != null) {
            Room room = this.roomMap.get(String.valueOf(roomId));
            if (room != null) {
                return room.getOwnerUserId();
            }
        }
        return 0L;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 32290).isSupported) {
            return;
        }
        // Disposing stops room results and errors from arriving after destruction; nulling the
        // field makes a repeated call do nothing.
        if (this.subscription != null) {
            this.subscription.dispose();
            this.subscription = null;
        }
    }

    @Override
    public final void onRoomsLoaded(List<Room> rooms) {
        if (PatchProxy.proxy(new Object[]{rooms}, this, redirect, false, 32293).isSupported) {
            return;
        }
        // An empty result keeps the previous feedRooms; otherwise the list is refilled in place,
        // so a reference obtained from getRooms sees the new content.
        if (Lists.isEmpty(rooms)) {
            return;
        }
        if (this.feedRooms == null) {
            this.feedRooms = new ArrayList<>();
        }
        this.feedRooms.clear();
        this.feedRooms.addAll(rooms);
    }

    void buildRoomBundles(List<Room> rooms, List<Boolean> isPseudoLiving) {
        if (PatchProxy.proxy(new Object[]{rooms, isPseudoLiving}, this, redirect, false, 32286).isSupported) {
            return;
        }
        // Cleared first, so empty input leaves no prebuilt bundles and getData falls back to
        // building them.
        this.bundles.clear();
        if (Lists.isEmpty(rooms)) {
            return;
        }
        for (int i = 0; i < rooms.size(); i++) {
            Bundle bundle = com.bytedance.android.livesdkapi.helper.RoomBundleHelper.buildBundle(rooms.get(i));
            // Flags are applied only when they pair one to one with rooms; otherwise the bundles
            // carry whatever buildBundle set.
            if (isPseudoLiving.size() == rooms.size()) {
                bundle.putBoolean("live.intent.extra.IS_PSEUDO_LIVING", isPseudoLiving.get(i));
            }
            this.bundles.add(bundle);
        }
    }

    @Override
    public final int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 32288);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            // Counts ids, not prebuilt bundles, so the two counts can differ until the bundles are
            // rebuilt.
            return this.roomIds.size();
        }
    }

    @Override
    public final void onRoomUpdated(long roomId) {
        if (PatchProxy.proxy(new Object[]{roomId}, this, redirect, false, 32287).isSupported) {
            return;
        }
        if (CollectionUtils.isEmpty(this.roomIds)) {
            return;
        }
        // The last remaining room is never removed, so this path never empties the list.
        if (this.roomIds.size() == 1) {
            return;
        }

        for (int i = 0; i < this.roomIds.size(); i++) {
            if (this.roomIds.get(i) == roomId) {
                // i is an int, so this removes by index, and the same index is removed from every
                // parallel list that is long enough, which keeps them aligned. Example: ids [1, 2,
                // 3] and an update for 2 leave [1, 3] with bundle 1 dropped.
                this.roomIds.remove(i);
                if (this.bundles.size() > i) {
                    this.bundles.remove(i);
                }
                if (this.rooms != null && this.rooms.size() > i) {
                    this.rooms.remove(i);
                }
                if (this.pseudoLivingFlags != null && this.pseudoLivingFlags.size() > i) {
                    this.pseudoLivingFlags.remove(i);
                }
                // Only the first matching position is removed before listeners are notified.
                this.notifyListeners();
                break;
            }
        }
    }

    @Override
    public final void onRoomRemoved(int i) {
    }

    @Override
    public final void onFeedItem(int position, FeedItem feedItem) {
    }

    @Override
    public final List<Room> getCachedRooms() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 32292);
        if (result.isSupported) {
            return (List) result.result;
        }
        // A new empty list is returned when rooms is unset, so changes made to it do not reach
        // this provider.
        return this.rooms != null ? this.rooms : new ArrayList<>();
    }

    @Override
    public final List<Room> getRooms() {
        // Holds the rooms from onRoomsLoaded, which is a different list from the rooms that
        // getCachedRooms returns.
        return this.feedRooms;
    }
}
