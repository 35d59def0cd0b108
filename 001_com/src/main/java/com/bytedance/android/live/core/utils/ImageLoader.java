package com.bytedance.android.live.core.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bytedance.android.live.base.model.ImageModel;

/**
 * The core image loader's callbacks and its sized form, over the live room's loader
 * ({@link com.bytedance.android.livesdk.chatroom.helper.ImageLoader}).
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    /** Told as a load starts, succeeds or fails; each member may be left as it is. */
    public interface Callback {
        default void onStart(ImageModel model) {
        }

        default void onSuccess(ImageModel model, int width, int height, boolean animated) {
        }

        default void onSuccess(Bitmap bitmap) {
        }

        default void onFail(ImageModel model, Exception exception) {
        }
    }

    /** Told when a bitmap has loaded or failed. */
    public interface LoadCallback {
        void onLoaded(Bitmap bitmap);

        void onLoadFailed(Exception exception);
    }

    /** Loads the model into the view at the given size (0 or less: the view's), telling the callback. */
    public static void loadImage(ImageView view, ImageModel model, int width, int height, boolean animated,
                                 int placeholder, Callback callback) {
        ImageBinder.load(model).setSize(Math.max(width, height)).setAnimated(animated)
                .placeholder(placeholder).setListener(callback).into(view);
    }
}
