package com.bytedance.android.livesdk.chatroom.model;

/** The room's information as the start-live preview holds it; no file reads its fields. */
public class RoomInfoModel {
}
