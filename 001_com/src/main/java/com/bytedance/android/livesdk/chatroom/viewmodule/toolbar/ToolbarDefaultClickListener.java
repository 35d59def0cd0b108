/*
 * Marker subtype of ToolbarViewListener that declares no methods of its own.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

public interface ToolbarDefaultClickListener extends ToolbarListener.ToolbarViewListener {
}
