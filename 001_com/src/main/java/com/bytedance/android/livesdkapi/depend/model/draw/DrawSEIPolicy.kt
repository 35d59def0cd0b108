/*
 * Gson-mapped thresholds that drive when drawing SEI messages are sent. Each field keeps its
 * initializer when the JSON lacks that key, because Gson builds the object through its no-arg
 * constructor.
 */
package com.bytedance.android.livesdkapi.depend.model.draw

import com.google.gson.annotations.SerializedName

class DrawSEIPolicy {

    /**
     *  画笔保存状态消息间隔时间
     */
    @SerializedName("blend_mode_time_interval")
    var timeInterval =  4

    /**
     *  画图暂停发消息超时阈值
     */
    @SerializedName("suspend_timeout_threshold")
    var heartBeatTimeoutThreshold = 10

    /**
     *  画图绘画步数差异阈值，达到阈值则发一条保存消息
     */
    @SerializedName("blend_mode_threshold")
    var blendModeThreshold = 1000

    /**
     *  画图PNG格式保存额阈值
     */
    @SerializedName("zip_mode_threshold")
    var zipModeThreshold = 2000

    /**
     * Gson writes this field by reflection and skips the setter, so the setter runs only on Kotlin
     * assignments.
     */
    @SerializedName("start_game_res_id")
    var startGameAnimationUrl = "http://static.example/anim/draw_loading.webp"
    set(value) {
        field = value
    }
}
