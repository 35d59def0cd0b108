package com.bytedance.android.livehostapi.foundation.image;

/** Why the host's image loader could not load a bitmap. */
public class ImageLoadError {
    public final Throwable cause;
    /** The same cause, under the name the chat's badge layout reads. */
    public final Throwable error;

    public ImageLoadError(Throwable cause) {
        this.cause = cause;
        this.error = cause;
    }
}
