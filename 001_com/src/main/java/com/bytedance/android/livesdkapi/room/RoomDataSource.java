/*
 * Abstract Dispatcher base that keeps the listener set and leaves room data to subclasses, which
 * supply cached rooms and handle room updates and removals. notifyListeners fires onChanged on
 * each registered listener.
 */
package com.bytedance.android.livesdkapi.room;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class RoomDataSource implements Dispatcher {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is a HashSet, so adding the same listener twice registers it once, and notification
     * order is not defined.
     */
    private final Set<Dispatcher.Listener> listeners = new HashSet<>();

    public List<Room> getRooms() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40705);
        if (result.isSupported) {
            return (List<Room>) result.result;
        }
        // Returns a new empty list on each call unless PatchProxy supplies the rooms, so callers
        // can modify the result without affecting anything here.
        return new ArrayList<>();
    }

    /**
     * These hooks do nothing, so overriding them is optional, unlike the abstract methods below.
     */
    public void onRoomsLoaded(List<Room> rooms) {
    }

    public void onFeedItem(int position, FeedItem feedItem) {
    }

    public abstract void onRoomUpdated(long roomId);

    public abstract void onRoomRemoved(int position);

    public abstract List<Room> getCachedRooms();

    @Override
    public final void addListener(Dispatcher.Listener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 40706).isSupported) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public final void removeListener(Dispatcher.Listener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 40708).isSupported) {
            return;
        }
        listeners.remove(listener);
    }

    public void clearListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40709).isSupported) {
            return;
        }
        listeners.clear();
    }

    public final void notifyListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40707).isSupported) {
            return;
        }
        // Listeners must not add or remove listeners from inside onChanged, because changing the
        // HashSet during this loop throws ConcurrentModificationException.
        for (Listener listener : listeners) {
            listener.onChanged();
        }
    }

}
