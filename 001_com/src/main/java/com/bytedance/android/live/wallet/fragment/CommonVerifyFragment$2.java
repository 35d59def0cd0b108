/*
 * Text watcher attached to the ID-card input; after each edit it has CommonVerifyFragment recheck
 * the submit button's enabled state.
 */
package com.bytedance.android.live.wallet.fragment;

import android.text.Editable;

import com.bytedance.android.livesdk.utils.SimpleTextWatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CommonVerifyFragment$2 extends SimpleTextWatcher {
    public static ChangeQuickRedirect patchRedirect;
    final CommonVerifyFragment fragment;

    CommonVerifyFragment$2(CommonVerifyFragment commonVerifyFragment) {
        this.fragment = commonVerifyFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (!PatchProxy.proxy(new Object[]{editable}, this, patchRedirect, false, 16267).isSupported) {
            // Same action as the real-name watcher, so a change in either field rechecks both
            // fields together.
            this.fragment.updateSubmitState();
        }
    }
}
