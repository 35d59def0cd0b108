package com.bytedance.android.live.wallet;

import android.content.DialogInterface;

/**
 * Told when a wallet dialog (the recharge dialog) closes, so the page under it shows fresh data.
 */
public interface WalletDialogListener {
    void onDismiss(DialogInterface dialogInterface);
}
