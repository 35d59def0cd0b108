/*
 * One tag and value pair in BeautifyInfo.tags, read from the JSON keys "tag" and "value", with
 * defaults of an empty tag and 0.
 */
package com.ss.android.ugc.aweme.dependence.beauty.data

import com.meituan.robust.ChangeQuickRedirect

data class BeautifyTag(
    val tag: String = "", val value: Float = 0f
){
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
