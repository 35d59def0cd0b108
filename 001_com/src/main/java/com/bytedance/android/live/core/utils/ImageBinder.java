/*
 * The one-line binds pass straight to the live room's loader, while the fuller forms build a
 * Request whose fields gather options that only into() reads. into() takes one of two paths. A
 * Drawee view with Fresco initialized gets its hierarchy adjusted and a new controller over the
 * built image requests. Any other view gets the placeholder and scale type set directly, then a
 * bitmap load whose callback is turned into controller-listener and ImageLoader.Callback events. A
 * non-null view's Callback always hears onStart first.
 */
package com.bytedance.android.live.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.widget.DataCallback;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;

/**
 * Binds images to views, in the forms the live SDK's views call: static one-line binds, and a
 * request ({@link #load}, {@link #with}) whose options end in {@link Request#into}. The loading
 * itself is the live room's loader ({@link com.bytedance.android.livesdk.chatroom.helper.ImageLoader}):
 * Fresco for a Drawee view once Fresco is set up, else plain Android.
 */
public final class ImageBinder {
    private ImageBinder() {
    }

    /** A Fresco controller listener told once the final image is set. */
    public static abstract class BaseControllerListener extends com.facebook.drawee.controller.BaseControllerListener<ImageInfo> {
        /**
         * Subclasses override this to get only the final image's info; the id and animatable of
         * the Fresco callback are dropped.
         */
        public void onFinalResultSet(ImageInfo imageInfo) {
        }

        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            onFinalResultSet(imageInfo);
        }
    }

    /**
     * Same as with(): both start a fresh Request with autoplay and progressive on and no fade
     * override.
     */
    public static Request load(ImageModel model) {
        return new Request(model);
    }

    public static Request with(ImageModel model) {
        return new Request(model);
    }

    public static void loadImage(ImageView view, ImageModel model) {
        com.bytedance.android.livesdk.chatroom.helper.ImageLoader.loadImage(view, model);
    }

    /**
     * Same as loadImage(ImageView, ImageModel).
     */
    public static void bindImage(ImageView view, ImageModel model) {
        com.bytedance.android.livesdk.chatroom.helper.ImageLoader.loadImage(view, model);
    }

    public static void bindImage(ImageView view, String url) {
        com.bytedance.android.livesdk.chatroom.helper.ImageLoader.loadImage(view, url);
    }

    /**
     * The listener is driven through into(), so on a non-Drawee view it gets null ImageInfo and
     * Animatable on success.
     */
    public static void bindImage(ImageView view, ImageModel model, ControllerListener<? super ImageInfo> listener) {
        load(model).controllerListener(listener).into(view);
    }

    public static void bind(ImageView view, ImageModel model, ControllerListener<? super ImageInfo> listener) {
        load(model).controllerListener(listener).into(view);
    }

    public static void bindImage(ImageView view, ImageModel model, ImageLoader.Callback listener) {
        load(model).setListener(listener).into(view);
    }

    /**
     * The animated flag sets autoplay, which only the Drawee path reads.
     */
    public static void bindImage(ImageView view, ImageModel model, ImageLoader.Callback listener, boolean animated) {
        load(model).setAnimated(animated).setListener(listener).into(view);
    }

    /** As {@link #bindImage(ImageView, ImageModel, DataCallback)}: the drawable handed on is still, animated or not. */
    public static void bindImage(ImageView view, ImageModel model, DataCallback<Drawable> callback, boolean animated) {
        bindImage(view, model, callback);
    }

    /** Loads the image as a drawable and hands it to the callback, which shows it where it wants. */
    public static void bindImage(ImageView view, ImageModel model, final DataCallback<Drawable> callback) {
        // The context is taken now so the drawable uses the view's resources for density; with no
        // view, the deprecated BitmapDrawable constructor is used, which does not scale for the
        // display.
        final Context context = view == null ? null : view.getContext();
        com.bytedance.android.livesdk.chatroom.helper.ImageLoader.loadBitmap(model,
                new com.bytedance.android.livesdk.chatroom.helper.ImageLoader.LoadCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        if (callback != null) {
                            callback.onSuccess(context == null ? new BitmapDrawable(bitmap)
                                    : new BitmapDrawable(context.getResources(), bitmap));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (callback != null) {
                            // Throwables that are not Exceptions are wrapped to fit the callback,
                            // and null is passed as its second argument.
                            callback.onFailure(throwable instanceof Exception ? (Exception) throwable
                                    : new Exception(throwable), null);
                        }
                    }
                });
    }

    /** The full form: placeholder, size (0 or less: the view's), postprocessor, listener, circle. */
    public static void bind(ImageView view, ImageModel model, Drawable placeholder, int width, int height,
                            Postprocessor postprocessor, ControllerListener<? super ImageInfo> listener, boolean circular) {
        // A plain ImageView shows the placeholder drawable at once. A Drawee view gets it as its
        // hierarchy's placeholder, and only when that hierarchy is a GenericDraweeHierarchy;
        // otherwise it is dropped.
        if (placeholder != null && view != null && !(view instanceof DraweeView)) {
            view.setImageDrawable(placeholder);
        } else if (placeholder != null && view != null && ((DraweeView<?>) view).hasHierarchy()
                && ((DraweeView<?>) view).getHierarchy() instanceof GenericDraweeHierarchy) {
            ((GenericDraweeHierarchy) ((DraweeView<?>) view).getHierarchy()).setPlaceholderImage(placeholder);
        }
        // Size and postprocessor reach buildRequests only on the Drawee path; the plain path
        // ignores both.
        load(model).size(width, height).postprocessor(postprocessor).controllerListener(listener)
                .setCircular(circular).into(view);
    }

    public static void loadResource(ImageView view, int resId) {
        com.bytedance.android.livesdk.chatroom.helper.ImageLoader.loadResource(view, resId);
    }

    /**
     * Views that are not ImageViews are silently ignored.
     */
    public static void bindResource(View view, int resId) {
        if (view instanceof ImageView) {
            com.bytedance.android.livesdk.chatroom.helper.ImageLoader.loadResource((ImageView) view, resId);
        }
    }

    /** Tints the view's image with one colour. */
    public static void applyTint(ImageView view, int color) {
        if (view != null) {
            view.setColorFilter(color);
        }
    }

    /** Fetches the image ahead, so a later bind shows it at once. */
    public static void prefetch(Context context, ImageModel model) {
        // With Fresco ready, only the first built request is prefetched into the bitmap cache,
        // with the context as the caller context. A null or empty array prefetches nothing.
        if (Fresco.hasBeenInitialized()) {
            ImageRequest[] requests = com.bytedance.android.livesdk.chatroom.helper.ImageLoader.buildRequests(model);
            if (requests != null && requests.length > 0) {
                Fresco.getImagePipeline().prefetchToBitmapCache(requests[0], context);
            }
            return;
        }
        // Without Fresco, the bitmap is loaded through callbacks that discard both the result and
        // any failure.
        com.bytedance.android.livesdk.chatroom.helper.ImageLoader.loadBitmap(model,
                new com.bytedance.android.livesdk.chatroom.helper.ImageLoader.LoadCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                });
    }

    /** One image to bind: its options, then {@link #into}. Each option has the names its callers use. */
    public static final class Request {
        final ImageModel model;
        /**
         * Autoplay of animated images, read only on the Drawee path.
         */
        boolean autoPlay = true;
        boolean circular;
        boolean centerCrop;
        /**
         * Read only on the Drawee path, where it turns on tap-to-retry in the controller.
         */
        boolean retryOnTap;
        boolean progressive = true;
        /**
         * -1 leaves the hierarchy's fade duration as it is; 0 or more replaces it (Drawee path
         * only).
         */
        int fadeDuration = -1;
        /**
         * Width and height go to buildRequests on the Drawee path only.
         */
        int width;
        int height;
        /**
         * A drawable resource id; 0 or below means no placeholder.
         */
        int placeholder;
        Postprocessor postprocessor;
        /**
         * Both listener kinds may be set at once; each callback notifies controllerListener first,
         * then listener.
         */
        ImageLoader.Callback listener;
        ControllerListener<? super ImageInfo> controllerListener;

        Request(ImageModel model) {
            this.model = model;
        }

        public Request autoPlay(boolean value) {
            autoPlay = value;
            return this;
        }

        public Request setAutoPlay(boolean value) {
            return autoPlay(value);
        }

        public Request autoPlayAnimation(boolean value) {
            return autoPlay(value);
        }

        public Request setAnimated(boolean value) {
            return autoPlay(value);
        }

        public Request setCircular(boolean value) {
            circular = value;
            return this;
        }

        public Request useCircle(boolean value) {
            return setCircular(value);
        }

        public Request centerCrop(boolean value) {
            centerCrop = value;
            return this;
        }

        public Request retryOnTap(boolean value) {
            retryOnTap = value;
            return this;
        }

        public Request setProgressive(boolean value) {
            progressive = value;
            return this;
        }

        public Request fadeDuration(int millis) {
            fadeDuration = millis;
            return this;
        }

        public Request setFadeDuration(int millis) {
            return fadeDuration(millis);
        }

        /**
         * A square size: setSize(48) is size(48, 48).
         */
        public Request setSize(int size) {
            return size(size, size);
        }

        public Request size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Request placeholder(int resId) {
            placeholder = resId;
            return this;
        }

        public Request postprocessor(Postprocessor value) {
            postprocessor = value;
            return this;
        }

        public Request setListener(ImageLoader.Callback value) {
            listener = value;
            return this;
        }

        public Request listener(ImageLoader.Callback value) {
            return setListener(value);
        }

        public Request controllerListener(ControllerListener<? super ImageInfo> value) {
            controllerListener = value;
            return this;
        }

        public void into(ImageView view) {
            // A null view does nothing: no onStart and no load.
            if (view == null) {
                return;
            }
            // onStart comes before either path, so a listener hears it even when the Drawee path
            // then fails for want of requests.
            if (listener != null) {
                listener.onStart(model);
            }
            // Both tests are needed: a Drawee view without Fresco initialized falls to the plain
            // loader like any ImageView.
            if (view instanceof DraweeView && Fresco.hasBeenInitialized()) {
                intoDrawee((DraweeView<?>) view);
                return;
            }
            if (placeholder > 0) {
                view.setImageResource(placeholder);
            }
            // On a plain view, circular only sets CENTER_CROP scaling here, the same as
            // centerCrop.
            if (circular || centerCrop) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // The controller listener is captured now, so a later controllerListener() call on
            // this Request does not change which listener this load reports to. By contrast,
            // listener is read when the callback fires.
            final ControllerListener<? super ImageInfo> outer = controllerListener;
            // The plain loader has no Fresco id, so one is made from the view's identity hash. The
            // same view always gets the same id.
            final String id = String.valueOf(System.identityHashCode(view));
            com.bytedance.android.livesdk.chatroom.helper.ImageLoader.loadImage(view, model,
                    new com.bytedance.android.livesdk.chatroom.helper.ImageLoader.LoadCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (outer != null) {
                                // This path has no ImageInfo or Animatable, so both are passed as
                                // null.
                                outer.onFinalImageSet(id, null, null);
                            }
                            if (listener != null) {
                                // The listener hears success twice: once with the bitmap, once
                                // with the model and its pixel size. False marks the image as not
                                // animated.
                                listener.onSuccess(bitmap);
                                listener.onSuccess(model, bitmap.getWidth(), bitmap.getHeight(), false);
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            if (outer != null) {
                                outer.onFailure(id, throwable);
                            }
                            if (listener != null) {
                                listener.onFail(model, throwable instanceof Exception ? (Exception) throwable
                                        : new Exception(throwable));
                            }
                        }
                    });
        }

        private void intoDrawee(DraweeView<?> drawee) {
            // Options apply only to a GenericDraweeHierarchy. With any other hierarchy, fade,
            // circle, crop and placeholder are skipped, but the image still loads.
            if (drawee.hasHierarchy() && drawee.getHierarchy() instanceof GenericDraweeHierarchy) {
                GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) drawee.getHierarchy();
                if (fadeDuration >= 0) {
                    hierarchy.setFadeDuration(fadeDuration);
                }
                // False leaves whatever rounding the hierarchy already had; the same holds for
                // centerCrop and the scale type.
                if (circular) {
                    hierarchy.setRoundingParams(RoundingParams.asCircle());
                }
                if (centerCrop) {
                    hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                }
                if (placeholder > 0) {
                    hierarchy.setPlaceholderImage(placeholder);
                }
            }
            // A null array means the model gives nothing to load.
            ImageRequest[] requests = com.bytedance.android.livesdk.chatroom.helper.ImageLoader.buildRequests(
                    model, width, height, postprocessor);
            if (requests == null) {
                // Clearing the controller stops the view from showing or loading the image of an
                // earlier bind.
                drawee.setController(null);
                if (listener != null) {
                    listener.onFail(model, new IllegalArgumentException("no url"));
                }
                return;
            }
            final ControllerListener<? super ImageInfo> outer = controllerListener;
            // setOldController lets Fresco reuse the view's current controller. The requests are
            // tried in array order, and the first available one is shown.
            drawee.setController(Fresco.newDraweeControllerBuilder()
                    .setOldController(drawee.getController())
                    .setFirstAvailableImageRequests(requests)
                    .setAutoPlayAnimations(autoPlay)
                    .setTapToRetryEnabled(retryOnTap)
                    .setControllerListener(new com.facebook.drawee.controller.BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                            // Intermediate (progressive) images reach only the controller
                            // listener.
                            if (outer != null) {
                                outer.onIntermediateImageSet(id, imageInfo);
                            }
                        }

                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            if (outer != null) {
                                outer.onFinalImageSet(id, imageInfo, animatable);
                            }
                            // The listener hears only the final image, and only when info is
                            // present. It is marked animated when Fresco supplied an Animatable.
                            if (listener != null && imageInfo != null) {
                                listener.onSuccess(model, imageInfo.getWidth(), imageInfo.getHeight(), animatable != null);
                            }
                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            if (outer != null) {
                                outer.onFailure(id, throwable);
                            }
                            if (listener != null) {
                                listener.onFail(model, throwable instanceof Exception ? (Exception) throwable
                                        : new Exception(throwable));
                            }
                        }
                    })
                    .build());
        }
    }
}
