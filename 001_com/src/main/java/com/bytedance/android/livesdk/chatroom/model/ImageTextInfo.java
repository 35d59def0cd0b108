/*
 * Pairs one image with its text; RoomRankList.imageTextList holds a list of these.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.live.base.model.ImageModel;

public class ImageTextInfo {
    public ImageModel image;
    public String text;
}
