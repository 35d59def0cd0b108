/*
 * Maps each authorization scene to the string code it carries, read through the source property.
 */
package com.bytedance.android.live.user

/**
 * 授权来源枚举
 */
enum class AuthorizeSource(val source: String) {
    ROOM_CREATE("room_create"),

    LUCKY_BOX_SEND("lucky_box_send"),

    LUCKY_BOX_RUSH("lucky_box_rush"),

    LINK_IN_ROOM("linkmic_audience"),

    LOTTERY_CREATE("lottery_create"),

    LOTTERY_PARTICIPATE("lottery_participate")
}
