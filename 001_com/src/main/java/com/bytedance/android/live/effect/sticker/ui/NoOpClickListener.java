/*
 * Shared click listener that does nothing, exposed as the single INSTANCE. Its private constructor
 * stops other instances from being made, and a click does nothing beyond the PatchProxy check.
 */
package com.bytedance.android.live.effect.sticker.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NoOpClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    static final View.OnClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() {
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9543).isSupported) {
            return;
        }
        //no-op
    }
}
