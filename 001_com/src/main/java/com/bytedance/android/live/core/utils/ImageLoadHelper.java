package com.bytedance.android.live.core.utils;

import com.bytedance.android.live.base.model.ImageModel;

/**
 * Image loads told in the form the feed and search cards listen for (success, progress, failure of a
 * model); such a listener is an {@link ImageLoader.Callback}, so {@link ImageBinder} takes it.
 */
public final class ImageLoadHelper {
    private ImageLoadHelper() {
    }

    public interface ImageLoadListener extends ImageLoader.Callback {
        void onSuccess(ImageModel imageModel);

        void onProgress(ImageModel imageModel, int progress, int total, boolean hasFinish);

        void onFailure(ImageModel imageModel, Exception e);

        @Override
        default void onSuccess(ImageModel model, int width, int height, boolean animated) {
            onSuccess(model);
        }

        @Override
        default void onFail(ImageModel model, Exception exception) {
            onFailure(model, exception);
        }
    }
}
