/*
 * Base class for the gift dialog's view models, which all share one GiftDialogState through a
 * GiftViewModelManager. setManager must run first: it stores the manager and takes the manager's
 * state, so every view model bound to that manager reads and writes the same state object. Events
 * go out through dispatchEvent to the manager, and each subclass answers them in handleEvent.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

import androidx.lifecycle.ViewModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.disposables.CompositeDisposable;

public abstract class AbsGiftViewModel extends ViewModel {
    public static ChangeQuickRedirect quickRedirect;
    GiftDialogState state;
    GiftViewModelManager manager;
    final CompositeDisposable disposables = new CompositeDisposable();

    public AbsGiftViewModel() {
    }

    final void reset() {
        // When a Robust patch on quickRedirect supports this call, the patch runs and the body is
        // skipped; most methods in these files open with the same guard.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 30462).isSupported) {
            return;
        }
        GiftViewModelManager giftViewModelManager = this.manager;
        if (giftViewModelManager != null) {
            giftViewModelManager.reset();
        }

    }

    public void setManager(GiftViewModelManager manager) {
        this.manager = manager;
        this.state = manager.state;
    }

    public abstract boolean handleEvent(ViewModelEvent event);

    /**
     * Returns the manager's answer, or false when no manager is bound, which is the case before
     * setManager and after onCleared.
     */
    public final boolean dispatchEvent(ViewModelEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, quickRedirect, false, 30463);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.manager != null) {
            return this.manager.dispatchEvent(event);
        }
        return false;
    }

    @Override
    public void onCleared() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 30461).isSupported) {
            return;
        }
        // Ends every subscription a subclass added to disposables, then drops both references so
        // later dispatchEvent calls return false.
        this.disposables.dispose();
        this.manager = null;
        this.state = null;
        super.onCleared();
    }
}
