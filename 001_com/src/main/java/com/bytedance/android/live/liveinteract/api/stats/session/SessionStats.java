/*
 * Holds one shared set of link-session values: an observable Integer state, plus public fields for
 * timing, sticker, tag, count and ZEGO use. setValue accepts only states 0 to 2. Pending time is
 * kept as a maximum and moved into accumulatedTime by drainPendingTime. reset returns all these
 * fields to their starting values.
 */
package com.bytedance.android.live.liveinteract.api.stats.session;

import com.bytedance.android.livesdk.observable.ObservableValue;
import com.bytedance.android.livesdkapi.depend.model.Sticker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * this class contains all session related values
 *
 */
public final class SessionStats extends ObservableValue<Integer> {
    public static ChangeQuickRedirect sPatchRedirect;

    private static SessionStats instance;
    public long accumulatedTime;
    public long duration;
    public boolean enabled;
    public int level;
    public Sticker sticker;
    public String tag;
    public boolean zegoUsed;
    public int count;
    private long pendingTime;

    private SessionStats() {
        value = 0;
    }

    /** The name the link's consumers give {@link #getInstance}. */
    public static SessionStats inst() {
        return getInstance();
    }

    public static SessionStats getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, sPatchRedirect, true, 10239);
        if (result.isSupported) {
            return (SessionStats) result.result;
        }

        // The instance is created lazily on the first call, with no locking, and later calls
        // return the same object.
        if (instance == null) {
            instance = new SessionStats();
        }
        return instance;
    }

    /**
     * Keeps the largest value offered rather than a sum: pending 300 followed by 200 stays 300,
     * and a later 500 makes it 500.
     */
    public final void addPendingTime(long j) {
        if (j > pendingTime) {
            pendingTime = j;
        }
    }

    @Override
    public final void setValue(Integer num) {
        if (PatchProxy.proxy(new Object[]{num}, this, sPatchRedirect, false, 10237).isSupported) {
            return;
        }
        // Null and values outside 0 to 2 are dropped without notice, so the state stays unchanged.
        if (num != null && num >= 0 && num <= Integer.valueOf(2)) {
            // zegoUsed stays true after the state leaves 2, until reset clears it.
            if (num == 2) {
                zegoUsed = true;
            }
            super.setValue(num);
        }
    }

    /** The link session's state (0 idle, 1 linking, 2 linked), under the name the link's consumers use. */
    public final void setState(Integer state) {
        setValue(state);
    }

    /** The same, under the name the video talk's link manager uses. */
    public final void onValue(Integer state) {
        setValue(state);
    }

    /**
     * With pending 500 and accumulated 1000, this returns 500 and leaves accumulated at 1500 and
     * pending at 0; a second call returns 0.
     */
    public final long drainPendingTime() {
        long j = pendingTime;
        accumulatedTime += j;
        pendingTime = 0;
        return j;
    }

    public final void reset() {
        if (PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 10238).isSupported) {
            return;
        }
        // Writes the field directly, bypassing setValue and its range check.
        value = 0;
        zegoUsed = false;
        pendingTime = 0;
        accumulatedTime = 0;
        duration = 0;
        enabled = false;
        level = 0;
        sticker = null;
        tag = null;
        count = 0;
    }
}
