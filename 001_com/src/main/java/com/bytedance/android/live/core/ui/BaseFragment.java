/*
 * Tracks the fragment's lifecycle in three flags and owns a CompositeDisposable that subclasses
 * fill through addDisposable. onCreate resets all flags. onViewCreated and onDestroyView bracket
 * viewCreated, and onResume and onPause bracket resumed. onDestroy marks destroyed and clears
 * every disposable added so far. Each method first asks PatchProxy whether a replacement body is
 * supported; if it is, the method returns at once, skipping both the super call and the flag
 * update.
 */
package com.bytedance.android.live.core.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean destroyed;
    /**
     * Lives for the whole fragment lifetime and is cleared only in onDestroy, so subscriptions
     * added after onDestroyView keep running until the fragment itself is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public boolean resumed;
    protected boolean viewCreated;

    public final void addDisposable(Disposable disposable) {
        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 7658).isSupported) {
            return;
        }
        this.disposables.add(disposable);
    }

    public boolean isViewCreated() {
        return this.viewCreated;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 7657).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // All three flags, including destroyed, start cleared on every onCreate.
        this.resumed = false;
        this.viewCreated = false;
        this.destroyed = false;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7660).isSupported) {
            return;
        }
        super.onDestroy();
        this.viewCreated = false;
        this.destroyed = true;
        // clear disposes every added Disposable but leaves the container usable, so a later
        // addDisposable call is still accepted and nothing here disposes that new entry.
        this.disposables.clear();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7663).isSupported) {
            return;
        }
        super.onDestroyView();
        // Only the view flag drops here; destroyed stays false because the fragment outlives its
        // view between onDestroyView and onDestroy.
        this.viewCreated = false;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7661).isSupported) {
            return;
        }
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7659).isSupported) {
            return;
        }
        super.onResume();
        this.resumed = true;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 7662).isSupported) {
            return;
        }
        super.onViewCreated(view, bundle);
        this.viewCreated = true;
    }
}
