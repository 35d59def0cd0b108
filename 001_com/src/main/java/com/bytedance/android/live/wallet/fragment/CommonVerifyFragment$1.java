/*
 * Text watcher that CommonVerifyFragment attaches to the real-name input; after each edit it has
 * the fragment recheck whether submit may be enabled.
 */
package com.bytedance.android.live.wallet.fragment;

import android.text.Editable;

import com.bytedance.android.livesdk.utils.SimpleTextWatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CommonVerifyFragment$1 extends SimpleTextWatcher {
    public static ChangeQuickRedirect patchRedirect;
    final CommonVerifyFragment fragment;

    CommonVerifyFragment$1(CommonVerifyFragment commonVerifyFragment) {
        this.fragment = commonVerifyFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (!PatchProxy.proxy(new Object[]{editable}, this, patchRedirect, false, 16266).isSupported) {
            // Runs after every change, so the button follows the field's content as the user types
            // or clears it.
            this.fragment.updateSubmitState();
        }
    }
}
