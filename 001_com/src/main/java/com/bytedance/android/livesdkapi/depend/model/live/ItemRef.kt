/*
 * Gson model of an item's integer type and string ID, exposed to Java as fields.
 */
package com.bytedance.android.livesdkapi.depend.model.live

import com.google.gson.annotations.SerializedName

/**
 * 业务方特定展示的video或者music渲染
 */
class ItemRef {

    @JvmField
    @SerializedName("type")
    var itemType = 0

    @JvmField
    @SerializedName("id")
    var itemId: String = ""
}
