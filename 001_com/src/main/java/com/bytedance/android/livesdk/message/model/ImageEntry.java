/*
 * Holds an ImageModel together with a URL string and a long width and height.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;

public class ImageEntry {
    public long height;
    public ImageModel image;
    public long width;
    public String url;
}
