/*
 * Click listener for one wallet cell. It keeps the fragment and the OtherCell it was built for,
 * and on click opens that cell's link through the fragment, unless PatchProxy reports a supported
 * result.
 */
package com.bytedance.android.live.wallet.fragment;

import android.view.View;

import com.bytedance.android.live.wallet.model.WalletInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VCDDiamondFragment$8 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final WalletInfo.OtherCell otherCell;
    final VCDDiamondFragment fragment;

    VCDDiamondFragment$8(VCDDiamondFragment this$0, WalletInfo.OtherCell otherCell) {
        this.fragment = this$0;
        // The entry is captured at construction, so each cell view opens its own link.
        this.otherCell = otherCell;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16402).isSupported) {
            // link is read at click time, so changes to the same OtherCell object after the cell
            // is built still take effect.
            this.fragment.openUrl(this.otherCell.link);
        }
    }
}
