/*
 * Static entry point that shows or dismisses the drawer dialog in a FragmentActivity's support
 * fragment manager under the tag "LiveDrawerDialog". If FloatWindowGuide reports a room not owned
 * by the user and the session stats value equals 2, it only shows a toast that names the drawer,
 * with the title chosen the same way as in the dialog. Otherwise the isLandscape flag picks the
 * action: true shows the dialog, reusing a tagged instance or creating one, and false dismisses a
 * tagged instance that is added.
 */
package com.bytedance.android.livesdk.drawer;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.livesdk.chatroom.NearbyDrawerManager;
import com.bytedance.android.livesdk.floatview.FloatWindowGuide;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class LiveDrawerHelper {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Read only when a new dialog is created, so it must be set before show to apply. Being
     * static, it is shared by every call.
     */
    public static List<DrawerLayout.DrawerListener> pendingDrawerListeners;

    public static void show(Activity activity, Boolean isLandscape, Bundle bundle, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{activity, isLandscape, bundle, dataCenter}, null, patchRedirect, true, 27206).isSupported) {
            return;
        }
        // Other activity types have no support fragment manager, so the call is ignored.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        if (FloatWindowGuide.INSTANCE.isNotOwnerRoom() && SessionStats.getInstance().value == 2) {
            String title = ResourceUtils.getAppString(2131572458);
            String eventPage = NearbyDrawerManager.getInstance().getPageName();
            String subTitle = NearbyDrawerManager.getInstance().getDrawerSubtitle();
            if (!TextUtils.isEmpty(subTitle)) {
                title = subTitle;
            } else if (TextUtils.equals(eventPage, "homepage_follow")) {
                title = "更多关注";
            } else if (TextUtils.equals(eventPage, "homepage_fresh")) {
                title = "更多同城";
            }
            // The chosen title fills the placeholder of the formatted app string.
            ToastUtils.showToast(String.format(ResourceUtils.getAppString(2131571320), title));
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        // The Boolean is unboxed here, so a null isLandscape throws NullPointerException.
        if (isLandscape) {
            // While the live URL service reports busy, a toast is shown instead of the drawer.
            if (AppDependenciesImpl.getInstance().getLiveUrlService().isBusy()) {
                ToastUtils.showToast(2131572193);
                return;
            }
            Fragment fragment = fm.findFragmentByTag("LiveDrawerDialog");
            if (fragment instanceof LiveDrawerDialog) {
                LiveDrawerDialog dialog = (LiveDrawerDialog) fm.findFragmentByTag("LiveDrawerDialog");

                // A tagged dialog that is already added stays as it is. One that is found but not
                // added is shown again with showNow, which commits at once.
                if (dialog.isAdded()) {
                    return;
                }
                dialog.showNow(fm, "LiveDrawerDialog");
            } else {
                // A new dialog takes the current pending listeners and the given bundle and data
                // center.
                LiveDrawerDialog.newInstance(pendingDrawerListeners, bundle, dataCenter).showNow(fm, "LiveDrawerDialog");
            }
        } else {
            // With the flag false, nothing happens unless a tagged LiveDrawerDialog exists and is
            // added.
            if (!(fm.findFragmentByTag("LiveDrawerDialog") instanceof LiveDrawerDialog)) {
                return;
            }
            LiveDrawerDialog dialog = (LiveDrawerDialog) fm.findFragmentByTag("LiveDrawerDialog");
            if (dialog.isAdded()) {
                dialog.dismiss();
            }
        }
    }

}
