package com.bytedance.android.livesdk.chatroom.event;

/** A page or link asked the room to open the sticker panel. */
public class StickerEvent {
}
