package com.bytedance.android.livesdk.chatroom.model;

/**
 * The "basic" part of a room's guard answer ({@link BasicInfoHolder}). No file reads or names its
 * fields, so it holds none.
 */
public class RoomBasicInfo {
}
