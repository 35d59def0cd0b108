package com.bytedance.android.livesdk.event;

/** Posted on the event bus when a recharge added diamonds to the viewer's balance. */
public final class BalanceChangeEvent {
    public final int amount;

    public BalanceChangeEvent(int amount) {
        this.amount = amount;
    }
}
