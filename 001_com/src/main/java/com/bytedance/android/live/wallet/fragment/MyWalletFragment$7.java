/*
 * Holds only the static redirect field that PatchProxy reads.
 */
package com.bytedance.android.live.wallet.fragment;

import com.meituan.robust.ChangeQuickRedirect;

public final class MyWalletFragment$7 {
    public static ChangeQuickRedirect patchRedirect;
}
