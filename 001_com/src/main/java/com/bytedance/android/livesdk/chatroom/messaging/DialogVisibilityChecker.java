/*
 * Tells FollowGuideManager whether a dialog is gone by checking a weakly held DialogFragment: it
 * counts as dismissed unless the fragment is still reachable and currently visible.
 */
package com.bytedance.android.livesdk.chatroom.messaging;

import androidx.fragment.app.DialogFragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public final class DialogVisibilityChecker implements FollowGuideManager.DialogVisibilityListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Weak so this listener does not keep the fragment alive; once the fragment is collected,
     * get() returns null and isDismissed reports true.
     */
    private final WeakReference<DialogFragment> fragmentRef;

    public DialogVisibilityChecker(DialogFragment dialogFragment) {
        this.fragmentRef = new WeakReference<>(dialogFragment);
    }

    @Override // com.bytedance.android.livesdk.chatroom.messaging.FollowGuideManager.DialogVisibilityListener
    public final boolean isDismissed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18184);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        DialogFragment dialogFragment = this.fragmentRef.get();
        // A collected fragment and a fragment that exists but is not visible both give true.
        if (dialogFragment != null && dialogFragment.isVisible()) {
            return false;
        }
        return true;
    }
}
