/*
 * Lazily created, process-wide holder of a GiftMarker that callers reach through getInstance and
 * then read or assign directly.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import com.bytedance.android.live.gift.marker.GiftMarker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GiftConfigManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This must be volatile for the double-checked locking in getInstance, so a thread that sees a
     * non-null reference also sees a fully built object.
     */
    private static volatile GiftConfigManager instance;

    public GiftMarker giftMarker;

    private GiftConfigManager() {
    }

    public static GiftConfigManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31481);
        if (result.isSupported) {
            return (GiftConfigManager) result.result;
        }
        // The outer check avoids taking the lock once the instance exists. The inner check stops
        // two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (GiftConfigManager.class) {
                if (instance == null) {
                    instance = new GiftConfigManager();
                }
            }
        }
        return instance;
    }
}
