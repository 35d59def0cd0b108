package com.bytedance.android.livehostapi.foundation.image;

/** Why the host's image loader could not load a bitmap. */
public class ImageLoadError {
    public final Throwable cause;

    public ImageLoadError(Throwable cause) {
        this.cause = cause;
    }
}
