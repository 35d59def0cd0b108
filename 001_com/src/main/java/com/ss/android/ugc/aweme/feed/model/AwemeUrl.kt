/*
 * Holds a list of URL strings and an optional uri, which Gson reads from the url_list and uri
 * keys, and the object can be serialized with java.io. Each of equals, hashCode and toString first
 * asks PatchProxy, and when PatchProxy reports the call as supported, its result is returned
 * instead of running the body.
 */
package com.ss.android.ugc.aweme.feed.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

data class AwemeUrl(
        @field:SerializedName("url_list")
        val urlList: List<String> = ArrayList(),
        @field:SerializedName("uri")
        val uri: String? = null

) : Serializable {
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 101590)
        if (result.isSupported) {
            return result.result as Boolean
        }

        if (this === other) return true
        if (other !is AwemeUrl) return false

        // Lists match element by element and in order, so the same URLs in another order are
        // unequal.
        if (urlList != other.urlList) return false
        return uri == other.uri
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 101589)
        if (result.isSupported) {
            return result.result as Int
        }
        // Matches equals on both fields; an empty list hashes to 1 and a null uri counts as 0,
        // giving 1 * 31 + 0 = 31.
        return urlList.hashCode() * 31 + (uri?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 101593)
        if (result.isSupported) {
            return result.result as String
        }
        return "AwemeUrl(urlList=$urlList, uri=$uri)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
