/*
 * Holds the display data of one banner: title and subtitle, body content, a schema URL, the text
 * and background colors as strings, the button text, an image and an extra string.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.live.base.model.ImageModel;

public class BannerInfo {
    public String title;
    public String subtitle;
    public String schemaUrl;
    public String content;
    public String color;
    public String backgroundColor;
    public String buttonText;
    public ImageModel image;
    public String extra;
}
