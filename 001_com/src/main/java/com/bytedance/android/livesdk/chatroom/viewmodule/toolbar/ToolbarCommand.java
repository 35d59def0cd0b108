package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

/**
 * A command handed to a toolbar button's listener (ToolbarListener.updateButtonAction and
 * ToolbarViewListener.onToolbarEvent). Each kind of command is a subclass that carries its own data;
 * listeners tell them apart by type.
 */
public abstract class ToolbarCommand {
}
