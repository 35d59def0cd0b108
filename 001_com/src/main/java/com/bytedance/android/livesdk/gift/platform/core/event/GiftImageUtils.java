/*
 * Turns a gift id into an image URL. The gift is looked up in the GiftManager cache, the first URL
 * of its image is taken and that URL is passed through the host's HostImageService.convertUrl. An
 * empty string comes back when the gift is not cached, has no image, or its URL list is null or
 * empty.
 */
package com.bytedance.android.livesdk.gift.platform.core.event;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.HostImageService;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GiftImageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getGiftImageUrl(long giftId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(giftId)}, null, redirect, true, 31809);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Gift findGiftById = GiftManager.inst().findGiftById(giftId);
        if (findGiftById == null) {
            return "";
        }
        ImageModel image = findGiftById.image;
        if (image != null) {
            // Only index 0 is used, so any later URLs in the list are ignored.
            if (image.getUrls() != null && image.getUrls().size() > 0) {
                return ServiceManager.getService(HostImageService.class).convertUrl(image.getUrls().get(0));
            }
        }
        return "";
    }
}
