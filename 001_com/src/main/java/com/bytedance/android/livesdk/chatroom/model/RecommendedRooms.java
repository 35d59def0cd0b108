package com.bytedance.android.livesdk.chatroom.model;

/**
 * The rooms that a room's end page recommends ({@link LiveEndInfo}). No file reads or names its
 * fields, so it holds none.
 */
public class RecommendedRooms {
}
