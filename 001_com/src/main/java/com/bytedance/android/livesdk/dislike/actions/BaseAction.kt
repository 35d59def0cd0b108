/*
 * Base class for the dislike-menu actions. Each subclass implements onClick, and callers go
 * through handleClick, so the manager dismisses the menu after the action runs.
 */
package com.bytedance.android.livesdk.dislike.actions

import android.view.View
import com.bytedance.android.livesdk.dislike.DislikeOptionManager
import com.bytedance.android.livesdkapi.depend.model.live.Room

abstract class BaseAction(private val actionsManager: DislikeOptionManager) {
    /**
     * Copied from the manager once, at construction. Later changes to the manager's room are not
     * seen here.
     */
    @JvmField
    var room: Room? = actionsManager.room

    @JvmField
    var enterFrom: String? = actionsManager.enterFrom

    abstract fun onClick(v: View)

    // Runs the option's action, then closes the dislike dialog.
    fun handleClick(v: View) {
        onClick(v)
        actionsManager.dismiss()
    }
}
