/*
 * Finishes the host Activity when a close control on the verify screen is clicked. It keeps a
 * reference to that fragment and runs the close step on it.
 */
package com.bytedance.android.live.wallet.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FinishActivityClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CommonVerifyFragment verifyFragment;

    FinishActivityClickListener(CommonVerifyFragment verifyFragment) {
        this.verifyFragment = verifyFragment;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16260).isSupported) {
            return;
        }
        CommonVerifyFragment verifyFragment = this.verifyFragment;
        // The close step has its own patch hook on the verify fragment, so a patch can replace it
        // apart from this listener. Without one, a detached fragment (null Activity) is left
        // alone.
        if (!PatchProxy.proxy(new Object[]{view}, verifyFragment, CommonVerifyFragment.patchRedirect, false, 16270).isSupported
                && verifyFragment.getActivity() != null) {
            verifyFragment.getActivity().finish();
        }
    }
}
