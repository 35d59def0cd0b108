package com.bytedance.android.livesdk.popup

/**
 * Each region string is the constant's name in lowercase.
 */
enum class PopupPosition(val region: String) {
    /**
     * Default position of DefaultPopup.
     */
    NONE("none"),
    /**
     * 在直播间中，占全部 player 窗口的全屏弹出弹层
     */
    ROOM("room"),
    /**
     * 在预览页中，占全部 player 窗口的全屏弹层
     */
    PREVIEW("preview"),
    ROOM_FULL("room_full"),
    /**
     * 在直播间中，占全部 player 窗口的顶部弹出弹层
     */
    ROOM_TOP("room_top"),
    /**
     * 在直播间中，占全部 player 窗口的底部弹出弹层
     */
    ROOM_BOTTOM("room_bottom"),
    /**
     * 在预览页中，占全部窗口的的全屏弹层
     */
    PREVIEW_FULL("preview_full"),
    /**
     * 在预览页中，占全部 player 窗口的右侧弹层
     */
    PREVIEW_RIGHT("preview_right"),
    /**
     * 在预览页中，占全部 player 窗口的底部弹层
     */
    PREVIEW_BOTTOM("preview_bottom");
}
