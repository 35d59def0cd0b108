/*
 * Gson-mapped currency labels and a coin icon string with built-in defaults, plus toImageModel,
 * which wraps that icon string into an ImageModel holding a one-entry URL list.
 */
package com.bytedance.android.livesdkapi.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public final class CoinConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("point")
    public String point = "音浪";
    @SerializedName("coin")
    public String coin = "抖币";
    @SerializedName("short_coin")
    public String shortCoin = "抖币";
    @SerializedName("ic_coin")
    public String icCoin = "http://static.example/obj/icons/ic_coin.png";

    public final ImageModel toImageModel() {
        // When a registered Robust patch supports this call, its result is returned and the body
        // below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40764);
        if (result.isSupported) {
            return (ImageModel) result.result;
        }
        ImageModel imageModel = new ImageModel();
        List urls = new ArrayList();
        // Only icCoin is added, so a null icCoin gives a one-element list holding null.
        urls.add(this.icCoin);
        imageModel.setUrls(urls);
        return imageModel;
    }
}
