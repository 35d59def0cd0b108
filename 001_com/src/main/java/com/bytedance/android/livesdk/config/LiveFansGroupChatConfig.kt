/*
 * Holds one Gson-mapped route string for the fans group chat list. Its default is a local scheme
 * route whose url parameter is percent-encoded and which opens as a bottom popup, with a second
 * encoded route as its fallback_url.
 */
package com.bytedance.android.livesdk.config

import com.google.gson.annotations.SerializedName

class LiveFansGroupChatConfig {
    @SerializedName("live_fans_group_chat_list") @JvmField var fansGroupChatList: String =
        "sslocal://webcast_lynxview?url=https%3A%2F%2Fstatic.cdn.example%2Fies%2Flive%2Fwebcast_lynx_app%2Fpages%2Ffansclub%2Ffans_group%2Fanchor%2Ftemplate.js&type=popup&gravity=bottom&title=&business_type=fansclub&hide_loading=0&show_error=1&height=5000&web_bg_color=%2300000000&fallback_url=sslocal://webcast_webview?url=https%3A%2F%2Fstatic.cdn.example%2Fies%2Flive%2Fwebcast_lynx_app%2Fh5%2Fpages%2Ffansclub%2Ffans_group%2Fanchor%2Findex.html%3Fweb_bg_color=%2300000000&height=5000&type=popup&gravity=bottom&title=&hide_loading=0&show_error=1&height=5000"
}
