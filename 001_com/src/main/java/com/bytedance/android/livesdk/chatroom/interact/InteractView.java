package com.bytedance.android.livesdk.chatroom.interact;

/**
 * A view of the anchor's stream that a link-mic session draws beside: it hands the session the
 * stream's client (CrossRoomParams).
 */
public interface InteractView extends CrossRoomParams {
}
