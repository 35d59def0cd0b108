/*
 * Keeps a process-wide registry of floating windows keyed by tag, and offers a Builder for
 * creating them. Callers configure a Builder through chained setters and call show(), which puts a
 * FloatWindowImpl built from that Builder into the static windows map. getWindow looks a window up
 * by tag and removeWindow drops it. The permission calls forward to FloatWindowUtils. Because the
 * map is static and keyed only by tag, a window stays reachable until removeWindow is called with
 * its tag.
 */
package com.bytedance.android.livesdk.floatwindow;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public final class FloatWindowManager {

    /**
     * Shared by all callers; show() only inserts and removeWindow only deletes, so the map holds
     * at most one window per tag.
     */
    public static Map<String, FloatWindow> windows = new HashMap<>();
    /**
     * Builders start with this tag, so every builder that never calls setTag competes for the same
     * slot.
     */
    public static String defaultWindowTag = "live_default_window";
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns a fresh Builder bound to the context, unless a supported patch result supplies one.
     */
    public static Builder builder(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 28742);
        if (result.isSupported) {
            return (Builder) result.result;
        }
        return new Builder(context);
    }

    /**
     * Removing an absent tag changes nothing; after a removal, a later show() with that tag can
     * register a new window.
     */
    public static void removeWindow(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, patchRedirect, true, 28741).isSupported) {
            return;
        }
        windows.remove(str);
    }

    /** The permission to draw over other apps (FloatWindowUtils), as the game broadcast asks it here. */
    public static boolean hasPermission(Context context) {
        return FloatWindowUtils.hasPermission(context);
    }

    public static void requestPermission(Context context) {
        FloatWindowUtils.requestPermission(context);
    }

    public static FloatWindow getWindow(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, patchRedirect, true, 28743);
        if (result.isSupported) {
            return (FloatWindow) result.result;
        } else if (StringUtils.isEmpty(str)) {
            return null;
        } else {
            return windows.get(str);
        }
    }

    /**
     * Collects the settings that show() hands, as this builder, to the FloatWindowImpl
     * constructor; each setter returns the same builder so calls can be chained.
     */
    public static final class Builder {
        public static ChangeQuickRedirect patchRedirect;
        public Context context;
        View view;
        int layoutRes;
        FloatWindowListener listener;
        public int offsetX;
        public int offsetY;
        Class[] activityClasses;
        int width = -2;
        int height = -2;
        int margin;
        int gravity = 8388659;
        boolean cancelable = true;
        int animationStyle = 3;
        /**
         * Enter duration in milliseconds; outDurationMs stays 0 until setOutAnimation is called.
         */
        long durationMs = 300;
        long outDurationMs;
        public boolean visible;
        /**
         * The key under which show() registers the window.
         */
        String tag = FloatWindowManager.defaultWindowTag;
        public int order;
        int marginTop;
        int marginBottom;
        TimeInterpolator interpolator;
        TimeInterpolator outInterpolator;
        boolean dismissOnTouch;

        private Builder() {
        }

        Builder(Context context) {
            this.context = context;
        }

        public final Builder setWidth(int i) {
            this.width = i;
            return this;
        }

        public final Builder setHeight(int i) {
            this.height = i;
            return this;
        }

        public final Builder setOffset(int offsetX, int offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        /** The window's margin from the screen's left and right edges (setMargin). */
        public final int getLeftMargin() {
            return margin;
        }

        public final int getRightMargin() {
            return margin;
        }

        public final Builder setMargin(int i) {
            this.margin = i;
            return this;
        }

        /**
         * The first and third arguments go into offsetX and offsetY, the same fields setOffset
         * writes, so whichever of the two is called last wins.
         */
        public final Builder setMargins(int offsetX, int marginTop, int offsetY, int marginBottom) {
            this.offsetX = offsetX;
            this.marginTop = marginTop;
            this.offsetY = offsetY;
            this.marginBottom = marginBottom;
            return this;
        }

        public final Builder setAnimationStyle(int i) {
            this.animationStyle = i;
            return this;
        }

        // The duration is always 300 ms; the passed value is ignored.
        public final Builder setInterpolator(long j, TimeInterpolator timeInterpolator) {
            this.durationMs = 300;
            this.interpolator = timeInterpolator;
            return this;
        }

        // The duration is always 300 ms; the passed value is ignored.
        public final Builder setOutAnimation(long j, TimeInterpolator timeInterpolator) {
            this.outDurationMs = 300;
            this.outInterpolator = timeInterpolator;
            return this;
        }

        public final Builder setView(View view) {
            this.view = view;
            return this;
        }

        public final Builder setListener(FloatWindowListener listener) {
            this.listener = listener;
            return this;
        }

        public final Builder setOrder(int i) {
            this.order = i;
            return this;
        }

        public final Builder setTag(String str) {
            this.tag = str;
            return this;
        }

        // Always enables the flag, whatever is passed.
        public final Builder setDismissOnTouch(boolean z) {
            this.dismissOnTouch = true;
            return this;
        }

        public final void show() {
            // show() does nothing when a patch handles it, when a window with this tag is already
            // registered, or when neither a view nor a layout resource is set. For example, two
            // builders both left on the default tag register only the first one shown.
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 28738).isSupported && !FloatWindowManager.windows.containsKey(this.tag) && (this.view != null || this.layoutRes != 0)) {
                if (this.view == null) {
                    // The layout resource is inflated without a parent only when no view was
                    // given; the inflater comes through BuilderClipboardServiceProvider, which
                    // passes non-clipboard names on unchanged.
                    this.view = ((LayoutInflater) BuilderClipboardServiceProvider.getSystemService(this.context, "layout_inflater")).inflate(this.layoutRes, null);
                }
                // Registration comes after inflation, so the builder handed to FloatWindowImpl
                // already has its view.
                FloatWindowManager.windows.put(this.tag, new FloatWindowImpl(this));
            }
        }
    }
}
