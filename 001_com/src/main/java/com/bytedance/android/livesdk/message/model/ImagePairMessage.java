/*
 * Holds two ImageModel values, first and second; it is not a BaseMessage, so it carries no common
 * header.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;

public class ImagePairMessage {
    public ImageModel second;
    public ImageModel first;
}
