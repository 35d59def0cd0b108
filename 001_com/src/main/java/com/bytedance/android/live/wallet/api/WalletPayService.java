package com.bytedance.android.live.wallet.api;

/** The pay SDK's payment service, registered with ServiceLocator when the pay SDK is there. */
public interface WalletPayService {
}
