/*
 * Runnable that logs the container view's layout size under the init state, as text such as
 * "height: 300, width: -1". It does nothing unless interaction is available and both containerInfo
 * and its containerView are set.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OfficialInteractionFragment$28 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final OfficialInteractionFragment this$0;

    OfficialInteractionFragment$28(OfficialInteractionFragment officialInteractionFragment) {
        this.this$0 = officialInteractionFragment;
    }

    @Override
    public final void run() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19904);
        if (!proxyResult.isSupported) {
            if (this.this$0.isInteractionAvailable() && this.this$0.containerInfo != null) {
                if (this.this$0.containerInfo.containerView != null) {
                    // These are LayoutParams values, not measured sizes. Width or height may
                    // therefore be the MATCH_PARENT (-1) or WRAP_CONTENT (-2) constants rather
                    // than pixels.
                    ViewGroup.LayoutParams layoutParams = this.this$0.containerInfo.containerView.getLayoutParams();
                    OfficialInteractionFragment officialInteractionFragment = this.this$0;
                    StringBuilder sb = new StringBuilder();
                    sb.append("height: ");
                    sb.append(layoutParams.height);
                    sb.append(", width: ");
                    sb.append(layoutParams.width);
                    officialInteractionFragment.logState("init", sb.toString());
                }
            }
        }
    }
}
