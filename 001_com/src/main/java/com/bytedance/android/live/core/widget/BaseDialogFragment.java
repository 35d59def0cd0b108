/*
 * Dialog fragment base that mirrors its lifecycle into public flags (resumed, viewCreated,
 * destroyed), sends the dialog's back key to onBackPressed, and can record itself in
 * ActiveIdRegistry while shown. Each show variant registers trackingId when shouldTrack returns
 * true, and onDismiss unregisters it. onViewCreated installs a DialogKeyListener that calls
 * onBackPressed when the back key is released. An optional dismissListener runs after the
 * superclass dismiss handling. Each lifecycle and show override first asks PatchProxy and returns
 * at once if the call is reported as supported.
 */
package com.bytedance.android.live.core.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.android.live.BaseDialogFragmentV2;
import com.bytedance.android.livesdk.ActiveIdRegistry;
import com.bytedance.common.utility.collection.WeakContainer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BaseDialogFragment extends BaseDialogFragmentV2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean resumed;
    /**
     * Called from onDismiss after the superclass has run; when null, no one else is told about the
     * dismiss.
     */
    public DialogInterface.OnDismissListener dismissListener;
    public boolean destroyed;
    public boolean viewCreated;
    private WeakContainer<Object> listeners = new WeakContainer<>();
    /**
     * Taken from ActiveIdRegistry once per instance at construction, so repeated shows register
     * and unregister the same id.
     */
    private int trackingId = ActiveIdRegistry.nextId();

    public static void showDialog(FragmentActivity activity, DialogFragment fragment) {
        if (PatchProxy.proxy(new Object[]{activity, fragment}, null, changeQuickRedirect, true, 8495).isSupported) {
            return;
        }
        // The canonical class name becomes the fragment tag, so two dialogs of the same class
        // share a tag; getCanonicalName gives null for anonymous or local classes.
        String tag = fragment.getClass().getCanonicalName();
        showDialog(activity, fragment, tag);
    }

    private static void showDialog(FragmentActivity activity, DialogFragment fragment, String tag) {
        if (PatchProxy.proxy(new Object[]{activity, fragment, tag}, null, changeQuickRedirect, true, 8494).isSupported) {
            return;
        }
        // A null activity or fragment makes the call a no-op rather than throwing.
        if (activity == null) return;
        if (fragment == null) return;
        fragment.show(activity.getSupportFragmentManager(), tag);
    }

    /**
     * Return true to consume the back key; DialogKeyListener hands this result back to the dialog
     * when the key is released.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Implement return true to track
     */
    public boolean shouldTrack() {
        // Read in show, showNow and onDismiss, so it must give the same answer across them or
        // registration and unregistration no longer pair up.
        return false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 8490).isSupported) {
            return;
        }
        // After a cancel the fragment is dismissed; if dismiss throws IllegalStateException, as it
        // can once state has been saved, dismissAllowingStateLoss is used instead.
        super.onCancel(dialog);
        try {
            dismiss();
        } catch (IllegalStateException ignore) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8488).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Resets the flags so a newly created instance starts as not resumed, with no view, and
        // not destroyed.
        resumed = false;
        viewCreated = false;
        destroyed = false;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8502).isSupported) {
            return;
        }
        super.onDestroy();
        viewCreated = false;
        // destroyed stays true from here on; only a new onCreate clears it.
        destroyed = true;
        if (!listeners.isEmpty()) {
            for (Object l : listeners) {

            }
            listeners.clear();
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8507).isSupported) {
            return;
        }
        super.onDestroyView();
        // The fragment can outlive its view, so only viewCreated drops here; destroyed is left to
        // onDestroy.
        viewCreated = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 8506).isSupported) {
            return;
        }
        super.onDismiss(dialog);
        // Unregisters only when shouldTrack is true, matching the registration done by the show
        // methods.
        if (shouldTrack()) {
            ActiveIdRegistry.unregisterId(trackingId);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8505).isSupported) {
            return;
        }
        super.onPause();
        if (!listeners.isEmpty()) {
            for (Object l : listeners) {
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8500).isSupported) {
            return;
        }
        super.onResume();
        // resumed is cleared in onStop rather than onPause, so it stays true while the fragment is
        // paused but still started.
        resumed = true;
        if (!listeners.isEmpty()) {
            for (Object l : listeners) {
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 8493).isSupported) {
            return;
        }
        // A null bundle skips the flag but still goes on to super.
        if (outState != null) {
            outState.putBoolean("WORKAROUND_FOR_BUG_19917_KEY", true);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8487).isSupported) {
            return;
        }
        super.onStop();
        resumed = false;
        if (!listeners.isEmpty()) {
            for (Object l : listeners) {
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 8491).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // viewCreated is set before the key listener is installed; from then on the dialog's back
        // key goes through DialogKeyListener to onBackPressed.
        viewCreated = true;
        // 处理返回键
        getDialog().setOnKeyListener(new DialogKeyListener(this));
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // This overload returns the commit id, so a redirected call must supply an Integer result.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transaction, tag}, this, changeQuickRedirect, false, 8489);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Registration happens before handing off to the superclass, the same way in all three
        // show variants.
        if (shouldTrack()) {
            ActiveIdRegistry.registerId(trackingId);
        }

        return super.show(transaction, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 8503).isSupported) {
            return;
        }
        if (shouldTrack()) {
            ActiveIdRegistry.registerId(trackingId);
        }
        super.show(manager, tag);
    }

    @Override
    public void showNow(FragmentManager manager, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 8496).isSupported) {
            return;
        }
        // Same registration as show; in the superclass showNow commits the transaction at once
        // instead of scheduling it.
        if (shouldTrack()) {
            ActiveIdRegistry.registerId(trackingId);
        }
        super.showNow(manager, tag);
    }
}
