/*
 * Runnable that logs the player container's layout size under the tag init. It acts only when the
 * fragment is ready, playerHolder is non-null and its containerView is non-null. It reads the
 * container's layout params and passes a height and width string to logLayoutInfo.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AbsInteractionFragment$29 implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    final AbsInteractionFragment fragment;
    
    AbsInteractionFragment$29(final AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, AbsInteractionFragment$29.quickRedirect, false, 21211).isSupported) {
            if (this.fragment.isFragmentReady() && this.fragment.playerHolder != null) {
                // A missing container ends the run early, because its layout params are read
                // below.
                if (this.fragment.playerHolder.containerView == null) {
                    return;
                }
                final ViewGroup.LayoutParams layoutParams = this.fragment.playerHolder.containerView.getLayoutParams();
                final AbsInteractionFragment fragment = this.fragment;
                // Example: a container whose params hold height 600 and width MATCH_PARENT
                // produces the message "height: 600, width: -1".
                final StringBuilder sb = new StringBuilder("height: ");
                sb.append(layoutParams.height);
                sb.append(", width: ");
                sb.append(layoutParams.width);
                fragment.logLayoutInfo("init", sb.toString());
            }
        }
    }
}
