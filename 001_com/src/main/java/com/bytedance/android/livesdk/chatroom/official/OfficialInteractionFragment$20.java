/*
 * Click listener that swaps the fragment's inline illegal tip for the full illegal dialog. It
 * hides illegalTipView, marks the dialog as visible, and puts a value under
 * cmd_show_illegal_dialog in the data center.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OfficialInteractionFragment$20 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final OfficialInteractionFragment this$0;

    OfficialInteractionFragment$20(OfficialInteractionFragment officialInteractionFragment) {
        this.this$0 = officialInteractionFragment;
    }

    @Override
    public final void onClick(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19898);
        if (!proxyResult.isSupported) {
            this.this$0.illegalTipView.setVisibility(View.GONE);
            this.this$0.setIllegalDialogVisible(true);
            // A new Object is put on each click, so the stored value always differs from any
            // earlier one.
            this.this$0.dataCenter.put("cmd_show_illegal_dialog", new Object());
        }
    }
}
