/*
 * Keeps a process-wide in-memory list of props and answers UI questions about it. fetchPropList
 * starts one network load at a time, guarded by isLoading, and routes the result, the error and
 * completion to handler objects that each receive this manager. updateProps swaps in newer copies
 * of props already listed and notifies every listener. The expiry tip and red-dot methods combine
 * the list with values persisted in LivePluginProperties: the last tip time, the set of prop ids
 * whose red dot was seen, and a global red-dot flag.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import android.os.SystemClock;

import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.bytedance.android.livesdk.gift.platform.core.api.PropApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class PropManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only inside getInstance, when it is still null, and never replaced afterwards.
     */
    private static PropManager instance;

    /**
     * Package-visible so the request handlers can reach it. Lookups scan it linearly, so if an id
     * appears twice, the first entry wins.
     */
    final List<Prop> props;

    public final List<PropListener> listeners;

    /**
     * Set to true when a fetch starts, and while it stays true further fetchPropList calls do
     * nothing. Nothing in this class sets it back to false.
     */
    boolean isLoading;

    public interface PropListener {
        void onChanged();

        void onPropsChanged(List<Prop> list);
    }

    private PropManager() {
        this.props = new ArrayList();
        this.listeners = new ArrayList();
        this.isLoading = false;
    }

    public static PropManager getInstance() {
        // The whole method, patch check included, runs under the class lock, so concurrent first
        // calls create exactly one instance.
        synchronized (PropManager.class) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31489);
            if (result.isSupported) {
                return (PropManager) result.result;
            }
            if (instance == null) {
                instance = new PropManager();
            }
            return instance;
        }
    }

    /**
     * Returns null when no prop has the id, including when the list is empty.
     */
    public final Prop getProp(long propId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(propId)}, this, changeQuickRedirect, false, 31492);
        if (result.isSupported) {
            return (Prop) result.result;
        }
        for (Prop prop : this.props) {
            if (prop.id == propId) {
                return prop;
            }
        }
        return null;
    }

    /** Replaces the known props with the given ones (matched by id) and notifies the listeners. */
    public final void updateProps(List<Prop> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 31495).isSupported) {
            return;
        }
        // An empty list skips both replacement and notification. Props whose id is not already
        // present are dropped rather than appended, so this never grows the list.
        if (!list.isEmpty()) {
            for (Prop prop : list) {
                Prop existing = getProp(prop.id);
                if (existing != null) {
                    // Replaces the element in place, so the list keeps its order and size.
                    this.props.set(this.props.indexOf(existing), prop);
                }
            }
            for (PropListener listener : this.listeners) {
                // Listeners receive the live props list itself, not a separate list.
                listener.onPropsChanged(this.props);
            }
        }
    }

    public final void fetchPropList(long roomId) {
        if (PatchProxy.proxy(new Object[]{new Long(roomId)}, this, changeQuickRedirect, false, 31490).isSupported) {
            return;
        }
        if (!this.isLoading) {
            this.isLoading = true;
            // Uptime is used because it does not jump when the wall clock changes. It is handed to
            // the success handler together with this manager.
            long uptimeMillis = SystemClock.uptimeMillis();
            ApiServiceProvider.getInstance().getService(PropApi.class).getPropList(roomId).compose(RxUtils.createSubject()).subscribe(new PropListResponseConsumer(this, uptimeMillis), new PropListErrorConsumer(this), new PropRequestCompleteAction(this));
        }
    }

    /**
     * Returns true at most once per day when a prop expires within the next 24 hours,
     * and records the time it did so.
     */
    public final boolean shouldShowExpireTip() {
        boolean showTip = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31486);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Dividing both times by 86400000, the milliseconds in a day, gives UTC day numbers. A tip
        // already shown on the same UTC day blocks another one. For example, a last tip at day
        // 19000 23:59 and now at day 19001 00:01 differ by 1, so the tip may show again two
        // minutes later.
        if (System.currentTimeMillis() / 86400000 - LivePluginProperties.LAST_PROP_EXPIRE_TIP_TIME.getValue().longValue() / 86400000 < 1) {
            return false;
        }
        Iterator it = this.props.iterator();
        while (true) {
            if (it.hasNext()) {
                Prop prop = (Prop) it.next();
                // Compares in seconds, shifting the current time by the prop's getNowTimeDiff(),
                // and ignores props with nextExpire 0 or less. For example, nextExpire 5000
                // against an adjusted now of 1000 leaves 4000, which is under 86400, so the tip
                // shows. An already expired prop gives a negative value and also qualifies.
                if (prop.nextExpire > 0 && prop.nextExpire - ((System.currentTimeMillis() / 1000) + prop.getNowTimeDiff()) < 86400) {
                    // The first match stores the current time and ends the scan, so the tip counts
                    // as shown as soon as true is returned.
                    LivePluginProperties.LAST_PROP_EXPIRE_TIP_TIME.setValue(Long.valueOf(System.currentTimeMillis()));
                    showTip = true;
                    break;
                }
            } else {
                break;
            }
        }
        return showTip;
    }

    public final boolean hasUnreadRedDot() {
        boolean hasRedDot = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31485);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Set shownIds = LivePluginProperties.SHOWN_PROP_RED_DOT_IDS.getValue();
        Iterator it = this.props.iterator();
        while (true) {
            if (it.hasNext()) {
                Prop prop = (Prop) it.next();
                // A prop needs a red dot when it is flagged reddotTip and its id is not yet in the
                // stored seen set.
                if (prop.reddotTip && !shownIds.contains(Long.valueOf(prop.id))) {
                    hasRedDot = true;
                    break;
                }
            } else {
                break;
            }
        }
        // If no prop qualifies, the persisted SHOW_PROP_RED_DOT flag decides.
        return hasRedDot ? true : LivePluginProperties.SHOW_PROP_RED_DOT.getValue().booleanValue();
    }

    /** Marks the red dots of all current props as seen. */
    public final void markRedDotRead() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31491).isSupported) {
            return;
        }
        // Only ids of props currently in the list are added. Ids already stored stay in the set
        // even after those props leave the list.
        Set shownIds = LivePluginProperties.SHOWN_PROP_RED_DOT_IDS.getValue();
        for (Prop prop : this.props) {
            if (prop.reddotTip && !shownIds.contains(Long.valueOf(prop.id))) {
                shownIds.add(Long.valueOf(prop.id));
            }
        }
        // Writing the set back and clearing the global flag makes hasUnreadRedDot return false
        // until a flagged prop with an unseen id appears or the flag is set again.
        LivePluginProperties.SHOWN_PROP_RED_DOT_IDS.setValue(shownIds);
        LivePluginProperties.SHOW_PROP_RED_DOT.setValue(Boolean.valueOf(false));
    }
}
