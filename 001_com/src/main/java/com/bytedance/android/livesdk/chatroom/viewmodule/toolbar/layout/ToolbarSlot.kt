/*
 * Holds one toolbar slot's layout as read through Gson's SerializedName keys, and lets callers
 * search its nested item ID groups and order slots against each other. findFirstMatch walks the
 * groups in order and reports the first ID the given predicate accepts as a Match, which carries
 * the slot along with both indexes. compareTo orders slots by priority alone. Each method first
 * asks PatchProxy when the static changeQuickRedirect is set, and returns the proxy's result
 * instead if it reports the call supported.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.layout

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ToolbarSlot : Comparable<ToolbarSlot> {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Slot ID, not used for sorting or finding match item
     */

    @SerializedName("id")
    val id: String = ""

    /**
     * Groups of sibling item IDs, searched in order
     */
    @SerializedName("items")
    val items: Array<Array<String>> = emptyArray()

    /**
     * Slot priority, only used for sorting slots
     * DO NOT care about absolute priority value
     */
    @SerializedName("priority")
    var priority: Int = 0

    @SerializedName("expandable")
    var expandable: Boolean = false

    @SerializedName("expand_item")
    val expandItem: String = ""

    /**
     * Earlier groups win over later ones, and inside a group the leftmost accepted ID wins: for
     * items [["a","b"],["c"]] and a predicate accepting only "c" the result is Match(this, 1, 0,
     * "c"). An empty items array, or no accepted ID, gives null.
     */
    fun findFirstMatch(prediction: (String) -> Boolean): Match? {

        if (changeQuickRedirect != null) {
            val proxy =
                PatchProxy.proxy(
                    arrayOf<Any?>(
                        prediction
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    25408
                )
            if (proxy.isSupported) {
                return proxy.result as Match?
            }
        }

        for ((slotIndex, siblingItems) in items.withIndex()) {
            val itemIndex = siblingItems.indexOfFirst(prediction)
            if (itemIndex >= 0) {
                return Match(this, slotIndex, itemIndex, siblingItems[itemIndex])
            }
        }
        return null
    }

    /**
     * slotIndex is the group's position in items and itemIndex the position inside that group.
     */
    class Match(
        val toolbarSlot: ToolbarSlot,
        val slotIndex: Int,
        val itemIndex: Int,
        val id: String
    )

    override fun compareTo(other: ToolbarSlot): Int {

        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(
                arrayOf<Any?>(
                    other
                ), this, changeQuickRedirect, false, 25409
            )
            if (proxy.isSupported) {
                return proxy.result as Int
            }
        }

        /**
         * Sorting is ascending by priority: 3 against 5 gives -2, so the priority-3 slot comes
         * first.
         */
        return priority - other.priority
    }

}
