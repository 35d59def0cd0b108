/*
 * Watches connectivity broadcasts and tells listeners when the network type changes. register
 * keeps a weak reference to the context, registers for CONNECTIVITY_ACTION and stores the current
 * type. Each later broadcast recomputes the type and notifies listeners only if it differs from
 * the stored one. Listeners and the context are held weakly, so this receiver keeps neither alive,
 * and listeners that have been collected are skipped.
 */
package com.bytedance.android.livesdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.bytedance.common.utility.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LiveNetworkBroadcastReceiver extends BroadcastReceiver {

    public static ChangeQuickRedirect patchRedirect;
    private WeakReference<Context> context;
    private List<WeakReference<NetworkChangeListener>> listeners = new ArrayList<>();
    /**
     * The last known type. It starts as NONE and is replaced in register and on every connectivity
     * broadcast.
     */
    NetworkUtils.NetworkType networkType = NetworkUtils.NetworkType.NONE;

    public LiveNetworkBroadcastReceiver() {
    }

    public final void unregister() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38737).isSupported) {
            return;
        }
        if (context != null && context.get() != null) {
            try {
                // Exceptions are swallowed, including the IllegalArgumentException Android throws
                // for a receiver that is not registered, so calling unregister twice does no harm.
                context.get().unregisterReceiver(this);
            } catch (Exception e) {
            }
        }
    }

    public final void register(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 38740).isSupported) {
            return;
        }
        // The weak reference is stored even for a null context, and a later unregister then does
        // nothing.
        this.context = new WeakReference<>(context);
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            ReceiverHelper.registerReceiver(context, this, intentFilter);
        }
        networkType = NetworkUtils.getNetworkType(context);
    }

    public final void addListener(NetworkChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 38739).isSupported) {
            return;
        }
        // Duplicates are not checked, so a listener added twice receives each change twice.
        listeners.add(new WeakReference<>(listener));
    }

    public final void removeListener(NetworkChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 38738).isSupported) {
            return;
        }
        for (WeakReference<NetworkChangeListener> wl : listeners) {
            if (wl != null && wl.get() == listener) {
                // The loop stops right after the removal because going on with a for-each over a
                // modified ArrayList would throw ConcurrentModificationException, so only the
                // first matching entry is removed.
                listeners.remove(wl);
                break;
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, patchRedirect, false, 38736).isSupported) {
            return;
        }
        if (null != intent && null != intent.getAction()) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                NetworkUtils.NetworkType previousNetworkType = networkType;
                networkType = NetworkUtils.getNetworkType(context);
                // Example: if NONE was stored at register, a broadcast that yields another type
                // notifies each live listener once with that type, and a repeat broadcast with the
                // same type notifies nobody.
                if (listeners != null && previousNetworkType != networkType) {
                    for (WeakReference<NetworkChangeListener> wl : listeners) {
                        if (wl != null) {
                            NetworkChangeListener listener = wl.get();
                            if (listener != null) {
                                listener.onNetworkChanged(networkType);
                            }
                        }
                    }
                }
            }
        }
    }

    public interface NetworkChangeListener {
        void onNetworkChanged(final NetworkUtils.NetworkType networkType);
    }

}
