/*
 * Consumer for a first-charge info response. It derives a flag from data.firstCharge, records it
 * on the user and stores the raw data in the fragment's data center. When the flag is set and
 * image URLs exist, it preloads the icon and prepares the button image.
 * show_user_first_charge_icon becomes true at once if the button image is cached, or later via the
 * download callback. It becomes false when the button branch does not apply and
 * TTLIVE_SHOW_NEWS_GIFT is on.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.net.Uri;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.ListUtils;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.HostImageLoader;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.FirstChargeInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AbsInteractionFragment$34 implements Consumer<ApiResponse2<FirstChargeInfo>> {
    public static ChangeQuickRedirect quickRedirect;
    final User user;
    final AbsInteractionFragment fragment;
    
    AbsInteractionFragment$34(final AbsInteractionFragment fragment, final User user) {
        this.fragment = fragment;
        this.user = user;
    }
    
    @Override
    public final void accept(final ApiResponse2<FirstChargeInfo> apiResponse2) throws Exception {
        final ApiResponse2<FirstChargeInfo> apiResponse3 = apiResponse2;
        if (PatchProxy.proxy(new Object[] { apiResponse3 }, this, AbsInteractionFragment$34.quickRedirect, false, 21215).isSupported) {
            return;
        }
        // The flag is true only when data is present and its firstCharge field is true. A response
        // with null data gives false.
        final boolean b = apiResponse3.data != null && apiResponse3.data.firstCharge;
        final User user = this.user;
        if (user != null) {
            // A null user skips this step, while a null data response records false.
            user.setNeverRecharge(b);
        }
        // The data is stored even when null, so readers of data_first_charge_in_room must handle
        // null.
        this.fragment.dataCenter.put("data_first_charge_in_room", apiResponse3.data);
        if (b && apiResponse3.data != null && apiResponse3.data.extra != null && apiResponse3.data.extra.getIcon() != null && !ListUtils.isEmpty(apiResponse3.data.extra.getIcon().getUrls())) {
            // Only the first icon URL is preloaded, and the result does not affect the flag.
            ServiceManager.getService(HostImageLoader.class).preload(apiResponse3.data.extra.getIcon().getUrls().get(0));
        }
        // Example: with the flag true, button URLs present and the setting on, the first URL is
        // checked against the cache. With the setting off, neither branch runs and the key is not
        // written.
        if (b && apiResponse3.data != null && apiResponse3.data.extra != null && apiResponse3.data.extra.getRoomChargeBtnImage() != null && !ListUtils.isEmpty(apiResponse3.data.extra.getRoomChargeBtnImage().getUrls()) && LiveSettingKeys.TTLIVE_SHOW_NEWS_GIFT.getValue()) {
            final String s = apiResponse3.data.extra.getRoomChargeBtnImage().getUrls().get(0);
            if (ServiceManager.getService(HostImageLoader.class).isCached(Uri.parse(s))) {
                this.fragment.dataCenter.put("show_user_first_charge_icon", true);
                return;
            }
            ServiceManager.getService(HostImageLoader.class).download(s, new AbsInteractionFragment$34$1(this));
        }
        else if (LiveSettingKeys.TTLIVE_SHOW_NEWS_GIFT.getValue()) {
            this.fragment.dataCenter.put("show_user_first_charge_icon", false);
        }
    }
}
