/*
 * Ties a toolbar container ViewGroup to slot constraints chosen for anchor or audience by
 * dataCenter.isAnchor at construction. countVisibleChildren counts the container's visible
 * children. The nested objects are String-to-Boolean functions: two ask the room toolbar whether a
 * named ToolbarButton is visible, and two compare an id with a fixed string. The refactor flag is
 * read once from settings when the companion initializes.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.layout

import android.view.View
import android.view.ViewGroup
import com.bytedance.android.live.core.utils.isAnchor
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ToolbarLayout constructor(private val toolbarContainer: ViewGroup, var dataCenter: DataCenter) {

    // raw constraint resources for anchor and audience
    var constraints: ToolbarConstraints = ToolbarConstraints.load(
        if (dataCenter.isAnchor()) 2131886085 else 2131886084
    )

    fun countVisibleChildren(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 25406)
        if (result.isSupported) {
            return result.result as Int
        }
        // Maps the indexes from 0 until childCount to children, so an empty container gives an
        // empty list and returns 0 below. The results of getChildAt are treated as nullable.
        val children: List<View?> = (0 until toolbarContainer.childCount).map { toolbarContainer.getChildAt(it) }
        if (children.isNullOrEmpty()) {
            return 0
        }
        var count = 0
        for (child in children) {
            // Only VISIBLE children count and INVISIBLE or GONE ones are skipped; for example,
            // three children with one GONE give 2.
            if (child != null && child.visibility == View.VISIBLE) {
                count++
            }
        }
        return count
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val refactorEnabled: Boolean = LiveSettingKeys.LIVE_TOOLBAR_REFACTOR.value ?: false

        val isRefactorEnabled: Boolean
            get() {
                return refactorEnabled
            }
    }

    object EnabledByIdPredicate : Function1<String, Boolean> {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(id: String): Boolean {
            val result = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 25403)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // The id goes through the same ToolbarButton.fromName lookup that
            // EnabledByNamePredicate uses, so the two predicates answer the same for the same
            // string.
            val button = ToolbarButton.fromName(id)
            return ToolbarManager.getRoomToolbar().isButtonVisible(button)
        }
    }

    object EnabledByNamePredicate : Function1<String, Boolean> {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(name: String): Boolean {
            val result = PatchProxy.proxy(arrayOf(name), this, changeQuickRedirect, false, 25402)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return ToolbarManager.getRoomToolbar().isButtonVisible(ToolbarButton.fromName(name))
        }
    }

    class ShowIdMatcher(val showId: String) : (String) -> Boolean {
        override fun invoke(id: String): Boolean {
            val result = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 25401)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Uses exact, case-sensitive string equality against the showId given at construction.
            return id == showId
        }

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class OldIdMatcher(val old: ToolbarSlot.Match) : (String) -> Boolean {
        override fun invoke(id: String): Boolean {
            val result = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 25400)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Compares against old.id, which is read from the Match on every call.
            return id == old.id
        }

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
