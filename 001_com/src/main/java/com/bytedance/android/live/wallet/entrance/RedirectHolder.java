/*
 * Holds only the static redirect that WithdrawEntryHolder.dismissLoading checks before dismissing
 * the dialog.
 */
package com.bytedance.android.live.wallet.entrance;

import com.meituan.robust.ChangeQuickRedirect;

public final class RedirectHolder {
    public static ChangeQuickRedirect patchRedirect;
}
