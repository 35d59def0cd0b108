package com.bytedance.android.livesdk.chatroom.api;

/**
 * The asset authorization requests of {@code AssetAuthorizeViewModel}, whose answer is a
 * {@code ShouldShowSetting.ShowFlag} (no file names a request of it yet).
 */
public interface AssetAuthorizeApi {
}
