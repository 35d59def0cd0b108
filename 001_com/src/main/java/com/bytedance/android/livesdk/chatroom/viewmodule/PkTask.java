package com.bytedance.android.livesdk.chatroom.viewmodule;

/**
 * A PK task that the room hands to its PK task widget ({@code BasePkTaskWidget.onPkTask}). No file
 * reads a field of it.
 */
public class PkTask {
}
