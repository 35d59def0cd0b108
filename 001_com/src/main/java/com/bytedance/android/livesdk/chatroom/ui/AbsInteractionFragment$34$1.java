/*
 * Download callback for the first-charge button image. When the image loads, it sets
 * show_user_first_charge_icon to true in the enclosing consumer's fragment data center.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livehostapi.foundation.HostImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AbsInteractionFragment$34$1 implements HostImageLoader.Callback {
    public static ChangeQuickRedirect quickRedirect;
    final AbsInteractionFragment$34 parent;
    
    AbsInteractionFragment$34$1(final AbsInteractionFragment$34 parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onSuccess() {
        if (!PatchProxy.proxy(new Object[0], this, AbsInteractionFragment$34$1.quickRedirect, false, 21214).isSupported) {
            this.parent.fragment.dataCenter.put("show_user_first_charge_icon", true);
        }
    }
    
    /**
     * Nothing happens on failure, so this path leaves the icon flag as it was.
     */
    @Override
    public final void onFailure() {
    }
}
