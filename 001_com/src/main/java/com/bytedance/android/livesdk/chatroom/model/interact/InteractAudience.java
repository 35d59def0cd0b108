package com.bytedance.android.livesdk.chatroom.model.interact;

/**
 * An audience member of a link-mic session, handed in lists to LinkMicManager.LinkListener. No
 * file reads or writes its fields.
 */
public class InteractAudience {
}
