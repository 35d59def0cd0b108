/*
 * Holds four Gson-bound promotion page links. Each defaults to an sslocal webcast_webview route
 * whose url parameter is a percent-encoded page address. When a config payload has the matching
 * key, its value replaces the default; keys missing from the payload leave the default in place.
 * The links differ only in page (picked or picking) and entry context.
 */
package com.bytedance.android.livesdk.config

import com.google.gson.annotations.SerializedName

class PromotionUrls {

    /**
     * The outer query repeats the type, background color, nav-bar and back-gesture flags that also
     * appear inside the encoded page url. Inside that url the color is encoded twice, as %2523, so
     * it still reads %23 after one decode.
     */
    @SerializedName("live_before_manager_promotions_url")
    @JvmField var liveBeforeManagerPromotionsUrl = "sslocal://webcast_webview?url=https%3A%2F%2Fpromo.shop.example%2Fviews%2Flive%2Fmerch_picked%3Fenter_from%3Dwebcast_before_living%26forbid_right_back%3D1%26room_id%3D0%26type%3Dfullscreen%26web_bg_color%3D%2523ffffff%26hide_nav_bar%3D1&type=fullscreen&web_bg_color=%23ffffff&hide_nav_bar=1&forbid_right_back=1"

    @SerializedName("live_before_picking_promotions_url")
    @JvmField var liveBeforePickingPromotionsUrl = "sslocal://webcast_webview?url=https%3A%2F%2Fpromo.shop.example%2Fviews%2Flive%2Fmerch_picking%3Fenter_from%3Dwebcast_before_living%26forbid_right_back%3D1%26room_id%3D0%26type%3Dfullscreen%26web_bg_color%3D%2523ffffff%26hide_nav_bar%3D1&type=fullscreen&web_bg_color=%23ffffff&hide_nav_bar=1&forbid_right_back=1"

    /**
     * Both living variants set enter_from to webcast_living and carry the placeholder token as
     * room_id, where the before-live variants use 0.
     */
    @SerializedName("live_living_picking_promotions_url")
    @JvmField var liveLivingPickingPromotionsUrl = "sslocal://webcast_webview?url=https%3A%2F%2Fpromo.shop.example%2Fviews%2Flive%2Fmerch_picking%3Fenter_from%3Dwebcast_living%26forbid_right_back%3D1%26room_id%3D__live_commerce_roomid_placeholder__%26type%3Dfullscreen%26web_bg_color%3D%2523ffffff%26hide_nav_bar%3D1&type=fullscreen&web_bg_color=%23ffffff&hide_nav_bar=1&forbid_right_back=1"

    @SerializedName("live_manager_promotions_url")
    @JvmField var liveManagerPromotionsUrl = "sslocal://webcast_webview?url=https%3A%2F%2Fpromo.shop.example%2Fviews%2Flive%2Fmerch_picked%3Fenter_from%3Dwebcast_living%26forbid_right_back%3D1%26room_id%3D__live_commerce_roomid_placeholder__%26type%3Dfullscreen%26web_bg_color%3D%2523ffffff%26hide_nav_bar%3D1&type=fullscreen&web_bg_color=%23ffffff&hide_nav_bar=1&forbid_right_back=1"
}
