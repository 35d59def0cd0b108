/*
 * Lifecycle callback that the host feed provider receives when the drawer feed fragment is
 * created. It reaches the drawer dialog through the Runnable that built it. Start stops the
 * drawer's parents from intercepting touches, pause dismisses the dialog, and stop hides the
 * loading layout.
 */
package com.bytedance.android.livesdk.drawer;

import com.bytedance.android.livehostapi.business.depend.view.LifecycleCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveDrawerDialog$3$1 implements LifecycleCallback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set once by the constructor. Each callback acts on owner.host, the dialog captured by that
     * Runnable.
     */
    final LiveDrawerDialog$3 owner;

    LiveDrawerDialog$3$1(LiveDrawerDialog$3 owner) {
        this.owner = owner;
    }

    @Override
    public final void start() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27173).isSupported) {
            return;
        }
        this.owner.host.disallowDrawerIntercept(true);
    }

    @Override
    public final void pause() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27172).isSupported) {
            return;
        }
        this.owner.host.dismiss();
    }

    @Override
    public final void stop() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27174).isSupported) {
            return;
        }
        this.owner.host.hideLoading();
    }
}
