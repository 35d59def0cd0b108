package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RankList {

    /**
     * False when the key is absent.
     */
    @SerializedName("has_more")
    public boolean hasMore;

    @SerializedName("ranks")
    public List<RankItem> ranks;

    public static final class RankItem {

        @SerializedName("anchor")
        public User anchor;

        @SerializedName("fansclub")
        public FansClub fansclub;

        /**
         * FansClubHolder reads this same type, so both payloads share this shape.
         */
        public static final class FansClub {

            /**
             * Carried as an int, not a boolean: 1 when the badge is lit automatically (the light
             * status that the auto-light list shows and its toggle answers).
             */
            @SerializedName("auto_renewal")
            public int autoRenewal;

            @SerializedName("badge")
            public FansBadge badge;

            public static final class FansBadge {

                @SerializedName("icon")
                public ImageModel icon;

                @SerializedName("title")
                public String title;
            }
        }
    }
}
