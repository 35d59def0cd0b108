package com.bytedance.android.livesdk.chatroom.model;

/**
 * The link's info that the audio link's view shows (`LinkInRoomAudioPresenter.IView.showLinkInfo`).
 * No file reads a field of it.
 */
public class LinkInfo {
}
