/*
 * Bridge method that asks a WebDialogFragment to open a popup. The page's JSON is bound to
 * PopupParams, and its type picks HybridType.H5 or HybridType.LYNX. The url, width, height, corner
 * radius and close_by_mask value from args go to showPopup. Any other type ends the method through
 * terminate.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import android.text.TextUtils;

import com.bytedance.android.live.browser.webview.fragment.WebDialogFragment;
import com.bytedance.android.live.browser.webview.fragment.WebDialogFragmentBuilderImpl.HybridType;
import com.bytedance.ies.jsbridge.method.AbstractTypedJsMethod;
import com.bytedance.ies.jsbridge.method.BridgeContext;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class WebPopupMethod extends AbstractTypedJsMethod<WebPopupMethod.PopupParams, Object> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fragment that shows the popups; set once by the constructor and used on every call.
     */
    private WebDialogFragment dialogFragment;

    public WebPopupMethod(WebDialogFragment webDialogFragment) {
        this.dialogFragment = webDialogFragment;
    }

    @Override
    public final Object invoke(PopupParams popupParams, BridgeContext bridgeContext) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{popupParams, bridgeContext}, this, patchRedirect, false, 5987);
        if (result.isSupported) {
            return result.result;
        }
        // TextUtils.equals accepts null, so a missing type skips both branches and reaches
        // terminate instead of throwing.
        if (TextUtils.equals("webview_popup", popupParams.type)) {
            PopupParams.PopupArgs popupArgs = popupParams.args;
            this.dialogFragment.showPopup(popupArgs.url, popupArgs.width, popupArgs.height, popupArgs.radius, popupArgs.closeByMask, HybridType.H5);
        } else if (TextUtils.equals("lynxview_popup", popupParams.type)) {
            PopupParams.PopupArgs popupArgs = popupParams.args;
            this.dialogFragment.showPopup(popupArgs.url, popupArgs.width, popupArgs.height, popupArgs.radius, popupArgs.closeByMask, HybridType.LYNX);
        } else {
            // An unknown type gets no popup; the method is ended here and invoke still returns
            // null.
            terminate();
        }
        return null;
    }

    /**
     * Shape of the bound call: SerializedName gives the JSON key for each field, and a missing
     * numeric key leaves its field at 0.
     */
    static final class PopupParams {
        @SerializedName("type")
        String type;
        @SerializedName("args")
        PopupArgs args;

        static final class PopupArgs {
            @SerializedName("url")
            String url;
            @SerializedName("width")
            int width;
            @SerializedName("height")
            int height;
            @SerializedName("radius")
            int radius;
            /**
             * close_by_mask arrives as an int and goes to showPopup unchanged; this class does not
             * interpret it.
             */
            @SerializedName("close_by_mask")
            int closeByMask;
        }
    }
}
