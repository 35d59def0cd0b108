/*
 * Holds a beauty effect read by Gson: the JSON key "id" fills effectId and "tags" fills tags. When
 * a key is absent, the defaults are "-1" and an empty list.
 */
package com.ss.android.ugc.aweme.dependence.beauty.data

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

data class BeautifyInfo(
    @SerializedName("id") val effectId: String = "-1", @SerializedName("tags")
    val tags: List<BeautifyTag> = ArrayList()
){
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
