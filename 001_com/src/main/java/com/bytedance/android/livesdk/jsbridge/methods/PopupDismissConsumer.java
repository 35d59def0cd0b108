/*
 * Forwards the auto-dismiss timer started in PkToolbarPopupMethod.showPopup to that method's
 * onPopupTimeout, which closes the current popup. It holds a strong reference to the method while
 * the timer subscription lasts.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * Closes the hint popup when the timer fires.
 */
public final class PopupDismissConsumer implements Consumer<Long> {

    /** Patch. */
    public static ChangeQuickRedirect patchRedirect;

    private final PkToolbarPopupMethod method;

    PopupDismissConsumer(PkToolbarPopupMethod method) {
        this.method = method;
    }

    @Override
    public void accept(Long aLong) {
        if (patchRedirect != null) {
            boolean isSupport = PatchProxy.proxy(new Object[]{aLong}, this, patchRedirect, false, 32125).isSupported;
            if (isSupport) {
                return;
            }
        }
        // The emitted value is passed on, and the receiver ignores it.
        method.onPopupTimeout(aLong);
    }
}
