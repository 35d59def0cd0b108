/*
 * Stores the privilege info from an API response on the widget. When that info carries a url, it
 * marks privilege data as present and rebinds the current honor with true as the second argument.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.gift.platform.core.response.PrivilegeInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PrivilegeInfoConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;

    private final LiveGiftHonorLevelWidget widget;
    PrivilegeInfoConsumer(LiveGiftHonorLevelWidget liveGiftHonorLevelWidget) {
        widget = liveGiftHonorLevelWidget;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 31649).isSupported) {
            return;
        }
        LiveGiftHonorLevelWidget liveGiftHonorLevelWidget = widget;
        ApiResponse2 apiResponse2 = (ApiResponse2) obj;
        if (!PatchProxy.proxy(new Object[]{apiResponse2}, liveGiftHonorLevelWidget, LiveGiftHonorLevelWidget.patchRedirect, false, 31671).isSupported) {
            // The field is overwritten even when the data is null, while hasPrivilegeData is only
            // ever set to true here, so a later empty response leaves the flag set.
            // PrivilegeClickListener also checks privilegeInfo and its url, so in that case it
            // falls back to the entry url.
            liveGiftHonorLevelWidget.privilegeInfo = (PrivilegeInfo) apiResponse2.data;
            if (liveGiftHonorLevelWidget.privilegeInfo != null && liveGiftHonorLevelWidget.privilegeInfo.url != null) {
                liveGiftHonorLevelWidget.hasPrivilegeData = true;
                liveGiftHonorLevelWidget.bindHonor(liveGiftHonorLevelWidget.userHonor, true);
            }
        }
    }
}
