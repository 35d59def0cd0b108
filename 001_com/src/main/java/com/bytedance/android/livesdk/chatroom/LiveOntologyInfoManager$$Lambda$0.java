/*
 * Lifecycle observer bound to one NearbyDrawerManager that clears the manager's drawer when the
 * activity it tracks is finally destroyed. Each state change first offers the call to this
 * object's patch slot, then to the manager's slot, and only then runs the inline reset.
 */
package com.bytedance.android.livesdk.chatroom;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveOntologyInfoManager$$Lambda$0 implements GenericLifecycleObserver {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The manager whose enabled flag, drawer state and observer registration this callback clears.
     */
    private final NearbyDrawerManager arg$1;

    public LiveOntologyInfoManager$$Lambda$0(NearbyDrawerManager nearbyDrawerManager) {
        this.arg$1 = nearbyDrawerManager;
    }

    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (!PatchProxy.proxy(new Object[]{lifecycleOwner, event}, this, patchRedirect, false, 17954).isSupported) {
            NearbyDrawerManager manager = this.arg$1;
            // The reset needs a FragmentActivity that is finishing, an ON_DESTROY event and a
            // hashCode equal to manager.ownerHash. A destroy during a configuration change, where
            // isFinishing is false, or one from another activity keeps the state.
            ChangeQuickRedirect managerRedirect = NearbyDrawerManager.patchRedirect;
            // Reset the drawer state once the activity that registered it is destroyed
            if (!PatchProxy.proxy(new Object[]{lifecycleOwner, event}, manager, managerRedirect, false, 17969).isSupported
                    && lifecycleOwner instanceof FragmentActivity && ((FragmentActivity) lifecycleOwner).isFinishing()
                    && Lifecycle.Event.ON_DESTROY.equals(event) && ((Object) lifecycleOwner).hashCode() == manager.ownerHash) {
                manager.enabled = false;
                manager.drawerState = null;
                // Removes the manager's stored observer, not necessarily this instance, so the
                // owner sends no more events through it.
                lifecycleOwner.getLifecycle().removeObserver(manager.lifecycleObserver);
            }
        }
    }
}
