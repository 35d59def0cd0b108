/*
 * Holds a single static Robust patch redirect field and nothing else.
 */
package com.bytedance.android.live.wallet.fragment;

import com.meituan.robust.ChangeQuickRedirect;

public final class WalletFragmentRedirect {
  public static ChangeQuickRedirect changeQuickRedirect;
}
