/*
 * Models the diamond recharge panel reply as Gson-mapped fields. The purchasable products sit
 * under "data", and an "extra" block holds the exchange switch, customized tiers, the last
 * purchased packet id and a top banner. Only the banner has logic: it turns its flexible
 * background image into an ImageModel for display, or null when none was sent.
 */
package com.bytedance.android.livesdkapi.depend.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class DiamondPanelResponse {
    public static ChangeQuickRedirect patchRedirect;
    @SerializedName("data")
    public List<DiamondProduct> diamonds;
    @SerializedName("extra")
    public ResponseExtra extra;

    public static final class ResponseExtra {
        @SerializedName("allow_diamond_exchange")
        public boolean allowDiamondExchange;
        @SerializedName("customized_diamonds")
        public List<RechargeTier> customizedDiamonds;
        @SerializedName("recently_purchased_packet_id")
        public int recentlyPurchasedPacketId;
        @SerializedName("top_banner")
        public TopBanner topBanner;

        public ResponseExtra() {
        }
    }

    public static final class TopBanner {
        public static ChangeQuickRedirect patchRedirect;
        @SerializedName("action_scheme")
        public String actionScheme;
        @SerializedName("bg_img")
        FirstChargeInfo.FlexImage bgImage;
        @SerializedName("source")
        public int source;

        /**
         * Consults PatchProxy first and returns its result when supported. Otherwise it builds a
         * new ImageModel from the banner image's uri and url list, leaving out its flexSetting. A
         * reply without "bg_img" gives null, so callers must check the result.
         */
        public final ImageModel toImageModel() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 40416);
            if (proxy.isSupported) {
                return (ImageModel) proxy.result;
            }
            FirstChargeInfo.FlexImage flexImage = this.bgImage;
            if (flexImage != null) {
                return new ImageModel(flexImage.uri, this.bgImage.urlList);
            }
            return null;
        }

        public TopBanner() {
        }
    }
}
