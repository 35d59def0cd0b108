/*
 * Listens on the DataCenter key "cmd_interact_state_change" between start and stop, and keeps a
 * deduplicated list of callbacks. The busy flags and the CompositeDisposable are shared with the
 * request consumers. start is idempotent, and a start after stop registers the observer again.
 */
package com.bytedance.android.live.liveinteract.plantform.core;

import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger;
import com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Fetches the gift contributor rank of a linked guest when the room asks for it (an interact
 * state change of type 6 carrying the guest's id) and hands it to the registered callbacks.
 * One rank request runs at a time.
 */
public class LinkUserInfoCenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final String KEY_INTERACT_STATE = "cmd_interact_state_change";

    public final Room room;
    final DataCenter dataCenter;
    final List<LinkMicManager.Callback> callbacks = new CopyOnWriteArrayList<>();
    final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Kept in a field so that stop removes the same observer object that start registered.
     */
    private final LinkUserInfoCenter$$Lambda$0 stateObserver = new LinkUserInfoCenter$$Lambda$0(this);
    boolean enabled;
    boolean requesting;
    /**
     * Cleared by RankErrorConsumer when a request fails, and by stop.
     */
    boolean rankRequesting;

    public LinkUserInfoCenter(Room room, DataCenter dataCenter) {
        this.room = room;
        this.dataCenter = dataCenter;
    }

    public void start() {
        if (enabled) {
            return;
        }
        enabled = true;
        dataCenter.observeForever(KEY_INTERACT_STATE, stateObserver);
    }

    public void stop() {
        enabled = false;
        dataCenter.removeObserver(KEY_INTERACT_STATE, stateObserver);
        // clear disposes pending requests but leaves the composite usable, so the flags must be
        // reset here, or no new request could start.
        compositeDisposable.clear();
        requesting = false;
        rankRequesting = false;
    }

    public void addCallback(LinkMicManager.Callback callback) {
        // CopyOnWriteArrayList lets the callbacks be iterated while others are added or removed.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(LinkMicManager.Callback callback) {
        callbacks.remove(callback);
    }

    /**
     * Only logs; resetting the busy flags is left to each caller.
     */
    void handleError(Throwable throwable) {
        LiveInteractLogger.logThrowable("link_user_info", throwable);
    }
}
