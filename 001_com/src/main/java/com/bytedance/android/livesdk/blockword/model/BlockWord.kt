/*
 * Models one blocked word as an id and content pair that Gson reads and writes by the keys id and
 * content. It compares, hashes and prints by value. Each override first offers the call to the
 * Robust PatchProxy and returns the patched result when one is supported, otherwise it runs the
 * local logic.
 */
package com.bytedance.android.livesdk.blockword.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BlockWord(id: Int, content: String) {

    // The passed id is not used; a new word always starts with id -1.
    @JvmField
    @SerializedName("id")
    var id: Int = -1

    @JvmField
    @SerializedName("content")
    var content: String = content


    override fun equals(other: Any?): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 17891)
        if (patch.isSupported) {
            return patch.result as Boolean

        }
        if (this === other) {
            return true
        }
        if (other is BlockWord) {
            val other1 = other as BlockWord?
            return id == other1!!.id && this.content == other1.content
        }
        return false
    }

    override fun hashCode(): Int {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 17890)
        if (patch.isSupported) {
            return patch.result as Int

        }
        // The hash is id*31 plus the content hash, so words that are equal by equals also hash
        // alike. For example, id -1 with content hash h gives h - 31.
        var result = Integer.valueOf(id).hashCode()
        result = result * 31 + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 17894)
        if (patch.isSupported) {
            return patch.result as String

        }
        return "BlockWord(id=$id, content=$content)"
    }

    /**
     * This is the redirect holder for the Robust patch framework, passed to PatchProxy by every
     * method of this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
