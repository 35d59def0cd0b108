package com.bytedance.android.livesdk.message.model;

/** Asks the gift tray to clear what its main tray shows; handed on by the gift tray's message manager. */
public class ClearTrayMessage extends BaseMessage {
}
