package com.bytedance.android.livesdk.message.model;

/**
 * The anchor's fans info handed to the room card's refresh (LiveRoomUserInfoWidget.refreshFansInfo).
 * No file names its fields or a message type that carries it: the card's periodic refresh hands
 * none (null), and the card asks the server for the club anew.
 */
public class FansInfoMessage {
}
