package com.bytedance.android.live.core.utils;

import android.graphics.Bitmap;

import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;

/** Image loading helpers: the load callback that only asks whether an image has loaded. */
public final class ImageLoadUtils {
    private ImageLoadUtils() {
    }

    /** A load callback told only of success; a failed load changes nothing. */
    public abstract static class Callback implements ImageLoader.LoadCallback {
        public abstract void onSuccess();

        @Override
        public void onSuccess(Bitmap bitmap) {
            onSuccess();
        }

        @Override
        public void onFailure(Throwable throwable) {
        }
    }
}
