package com.bytedance.android.livesdk.event;

/**
 * Posted on the RxBus when the wallet changes. Its subscribers read no content: any wallet event
 * makes them sync the wallet again.
 */
public class WalletEvent {
}
