/*
 * Holds the list of BlockWord entries that Gson reads from the JSON key word. Its equality,
 * hashing and string form all delegate to that list, after giving a Robust patch the chance to
 * answer first.
 */
package com.bytedance.android.livesdk.blockword.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BlockWordGetResponse {

    @JvmField
    @SerializedName("word")
    var words: List<BlockWord>? = null


    override fun equals(other: Any?): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 17901)
        if (patch.isSupported) {
            return patch.result as Boolean

        }
        if (this === other) {
            return true
        }
        if (other !is BlockWordGetResponse) {
            return false
        }

        // List equality checks each element with BlockWord.equals, so two responses match only
        // when they hold equal words in the same order. Two null lists also match.
        return words == other.words
    }

    override fun hashCode(): Int {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 17900)
        if (patch.isSupported) {
            return patch.result as Int

        }
        // A null list hashes to 0, which fits with equals treating two null lists as equal.
        return words?.hashCode() ?: 0
    }

    override fun toString(): String {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 17902)
        if (patch.isSupported) {
            return patch.result as String
        }
        return "BlockWordGetResponse(words=$words)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
