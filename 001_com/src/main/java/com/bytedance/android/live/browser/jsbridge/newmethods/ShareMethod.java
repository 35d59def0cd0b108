/*
 * Bridge method that passes a page's share request to a ShareCallback supplied by the host: the
 * JSON params are bound to ShareParams, copied into a ShareInfo and handed to onShare, and then
 * the call reports success.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import com.bytedance.android.live.browser.jsbridge.share.ShareInfo;
import com.bytedance.ies.jsbridge.method.AbstractJsMethod;
import com.bytedance.ies.jsbridge.method.BridgeContext;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareMethod extends AbstractJsMethod<ShareMethod.ShareParams, Object> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set by the constructor and cleared by onTerminate; invoke uses it without a null check, so
     * invoke must not run after onTerminate.
     */
    private ShareCallback callback;

    /**
     * Hooks the host implements; of the three, invoke here calls only onShare.
     */
    public interface ShareCallback {
        void close();

        ShareInfo getShareInfo();

        void onShare(ShareInfo shareInfo);
    }

    /**
     * Target of the JSON binding: SerializedName links each field to its JSON key, and a key that
     * is absent leaves its field null.
     */
    static final class ShareParams {
        @SerializedName("title")
        String title;
        @SerializedName("desc")
        String desc;
        @SerializedName("image")
        String image;
        @SerializedName("url")
        String url;
    }

    public ShareMethod(ShareCallback shareCallback) {
        this.callback = shareCallback;
    }

    @Override
    public final void invoke(ShareParams shareParams, BridgeContext bridgeContext) throws Exception {
        if (PatchProxy.proxy(new Object[]{shareParams, bridgeContext}, this, patchRedirect, false, 5988).isSupported) {
            return;
        }
        this.callback.onShare(new ShareInfo(shareParams.title, shareParams.desc, shareParams.image, shareParams.url));
        // Runs only after onShare returns, so if the callback throws, success is never reported.
        finishWithSuccess();
    }

    public final void onTerminate() {
        this.callback = null;
    }
}
