/*
 * Runs the polling loop for automatic PK matching as a process-wide singleton. startMatching
 * records the pk mode, notifies listeners and starts a ticker. RemainingTimeMapper turns each
 * ticker item into a countdown, and MatchRequestConsumer turns each countdown value into an
 * autoMatch request. MatchResponseConsumer and MatchErrorConsumer then continue or end the loop by
 * changing matching and timer directly. The listener list, matching and timer are package-visible
 * state shared with those consumers. Every notification walks the listeners in list order and
 * stops at the first one that returns true, while stopMatching ends the loop from outside and asks
 * the server to cancel.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch.AutoMatchCallbacks.AutoMatchListener;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.utils.rx.IntervalTicker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class AutoMatchManager implements AutoMatchCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static AutoMatchManager instance;
    /**
     * Ordered chain of listeners, where position decides who may claim an event first, because a
     * true return stops the walk.
     */
    final List<AutoMatchListener> listeners;
    /**
     * Countdown length in ticks, which also sets how many ticker items startMatching takes and
     * marks the first request when the countdown equals it.
     */
    int matchTimeLimit;
    /**
     * Set by startMatching and cleared when a rival is found, an error arrives, the final empty
     * answer arrives or stopMatching runs.
     */
    boolean matching;
    /**
     * Subscription to the current ticker, disposed and nulled when matching is stopped, fails or
     * succeeds, so that no further requests are sent.
     */
    Disposable timer;
    private int pkMode;


    private AutoMatchManager() {
        // With the new-flow setting on, the limit is fixed; otherwise it is the auto-match time
        // setting divided by 3 plus 1, so a setting of 60 gives 60/3+1 = 21 ticks.
        if (LiveSettingKeys.LIVE_PK_NEW_FLOW_EANBLE.getValue()) {
            this.matchTimeLimit = 10000;
        } else {
            this.matchTimeLimit = LiveConfigSettingKeys.PK_AUTO_MATCH_TIME.getValue().intValue() / 3 + 1;
        }
        this.listeners = new LinkedList();
    }

    public static AutoMatchManager getInstance() {
        // Locking on the class makes concurrent first callers share one instance.
        synchronized (AutoMatchManager.class) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11838);
            if (proxyResult.isSupported) {
                return (AutoMatchManager) proxyResult.result;
            }
            if (instance == null) {
                instance = new AutoMatchManager();
            }
            return instance;
        }
    }

    public final void startMatching(long requestTime) {
        if (PatchProxy.proxy(new Object[]{new Long(requestTime)}, this, changeQuickRedirect, false, 11835).isSupported) {
            return;
        }
        this.matching = true;
        // Snapshot of the mode, where a value of 2 below switches the limit to the setting-based
        // one even when the new flow is on.
        this.pkMode = LinkCrossRoomDataHolder.getInstance().pkMode;
        // Notify listeners until one of them handles the event
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            if (((AutoMatchListener) iterator.next()).onMatchStart()) {
                break;
            }
        }
        // Disposing any earlier ticker first keeps a second call from leaving two polling loops
        // sending requests.
        if (this.timer != null) {
            this.timer.dispose();
            this.timer = null;
        }
        if (this.pkMode == 2) {
            this.matchTimeLimit = LiveConfigSettingKeys.PK_AUTO_MATCH_TIME.getValue().intValue() / 3 + 1;
        }
        // take(limit + 1) lets ticks 0..limit through, so the mapped countdown runs from limit
        // down to 0 and the item with 0 is the last request. Results are observed on the main
        // thread, where listeners and the shared fields are touched.
        this.timer = IntervalTicker.interval(0L, 3L, TimeUnit.SECONDS).take((long) (this.matchTimeLimit + 1)).map(new RemainingTimeMapper(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new MatchRequestConsumer(this, requestTime));
    }

    public final void addListener(AutoMatchListener autoMatchListener) {
        if (PatchProxy.proxy(new Object[]{autoMatchListener}, this, changeQuickRedirect, false, 11836).isSupported) {
            return;
        }
        // A null listener is ignored.
        if (autoMatchListener != null) {
            addListener(autoMatchListener, this.listeners.size());
        }
    }

    public final void addListener(AutoMatchListener autoMatchListener, int index) {
        if (PatchProxy.proxy(new Object[]{autoMatchListener, Integer.valueOf(index)}, this, changeQuickRedirect, false, 11841).isSupported) {
            return;
        }
        if (autoMatchListener != null) {
            // An index past the end is clamped to an append, but a negative index is not clamped,
            // so LinkedList.add throws IndexOutOfBoundsException.
            if (this.listeners.size() < index) {
                index = this.listeners.size();
            }
            this.listeners.add(index, autoMatchListener);
        }
    }

    public final void stopMatching() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11840).isSupported) {
            return;
        }
        // This guard makes repeated calls, or calls after the loop has ended by itself, send no
        // cancel request and fire no onMatchCancelled.
        if (this.matching) {
            this.matching = false;
            if (this.timer != null) {
                this.timer.dispose();
                this.timer = null;
            }
            // The cancel request runs on the io scheduler and its outcome is dropped by the shared
            // consumers, so listeners are told of the cancel without waiting for the server.
            ApiServiceProvider.getInstance().getService(LinkPKApi.class).cancleMatch().subscribeOn(Schedulers.io()).subscribe(CancelSuccessConsumer.instance, CancelErrorConsumer.instance);
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                if (((AutoMatchListener) iterator.next()).onMatchCancelled()) {
                    break;
                }
            }
        }
    }

    public final void removeListener(AutoMatchListener autoMatchListener) {
        if (PatchProxy.proxy(new Object[]{autoMatchListener}, this, changeQuickRedirect, false, 11833).isSupported) {
            return;
        }
        // This removes only the first equal entry, so a listener added twice stays registered
        // once.
        if (autoMatchListener != null && this.listeners.contains(autoMatchListener)) {
            this.listeners.remove(autoMatchListener);
        }
    }

    public final boolean isMatching() {
        return this.matching;
    }
}
