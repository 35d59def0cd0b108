package com.bytedance.android.live.recharge.api;

/** The recharge module's page factory, looked up in ServiceFactories; no page of it is registered yet. */
public interface RechargeFactory {
}
