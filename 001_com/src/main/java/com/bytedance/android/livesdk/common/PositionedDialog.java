/*
 * Dialog whose window is fixed to the bottom or end edge in the constructor and stretched along
 * that edge in onStart. show and dismiss bracket two shared side effects, the count in
 * RequestCounter and this dialog's id in ActiveIdRegistry, and the counted flag keeps them paired
 * so each increment is met by exactly one decrement.
 */
package com.bytedance.android.livesdk.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.view.GravityCompat;

import com.bytedance.android.livesdk.ActiveIdRegistry;
import com.bytedance.android.livesdk.RequestCounter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog pinned to the bottom edge or the end edge. A show increments the request counter and
 * registers this dialog's id once, until the dismiss that matches it.
 */
public class PositionedDialog extends Dialog {
    public static ChangeQuickRedirect patchRedirect;
    protected boolean bottomStyle;
    /**
     * Taken once per instance, so showing the same dialog again registers the same id.
     */
    private int trackId = ActiveIdRegistry.nextId();
    /**
     * True while a show is counted and not yet matched by a dismiss.
     */
    private boolean counted;

    public PositionedDialog(Context context, boolean bottomStyle) {
        // bottomStyle picks the theme resource as well as gravity and layout.
        super(context, bottomStyle ? 2131494050 : 2131494053);
        Window window = getWindow();
        if (window != null) {
            // Runs in the constructor, before any content exists, which Window.requestFeature
            // requires.
            getWindow().requestFeature(1);
            if (bottomStyle) {
                window.setGravity(Gravity.BOTTOM);
            } else {
                // GravityCompat.END follows layout direction: the right edge in left-to-right
                // layouts, the left edge in right-to-left ones.
                window.setGravity(GravityCompat.END);
            }
        }
        this.bottomStyle = bottomStyle;
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 26925).isSupported) {
            return;
        }
        ChangeQuickRedirect robustRedirect = PositionedDialog$1.patchRedirect;
        // Either patch hook can skip the actual close, yet the bookkeeping below still runs, so
        // the count is released even when the window stays up.
        if (!PatchProxy.proxy(new Object[]{this}, null, robustRedirect, true, 26922).isSupported) {
            ChangeQuickRedirect robustRedirect2 = PositionedDialog.patchRedirect;
            if (!PatchProxy.proxy(new Object[]{this}, null, robustRedirect2, true, 26924).isSupported) {
                super.dismiss();
            }
        }
        // Only a counted show is undone; a second dismiss or one with no prior show leaves the
        // counter and registry alone.
        if (counted) {
            counted = false;
            RequestCounter.getInstance().decrement();
            ActiveIdRegistry.unregisterId(trackId);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 26923).isSupported) {
            return;
        }
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Replaces the theme's window background so only the dialog's own content is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (bottomStyle) {
                // Bottom dialogs span the full width with content height; end dialogs span the
                // full height with content width.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 26926).isSupported) {
            return;
        }
        super.show();
        // Counting happens after super.show, so a show that throws is never counted.
        if (!counted) {
            RequestCounter.getInstance().increment();
            ActiveIdRegistry.registerId(trackId);
            counted = true;
        }
    }
}
