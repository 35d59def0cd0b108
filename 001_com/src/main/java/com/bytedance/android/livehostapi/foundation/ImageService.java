package com.bytedance.android.livehostapi.foundation;

import android.graphics.Bitmap;

import com.bytedance.android.live.base.model.ImageModel;

/**
 * The host's image loader under the name the gift danmaku asks for it by, with its callback form:
 * the bitmap on success, why it failed otherwise.
 */
public interface ImageService extends ToolbarEventListener {
    /** Why a load failed, under this interface's name. */
    class LoadError extends ToolbarEventListener.LoadError {
        public LoadError(Throwable cause) {
            super(cause);
        }
    }

    interface Callback {
        void onLoadSuccess(Bitmap bitmap);

        void onLoadFailed(ImageService.LoadError error);
    }

    default void loadImage(ImageModel model, Callback callback) {
        fetch(model, 0, 0, new Result() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                callback.onLoadSuccess(bitmap);
            }

            @Override
            public void onError(Throwable error) {
                callback.onLoadFailed(new ImageService.LoadError(error));
            }
        });
    }
}
