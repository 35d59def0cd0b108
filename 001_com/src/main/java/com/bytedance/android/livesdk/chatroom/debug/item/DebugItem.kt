/*
 * Describes one debug row. Each constructor sets the row text as subtitle plus one listener, and
 * DebugAdapter picks the row kind from whichever listener is set: an edit field for a save
 * listener, a switch for a checked-change listener, otherwise a click row.
 */
package com.bytedance.android.livesdk.chatroom.debug.item

import android.widget.CompoundButton

class DebugItem {

    @JvmField
    var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    @JvmField
    var clickListener: android.view.View.OnClickListener? = null
    @JvmField
    var defaultValue: String? = null
    @JvmField
    var hintValue: String? = null
    @JvmField
    var saveListener: SaveListener? = null
    @JvmField
    var subtitle: String? = null
    /**
     * No constructor sets title; while it stays null, the adapter hides both the title and the
     * divider.
     */
    @JvmField
    var title: String? = null
    /**
     * Only the switch constructor sets it; the adapter reads it as the switch's state on each
     * bind.
     */
    @JvmField
    var checked: Boolean = false

    internal constructor(
        text: String,
        onItemClickListener: android.view.View.OnClickListener
    ) {
        this.subtitle = text
        this.clickListener = onItemClickListener
    }

    internal constructor(
        text: String,
        checked: Boolean,
        listener: CompoundButton.OnCheckedChangeListener
    ) {
        this.subtitle = text
        this.checked = checked
        this.checkedChangeListener = listener
    }

    internal constructor(
        text: String,
        defaultValue: String,
        hintValue: String,
        onEditTextSaveListener: SaveListener
    ) {
        this.subtitle = text
        this.defaultValue = defaultValue
        this.hintValue = hintValue
        this.saveListener = onEditTextSaveListener
    }

    /**
     * Receives the edit field's text when the row's OK view is tapped.
     */
    interface SaveListener {

        fun onSave(str: String)
    }
}
