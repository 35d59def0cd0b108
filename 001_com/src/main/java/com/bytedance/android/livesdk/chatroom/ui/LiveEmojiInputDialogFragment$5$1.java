/*
 * A Runnable owned by an inner class of the emoji input dialog fragment that, if the fragment is
 * still attached, sets its activity window's soft input mode and shows the keyboard for the
 * fragment's inputView.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.utils.LiveDialogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveEmojiInputDialogFragment$5$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LiveEmojiInputDialogFragment$5 host;

    LiveEmojiInputDialogFragment$5$1(LiveEmojiInputDialogFragment$5 outer) {
        this.host = outer;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21670).isSupported) {
            return;
        }
        // Checking isAdded first keeps the window and context calls from running after the
        // fragment has been detached; a null activity skips only the soft input mode change, not
        // the keyboard call.
        if (this.host.this$0.isAdded()) {
            if (this.host.this$0.getActivity() != null) {
                this.host.this$0.getActivity().getWindow().setSoftInputMode(48);
            }
            LiveDialogUtils.showKeyboard(this.host.this$0.getContext(), this.host.this$0.inputView);
        }
    }
}
