package com.bytedance.android.live.wallet.api;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** Makes the wallet's first charge deal dialog (registered with ServiceLocator by WalletModule). */
public interface WalletApi2 {
    DialogFragment createFragment(Context context, Bundle bundle);
}
