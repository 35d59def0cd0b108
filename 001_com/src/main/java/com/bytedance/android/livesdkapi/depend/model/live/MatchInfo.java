/*
 * Colors and images of a match skin: MatchInfo holds one MatchSkinInfo, which holds its own
 * colors, images and schema url plus two FollowBtnSkin sets, one for the unfollowed and one for
 * the followed state.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class MatchInfo {
    @SerializedName("skin_info")
    public MatchSkinInfo skinInfo;

    /**
     * A follow button's text, background and border colors, kept as strings just as the JSON gives
     * them.
     */
    public static class FollowBtnSkin {
        @SerializedName("text_color")
        public String textColor;
        @SerializedName("background_color")
        public String backgroundColor;
        @SerializedName("border_color")
        public String borderColor;
    }

    /**
     * unfollowedSkin and followedSkin are separate objects; either is null when the server leaves
     * it out.
     */
    public static class MatchSkinInfo {
        @SerializedName("unfollowed_skin")
        public FollowBtnSkin unfollowedSkin;
        @SerializedName("followed_skin")
        public FollowBtnSkin followedSkin;
        @SerializedName("text_color")
        public String textColor;
        @SerializedName("background_color")
        public String backgroundColor;
        @SerializedName("border_color")
        public String borderColor;
        @SerializedName("highlight_color")
        public String highlightColor;
        @SerializedName("secondary_color")
        public String secondaryColor;
        /**
         * The three images are ImageModel objects, unlike schemaUrl, which is a plain string.
         */
        @SerializedName("background_image")
        public ImageModel backgroundImage;
        @SerializedName("foreground_image")
        public ImageModel foregroundImage;
        @SerializedName("schema_url")
        public String schemaUrl;
        @SerializedName("icon_image")
        public ImageModel iconImage;
    }
}
