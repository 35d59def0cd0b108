/*
 * Keeps the players of open rooms as weak references and finds one by room and anchor; it also
 * builds a stream's RoomPlayer. getPlayController walks the whole list, drops entries whose player
 * was collected and keeps the last match, so a later registration of a room wins. Both methods
 * lock this instance.
 */
package com.bytedance.android.live.livepullstream;

import com.bytedance.android.live.livepullstream.api.LivePlayControllerManager;
import com.bytedance.android.live.livepullstream.api.PullStreamService;
import com.bytedance.android.live.room.PlayController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The rooms' players, kept weakly as they open: the last opened of a room is the one asked for. */
public final class PullStreamServiceImpl implements PullStreamService, LivePlayControllerManager {
    private static final class Entry {
        final long roomId;
        final long userId;
        /**
         * Weak, so the list keeps no player alive; the next lookup drops a collected entry.
         */
        final WeakReference<PlayController> controller;

        Entry(long roomId, long userId, PlayController controller) {
            this.roomId = roomId;
            this.userId = userId;
            this.controller = new WeakReference<>(controller);
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    @Override
    public LivePlayControllerManager getLivePlayControllerManager() {
        return this;
    }

    @Override
    public com.bytedance.android.player.IRoomPlayer createRoomPlayer(String streamData, String defaultQualitySdkKey,
            com.bytedance.android.livesdkapi.depend.model.live.LiveMode streamType,
            com.bytedance.android.livesdkapi.depend.model.live.StreamUrlExtra.SrConfig srConfig,
            com.bytedance.android.livesdkapi.view.TextureViewWrapper renderView,
            com.bytedance.android.player.IRoomPlayer.PlayerCallback callback, android.content.Context context) {
        return new RoomPlayer(streamData, renderView, callback);
    }

    @Override
    public synchronized PlayController getPlayController(long roomId, long userId) {
        PlayController found = null;
        for (Iterator<Entry> it = entries.iterator(); it.hasNext(); ) {
            Entry entry = it.next();
            PlayController controller = entry.controller.get();
            if (controller == null) {
                it.remove();
            } else if (entry.roomId == roomId && (userId == 0L || entry.userId == userId)) {
                found = controller;
            }
        }
        return found;
    }

    @Override
    public synchronized void register(long roomId, long userId, PlayController controller) {
        // An older entry for the same room is not replaced; the newer one wins by coming later.
        entries.add(new Entry(roomId, userId, controller));
    }
}
