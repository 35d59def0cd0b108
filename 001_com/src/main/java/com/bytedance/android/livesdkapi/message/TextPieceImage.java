/*
 * An image piece of a text, read from the JSON key "image".
 */
package com.bytedance.android.livesdkapi.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class TextPieceImage {
    @SerializedName("image")
    public ImageModel image;
}
