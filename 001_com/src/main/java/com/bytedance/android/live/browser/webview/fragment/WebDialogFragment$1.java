/*
 * Bottom sheet callback that reports drag outcomes of a WebDialogFragment panel through
 * ScriptReporter, always with the page name panel_page. The fragment it holds is not used by
 * either method, and sliding reports nothing.
 */
package com.bytedance.android.live.browser.webview.fragment;

import android.view.View;

import com.bytedance.android.live.browser.webview.script.ScriptReporter;
import com.bytedance.android.livesdk.widget.LiveBottomSheetBehavior;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WebDialogFragment$1 extends LiveBottomSheetBehavior.BottomSheetCallback {
    public static ChangeQuickRedirect patchRedirect;
    final WebDialogFragment dialogFragment;

    WebDialogFragment$1(WebDialogFragment webDialogFragment) {
        this.dialogFragment = webDialogFragment;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        if (PatchProxy.proxy(new Object[]{bottomSheet, Integer.valueOf(newState)}, this, patchRedirect, false, 6515).isSupported) {
            return;
        }
        // State 3 reports drop_drag, state 5 reports drop_close, and every other state is not
        // reported.
        if (newState == 3) {
            ScriptReporter.report("drop_drag", "panel_page");
        } else if (newState == 5) {
            ScriptReporter.report("drop_close", "panel_page");
        }
    }
}
