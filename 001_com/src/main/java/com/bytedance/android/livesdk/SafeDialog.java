/*
 * Dialog subclass that keeps show and dismiss failures from propagating in non-debug builds and
 * tracks whether its window is attached. dismiss passes through two static patch hooks before
 * calling Dialog.dismiss. show calls Dialog.show directly. The attached flag is updated after the
 * superclass attach and detach callbacks.
 */
package com.bytedance.android.livesdk;

import android.app.Dialog;
import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SafeDialog extends Dialog {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; it is protected, so subclasses can
     * read it.
     */
    protected boolean attached;

    public SafeDialog(Context context) {
        super(context);
    }

    // Failures while dismissing are swallowed; they are only reported in debug builds.
    @Override
    public void dismiss() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17259).isSupported) {
            try {
                // Two static hooks, one on SafeDialogPatchHolder and one on this class, can each
                // replace the real dismiss. Both sit inside the try, so their failures are caught
                // too.
                if (!PatchProxy.proxy(new Object[]{this}, null, SafeDialogPatchHolder.patchRedirect, true, 17256).isSupported) {
                    if (!PatchProxy.proxy(new Object[]{this}, null, patchRedirect, true, 17258).isSupported) {
                        super.dismiss();
                    }
                }
            } catch (Throwable th) {
                if (Logger.debug()) {
                    Logger.throwException(th);
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17257).isSupported) {
            super.onAttachedToWindow();
            this.attached = true;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17260).isSupported) {
            super.onDetachedFromWindow();
            this.attached = false;
        }
    }

    // Failures while showing are rethrown only in debug builds.
    @Override
    public void show() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17261).isSupported) {
            try {
                super.show();
            } catch (Throwable th) {
                if (!Logger.debug()) {
                    return;
                }
                // Outside debug builds the caller gets no signal that the dialog did not appear.
                throw th;
            }
        }
    }
}
