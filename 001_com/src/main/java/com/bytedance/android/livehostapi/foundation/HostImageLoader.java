package com.bytedance.android.livehostapi.foundation;

import android.graphics.Bitmap;
import android.net.Uri;

import com.bytedance.android.live.base.model.ImageModel;

import java.util.Collections;

/**
 * The host's image loader: bitmaps fetched for the live SDK's own drawing (gift icons in chat
 * text, banners, badges). The host registers one loader, {@link DefaultHostImageLoader} when it
 * has none of its own, under this interface and the other names the SDK asks for it by
 * ({@link ToolbarEventListener}, {@link ImageLoader}). Every form hands on to {@link #fetch}.
 */
public interface HostImageLoader {
    /** Fetches the first url of the model that gives a bitmap, at about the size given (0: as it is). */
    void fetch(ImageModel model, int width, int height, Result result);

    /** Whether the image at the uri is in the loader's cache. */
    boolean isCached(Uri uri);

    /** Where a fetch ends: on the main thread. */
    interface Result {
        void onBitmap(Bitmap bitmap);

        void onError(Throwable error);
    }

    static ImageModel modelOf(String url) {
        return new ImageModel(url == null ? "" : url, url == null ? Collections.emptyList() : Collections.singletonList(url));
    }

    default void preload(String url) {
        download(url, new Callback() {
        });
    }

    default void download(String url, Callback callback) {
        fetch(modelOf(url), 0, 0, new Result() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                callback.onLoadSuccess(bitmap);
            }

            @Override
            public void onError(Throwable error) {
                callback.onLoadFailed(new LoadError(error));
            }
        });
    }

    default void loadImage(ImageModel model, ImageCallback callback) {
        fetch(model, 0, 0, new Result() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                callback.onLoaded(bitmap);
            }

            @Override
            public void onError(Throwable error) {
                callback.onLoadFailed(new LoadFailure(error));
            }
        });
    }

    /** Why a load failed. */
    class LoadError {
        public final Throwable cause;

        public LoadError(Throwable cause) {
            this.cause = cause;
        }
    }

    /** A load failure under the name some callbacks give it. */
    class LoadFailure extends LoadError {
        public LoadFailure(Throwable cause) {
            super(cause);
        }
    }

    /** A load failure under the name some callbacks give it. */
    class onLoadFailed extends LoadError {
        public onLoadFailed(Throwable cause) {
            super(cause);
        }
    }

    /** Told how a download went; its implementers override the forms they use. */
    interface Callback {
        default void onSuccess() {
        }

        default void onLoadSuccess(Bitmap bitmap) {
            onSuccess();
        }

        default void onFailure() {
        }

        default void onLoadFailed(LoadError error) {
            onFailure();
        }
    }

    /** Told of a loaded bitmap, or of the failure. */
    interface ImageCallback {
        void onLoaded(Bitmap bitmap);

        default void onFailed(onLoadFailed error) {
        }

        default void onLoadFailed(LoadFailure error) {
            onFailed(new onLoadFailed(error.cause));
        }
    }
}
