package com.bytedance.android.livesdk.chatroom.model;

/**
 * A room's guard answer as {@code GuardPresenter} hands it to its view. No file reads or names its
 * fields, so it holds none.
 */
public class GuardInfo {
}
