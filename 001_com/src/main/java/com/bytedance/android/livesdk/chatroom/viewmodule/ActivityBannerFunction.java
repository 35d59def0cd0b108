/*
 * Defers building a top-right activity banner: invoke hands the stored panel info to the widget's
 * buildBanner and returns whatever it builds, unless a redirect registered in patchRedirect takes
 * the call first.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.livesdk.chatroom.model.ActivityPanelInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class ActivityBannerFunction implements Function0 {
    public static ChangeQuickRedirect patchRedirect;
    private final ActivityPanelInfo bannerModel;
    private final ActivityTopRightBannerWidget widget;

    ActivityBannerFunction(ActivityTopRightBannerWidget widget, ActivityPanelInfo activityPanelInfo) {
        this.widget = widget;
        this.bannerModel = activityPanelInfo;
    }

    @Override
    public final Object invoke() {
        // When the redirect reports isSupported, its result replaces the built banner and
        // buildBanner is never called.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23201);
        if (result.isSupported) {
            return result.result;
        }
        return this.widget.buildBanner(this.bannerModel);
    }
}
