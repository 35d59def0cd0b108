/*
 * Gson model of a game's ID and free-form extra config, with @JvmField so Java reads plain fields;
 * gameId stays -1 when absent.
 */
package com.bytedance.android.livesdkapi.depend.model.live

import com.google.gson.annotations.SerializedName

/**
 * 游戏字段json数据
 */
class GameConfig {
    /**
     * 游戏ID
     */
    @JvmField
    @SerializedName("game_id")
    var gameId = -1

    /**
     * 游戏业务自定义参数
     */
    @JvmField
    @SerializedName("config_extra")
    var configExtra: String? = null

    //免责声明
    class LegalText {
        /**
         * GameConfig declares no LegalText property, so parsing GameConfig JSON never fills this
         * type.
         */
        @JvmField
        @SerializedName("show_legal_text")
        var showLegalText = 0

        @JvmField
        @SerializedName("legal_text")
        var legalText: String? = null
    }
}
