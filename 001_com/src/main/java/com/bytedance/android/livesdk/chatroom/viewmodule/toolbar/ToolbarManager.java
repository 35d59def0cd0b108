/*
 * Holds process-wide, lazily created toolbars: four ToolbarBehaviorManager instances (room, fans,
 * gift and entertainment) plus a CompositeToolbarListener over room and fans. Each getter uses
 * double-checked locking on the class monitor with a volatile field, so concurrent first calls
 * still build only one instance. resetToolbars releases every existing toolbar and installs a
 * fresh set at once. clearToolbars releases them and nulls all fields, so the next getter call
 * recreates each one lazily. The composite must always wrap the current room and fans instances,
 * which is why both paths rebuild or drop it.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ToolbarManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile is required for the unlocked first null check. Without it, another thread could see
     * a reference to a partly constructed object.
     */
    private static volatile CompositeToolbarListener compositeToolbar;
    private static volatile ToolbarBehaviorManager entertainmentToolbar;
    private static volatile ToolbarBehaviorManager fansToolbar;
    private static volatile ToolbarBehaviorManager giftToolbar;
    private static volatile ToolbarBehaviorManager roomToolbar;

    private ToolbarManager() {
    }

    public static ToolbarListener getRoomToolbar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25342);
        if (result.isSupported) {
            return (ToolbarListener) result.result;
        }
        // Fast path without the lock once created. The second null check inside synchronized stops
        // two racing threads from each building an instance.
        if (roomToolbar == null) {
            synchronized (ToolbarManager.class) {
                if (roomToolbar == null) {
                    // Room is created with true and fans with false. resetToolbars uses the same
                    // flags, so both paths produce the same configuration.
                    roomToolbar = new ToolbarBehaviorManager(true);
                }
            }
        }
        return roomToolbar;
    }

    public static ToolbarListener getFansToolbar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25345);
        if (result.isSupported) {
            return (ToolbarListener) result.result;
        }
        if (fansToolbar == null) {
            synchronized (ToolbarManager.class) {
                if (fansToolbar == null) {
                    fansToolbar = new ToolbarBehaviorManager(false);
                }
            }
        }
        return fansToolbar;
    }

    public static ToolbarListener getGiftToolbar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25343);
        if (result.isSupported) {
            return (ToolbarListener) result.result;
        }
        if (giftToolbar == null) {
            synchronized (ToolbarManager.class) {
                if (giftToolbar == null) {
                    giftToolbar = new ToolbarBehaviorManager(false);
                }
            }
        }
        return giftToolbar;
    }

    public static ToolbarListener getEntertainmentToolbar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25344);
        if (result.isSupported) {
            return (ToolbarListener) result.result;
        }
        if (entertainmentToolbar == null) {
            synchronized (ToolbarManager.class) {
                if (entertainmentToolbar == null) {
                    entertainmentToolbar = new ToolbarBehaviorManager(true);
                }
            }
        }
        return entertainmentToolbar;
    }

    public static ToolbarListener getCompositeToolbar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25346);
        if (result.isSupported) {
            return (ToolbarListener) result.result;
        }
        if (compositeToolbar == null) {
            synchronized (ToolbarManager.class) {
                if (compositeToolbar == null) {
                    // Runs inside the class lock. Java monitors are reentrant, so getRoomToolbar
                    // and getFansToolbar taking the same lock do not deadlock, and the composite
                    // wraps exactly the instances those getters hand out.
                    compositeToolbar = new CompositeToolbarListener(getRoomToolbar(), getFansToolbar());
                }
            }
        }
        return compositeToolbar;
    }

    /**
     * The patch hook runs while the lock is held, so a patched implementation also excludes
     * concurrent getters from entering their locked section.
     */
    static void resetToolbars() {
        synchronized (ToolbarManager.class) {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25347).isSupported) {
                return;
            }
            // Each existing toolbar is released with true before it is replaced. A toolbar never
            // created is skipped.
            if (roomToolbar != null) {
                roomToolbar.release(true);
            }
            if (fansToolbar != null) {
                fansToolbar.release(true);
            }
            if (giftToolbar != null) {
                giftToolbar.release(true);
            }
            if (entertainmentToolbar != null) {
                entertainmentToolbar.release(true);
            }
            // The flags match the lazy getters: true for room and entertainment, false for fans
            // and gift. The composite is built after the new room and fans so it never forwards to
            // released instances.
            roomToolbar = new ToolbarBehaviorManager(true);
            fansToolbar = new ToolbarBehaviorManager(false);
            giftToolbar = new ToolbarBehaviorManager(false);
            compositeToolbar = new CompositeToolbarListener(roomToolbar, fansToolbar);
            entertainmentToolbar = new ToolbarBehaviorManager(true);
        }
    }

    /**
     * Releases all four toolbars, then drops every reference. Nothing is created here; the getters
     * rebuild on demand.
     */
    static void clearToolbars() {
        synchronized (ToolbarManager.class) {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25348).isSupported) {
                return;
            }
            if (fansToolbar != null) {
                fansToolbar.release(true);
            }
            if (roomToolbar != null) {
                roomToolbar.release(true);
            }
            if (giftToolbar != null) {
                giftToolbar.release(true);
            }
            if (entertainmentToolbar != null) {
                entertainmentToolbar.release(true);
            }
            // The composite is nulled too. Otherwise getCompositeToolbar would keep returning a
            // wrapper around the released room and fans toolbars instead of rebuilding one over
            // the recreated ones.
            compositeToolbar = null;
            fansToolbar = null;
            roomToolbar = null;
            giftToolbar = null;
            entertainmentToolbar = null;
        }
    }
}
