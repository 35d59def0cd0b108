/*
 * Click listener that finishes the activity hosting a FansClubAutoLightFragment. The listener's
 * own patch hook runs first, then the fragment's handler hook. Only when neither takes the call is
 * the activity finished.
 */
package com.bytedance.android.livesdk;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FansClubCloseListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final FansClubAutoLightFragment fragment;

    FansClubCloseListener(FansClubAutoLightFragment fansClubAutoLightFragment) {
        this.fragment = fansClubAutoLightFragment;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 16961).isSupported) {
            FansClubAutoLightFragment fansClubAutoLightFragment = this.fragment;
            if (!PatchProxy.proxy(new Object[]{view}, fansClubAutoLightFragment, FansClubAutoLightFragment.patchRedirect, false, 16965).isSupported) {
                fansClubAutoLightFragment.getActivity().finish();
            }
        }
    }
}
