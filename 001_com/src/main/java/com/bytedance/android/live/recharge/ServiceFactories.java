package com.bytedance.android.live.recharge;

import com.bytedance.android.live.wallet.ServiceLocator;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The recharge module's factories by the interface they make (as the wallet's ServiceLocator); none registered yet. */
public final class ServiceFactories {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SuppressWarnings("rawtypes")
    public static final Map<Class<?>, ServiceLocator.Factory> factories = new ConcurrentHashMap<>();

    private ServiceFactories() {
    }
}
