/*
 * Click listener that forwards a click to its owner's toggle listener, passing the owner and the
 * toggle's current checked state.
 */
package com.bytedance.android.live.wallet.model;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToggleClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ToggleOwner owner;

    /**
     * Package-private, so only code in this package builds it, and each instance stays bound to
     * one owner.
     */
    ToggleClickListener(ToggleOwner toggleOwner) {
        this.owner = toggleOwner;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16606).isSupported) {
            return;
        }
        final ToggleOwner toggleOwner = this.owner;
        // Inlined click handler of the owner, with its own Robust hook
        if (!PatchProxy.proxy(new Object[]{view}, toggleOwner, ToggleOwner.changeQuickRedirect, false, 16607).isSupported && toggleOwner.listener != null) {
            toggleOwner.listener.onToggle(toggleOwner, toggleOwner.toggle.isChecked());
        }
    }
}
