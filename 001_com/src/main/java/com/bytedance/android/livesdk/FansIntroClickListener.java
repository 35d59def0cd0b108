/*
 * Opens a web dialog when clicked, but leaves the work to the fans club auto-light fragment, whose
 * own patch check runs before anything is built. The dialog is stored on the fragment, so every
 * listener for the same fragment shares one instance.
 */
package com.bytedance.android.livesdk;

import android.view.View;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FansIntroClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FansClubAutoLightFragment fragment;

    FansIntroClickListener(FansClubAutoLightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // When an installed Robust patch handles this call, its version runs and the rest of the
        // body is skipped; the same kind of check guards the fragment-level step below.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16962).isSupported) {
            return;
        }
        FansClubAutoLightFragment fansClubAutoLightFragment = this.fragment;
        if (!PatchProxy.proxy(new Object[]{v}, fansClubAutoLightFragment, FansClubAutoLightFragment.changeQuickRedirect, false, 16971).isSupported) {
            // The dialog is built once and reused on later clicks
            if (fansClubAutoLightFragment.webDialog == null) {
                // The dialog has a fixed size of 300 by 360 and a corner radius of 12.
                fansClubAutoLightFragment.webDialog = ServiceManager.getService(BrowserService.class).buildWebDialog("https://host.example/falcon/live_inroom/page/fans_intro/index.html?show_rule=true").setWidth(300).setHeight(360).setRadius(12).setGravity(17).build();
            }
            // The dialog is shown against the fragment's current activity.
            LiveDialogFragment.show(fansClubAutoLightFragment.getActivity(), fansClubAutoLightFragment.webDialog);
        }
    }
}
