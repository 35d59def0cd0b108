/*
 * Declares the hooks that InteractGameIconBinder passes to each InteractGameIconViewHolder. Each
 * hook receives the GameIcon with the views involved, except bindToolbarItem, which takes any
 * ToolbarItem and a custom view.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.view.View
import android.widget.TextView

interface InteractGameIconCallback {
    fun onNameShown(gameIcon: ToolbarItem.GameIcon, icon: View, nameView: TextView)
    fun onRedDotShown(gameIcon: ToolbarItem.GameIcon, icon: View, nameView: TextView, redDotView: View)
    fun onIconShown(gameIcon: ToolbarItem.GameIcon, itemView: View)
    fun bindToolbarItem(customView: View, toolbarItem: ToolbarItem)
    fun onIconAttached(gameIcon: ToolbarItem.GameIcon, itemView: View)
}
