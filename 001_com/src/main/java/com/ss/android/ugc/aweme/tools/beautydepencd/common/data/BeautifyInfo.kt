/*
 * Describes one beauty effect: an id and a list of BeautifyTag. Gson maps the JSON keys "id" and
 * "tags" onto these fields through SerializedName. equals, hashCode and toString first call
 * PatchProxy.proxy and return its result when isSupported. Otherwise they compare, hash or print
 * both fields.
 */
package com.ss.android.ugc.aweme.tools.beautydepencd.common.data

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. For example,
 * BeautifyInfo() gets effectId "-1" and an empty tag list.
 */
data class BeautifyInfo(
    @SerializedName("id")
    val effectId: String = "-1",
    @SerializedName("tags")
    val tags: List<BeautifyTag> = mutableListOf()
) {
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            changeQuickRedirect,
            false,
            193421
        )
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            return when {
                this === other -> true
                // Tags are compared with List equality, which checks order. The same tags in a
                // different order make two infos unequal.
                other is BeautifyInfo && effectId == other.effectId && tags == other.tags ->
                    true
                else -> false
            }
        }
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            193420
        )
        if (result.isSupported) {
            return result.result as Int
        } else {
            // Result is the effectId hash times 31 plus the list hash. The list hash folds in each
            // BeautifyTag hashCode in order, so it agrees with equals.
            return (effectId?.hashCode() ?: 0) * 31 + (tags?.hashCode() ?: 0)
        }
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            193423
        )
        if (result.isSupported) {
            return result.result as String
        } else {
            return "BeautifyInfo(effectId=$effectId, tags=$tags)"
        }
    }
}
