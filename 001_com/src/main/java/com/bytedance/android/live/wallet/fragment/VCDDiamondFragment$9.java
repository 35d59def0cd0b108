/*
 * Holds only the static changeQuickRedirect field and declares no other members.
 */
package com.bytedance.android.live.wallet.fragment;

import com.meituan.robust.ChangeQuickRedirect;

public final class VCDDiamondFragment$9 {
    public static ChangeQuickRedirect changeQuickRedirect;
}
