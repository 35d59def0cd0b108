package com.bytedance.android.livesdkapi.depend.model.draw

import com.google.gson.annotations.SerializedName

/**
 *   画板sei消息简单包装
 */
class DrawingSEIEntity {

    /**
     * 标明当前data字段的数据内容是何种数据类型
     */
    var ver: String? = "1"

    /**
     *  Base64后的sei字节数组，Base64编码字符串
     */
    var data: String? = ""

    /**
     *  是不是全量图
     */
    @SerializedName("is_full")
    var is_full = false

    /**
     *  是不是png格式压缩，默认jpeg格式压缩
     */
    @SerializedName("is_zip")
    var is_zip = false
}
