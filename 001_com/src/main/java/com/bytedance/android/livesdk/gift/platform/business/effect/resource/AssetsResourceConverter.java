/*
 * Builds a ResourceBundle from an AssetsModel, or returns null when the model has no MD5 or no
 * URL. The one-argument createResource passes 0 as the int to the two-argument form. Both forms
 * call isValid before they read the model. Each method first offers its call to PatchProxy, and
 * when a patch reports the call as supported, it returns the patch's result and skips its own
 * body.
 */
package com.bytedance.android.livesdk.gift.platform.business.effect.resource;

import android.text.TextUtils;

import com.bytedance.android.live.core.resources.AssetsModel;
import com.bytedance.android.live.core.resources.ResourceUrls;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.resource.model.ResourceBundle;

public final class AssetsResourceConverter {
    public static ChangeQuickRedirect patchRedirect;

    public static ResourceBundle createResource(AssetsModel assetsModel, int i) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{assetsModel, Integer.valueOf(i)}, null, changeQuickRedirect, true, 30844);
        if (proxy.isSupported) {
            return (ResourceBundle) proxy.result;
        }
        // Passing isValid means the resource model and its URL list are non-null and the list is
        // non-empty, so the lines below can read them directly.
        if (!isValid(assetsModel)) {
            return null;
        }
        ResourceUrls resourceModel = assetsModel.getResourceModel();
        // The array is sized to the list, so two URLs give a two-element array in list order.
        String[] strArr = new String[resourceModel.urlList.size()];
        resourceModel.urlList.toArray(strArr);
        // The int argument passes through unchanged and the last argument is always true, while
        // the id and MD5 come straight from the model.
        return new ResourceBundle(assetsModel.getId(), strArr, assetsModel.getMD5(), i, true);
    }

    private static boolean isValid(AssetsModel assetsModel) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{assetsModel}, null, changeQuickRedirect, true, 30845);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (assetsModel == null || TextUtils.isEmpty(assetsModel.getMD5())) {
            return false;
        } else {
            ResourceUrls resourceModel = assetsModel.getResourceModel();
            if (resourceModel == null || resourceModel.urlList == null || resourceModel.urlList.isEmpty()) {
                return false;
            }
            return true;
        }
    }

    public static ResourceBundle createResource(AssetsModel assetsModel) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{assetsModel}, null, changeQuickRedirect, true, 30846);
        if (proxy.isSupported) {
            return (ResourceBundle) proxy.result;
        }
        return createResource(assetsModel, 0);
    }
}
