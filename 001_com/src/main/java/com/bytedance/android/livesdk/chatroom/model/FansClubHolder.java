/*
 * Gson wrapper that lifts a "fansclub" object straight into the FansClub type nested in RankList.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.google.gson.annotations.SerializedName;

public final class FansClubHolder {

    @SerializedName("fansclub")
    public RankList.RankItem.FansClub fansclub;
}
