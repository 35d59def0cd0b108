/*
 * Shows an image model, a single url or a resource in an ImageView, or fetches it as a bitmap or
 * drawable without a view. Each model is first reduced by urlsOf to its non-empty urls, falling
 * back to its uri when that has a scheme. With Fresco set up, a Drawee view gets a controller that
 * tries the requests in order, and callbacks get a copied bitmap from fetchFresco, which walks the
 * same requests one by one. Otherwise decodeFirst fetches on a two-thread pool and posts the
 * result to the main thread, where PENDING makes sure only a view's latest request lands. Many
 * public methods are aliases that fill in defaults.
 */
package com.bytedance.android.livesdk.chatroom.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.android.live.base.model.ImageModel;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The live room's image loader. An image model (or a url) goes into a view: through the Fresco
 * pipeline when the view is a Drawee view and Fresco is set up, else by plain Android (the
 * placeholder first, then the first url of the model that decodes, fetched off the main thread).
 */
public final class ImageLoader {
    public static ChangeQuickRedirect redirect;

    /**
     * All plain (non-Fresco) fetches and decodes share these two threads; a third load waits in
     * the pool's queue until one is free.
     */
    private static final ExecutorService FETCHER = Executors.newFixedThreadPool(2);
    /**
     * Plain-path results come back through this handler, so views and callbacks are only touched
     * on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The urls each plain view was last asked to show, so a late answer for a recycled view is dropped. */
    private static final Map<ImageView, List<String>> PENDING = Collections.synchronizedMap(new WeakHashMap<>());

    private ImageLoader() {
    }

    /** Told when a bitmap has loaded, or why it did not. */
    public interface LoadCallback {
        /**
         * On the Fresco path this is a copy that does not depend on the pipeline's cache; on the
         * plain path it is the decoded bitmap itself.
         */
        void onSuccess(Bitmap bitmap);

        void onFailure(Throwable throwable);
    }

    // ---- requests ----

    public static ImageRequest[] buildRequests(ImageModel model) {
        // Width and height 0 mean no resize, and no postprocessor is set.
        return buildRequests(model, 0, 0, null);
    }

    public static ImageRequest[] createImageRequests(ImageModel model) {
        return buildRequests(model);
    }

    public static ImageRequest[] buildImageRequests(ImageModel model) {
        return buildRequests(model);
    }

    /** One request per url of the model, in order; null when the model has no url. */
    public static ImageRequest[] buildRequests(ImageModel model, int width, int height, Postprocessor postprocessor) {
        // A null model or a model without urls gives null, not an empty array, so callers must
        // check for null.
        List<String> urls = urlsOf(model);
        if (urls.isEmpty()) {
            return null;
        }
        List<ImageRequest> requests = new ArrayList<>();
        for (String url : urls) {
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
            // Both sides must be positive. For example, 100 by 0 leaves the image at full size.
            if (width > 0 && height > 0) {
                builder.setResizeOptions(new ResizeOptions(width, height));
            }
            if (postprocessor != null) {
                builder.setPostprocessor(postprocessor);
            }
            requests.add(builder.build());
        }
        // Requests keep the urls' order, which later decides which one is tried first.
        return requests.toArray(new ImageRequest[0]);
    }

    /** The padding a compiled nine-patch chunk carries (left, right, top, bottom at bytes 12-27). */
    public static Rect getNinePatchPadding(byte[] chunk) {
        Rect rect = new Rect();
        // Fewer than 28 bytes gives an all-zero rect, because the last int read runs from byte 24
        // to byte 27.
        if (chunk == null || chunk.length < 28) {
            return rect;
        }
        // The chunk is read in the device's native byte order.
        ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
        rect.left = buffer.getInt(12);
        rect.right = buffer.getInt(16);
        rect.top = buffer.getInt(20);
        rect.bottom = buffer.getInt(24);
        return rect;
    }

    // ---- bitmaps without a view ----

    /** One bitmap of the model through the Fresco pipeline (see ImageModelObservable). */
    public static Observable<Bitmap> fetchImage(ImageModel model) {
        // The work is done by ImageModelObservable once something subscribes, since
        // Observable.create defers it until then.
        return Observable.create(new ImageModelObservable(model));
    }

    public static Observable<Bitmap> load(ImageModel model) {
        return fetchImage(model);
    }

    public static Observable<Bitmap> loadBitmap(ImageModel model) {
        return fetchImage(model);
    }

    /**
     * No resize is asked for.
     */
    public static void loadBitmap(ImageModel model, LoadCallback callback) {
        loadBitmap(model, 0, 0, callback);
    }

    /** Loads the first url of the model that decodes; the callback runs on the main thread. */
    public static void loadBitmap(ImageModel model, int width, int height, LoadCallback callback) {
        List<String> urls = urlsOf(model);
        // This failure reaches the callback at once on the caller's thread, unlike the other
        // outcomes, which come later on the main thread.
        if (urls.isEmpty()) {
            if (callback != null) {
                callback.onFailure(new IllegalArgumentException("no url in image model"));
            }
            return;
        }
        // On this path the callback is reached through fetchFresco and runs on the UI thread; size
        // limits apply to each request.
        if (Fresco.hasBeenInitialized()) {
            ImageRequest[] requests = buildRequests(model, width, height, null);
            fetchFresco(requests, 0, callback);
            return;
        }
        // The url list is captured before the pool runs it; decoding, including any network fetch,
        // stays off the caller's thread.
        FETCHER.execute(() -> {
            Bitmap bitmap = decodeFirst(urls);
            MAIN.post(() -> {
                // Without a callback the decoded bitmap is simply dropped, because this path has
                // no view to show it in.
                if (callback == null) {
                    return;
                }
                if (bitmap != null) {
                    callback.onSuccess(bitmap);
                } else {
                    callback.onFailure(new IllegalStateException("No bitmap loaded for " + urls));
                }
            });
        });
    }

    /**
     * A drawable of the model at once: from Fresco's memory cache when it is there, else decoded
     * now (the caller is off the main thread and keeps it in DrawableCache).
     */
    public static Drawable loadDrawable(ImageModel model, boolean decodeNow) {
        List<String> urls = urlsOf(model);
        if (urls.isEmpty()) {
            return null;
        }
        if (Fresco.hasBeenInitialized()) {
            // Only Fresco's bitmap memory cache is asked, url by url; nothing is fetched from disk
            // or network here.
            for (String url : urls) {
                DataSource<CloseableReference<CloseableImage>> source =
                        Fresco.getImagePipeline().fetchImageFromBitmapCache(ImageRequest.fromUri(url), null);
                // A null result means this url is not in memory, and the next url is tried.
                CloseableReference<CloseableImage> ref = source.getResult();
                try {
                    if (ref != null && ref.get() instanceof CloseableBitmap) {
                        Bitmap bitmap = ((CloseableBitmap) ref.get()).getUnderlyingBitmap();
                        // The bitmap is copied, so the drawable stays usable after the cache
                        // reference is closed below.
                        return new BitmapDrawable(null, bitmap.copy(bitmap.getConfig(), false));
                    }
                } finally {
                    // Runs on every iteration, including the one that returns, so no cache
                    // reference is held after the method ends.
                    CloseableReference.closeSafely(ref);
                    source.close();
                }
            }
        }
        // Without decodeNow only a memory-cache hit can give a drawable.
        if (!decodeNow) {
            return null;
        }
        // Blocks the calling thread while decoding, possibly over the network for up to the
        // connection timeouts of each url.
        Bitmap bitmap = decodeFirst(urls);
        return bitmap == null ? null : new BitmapDrawable(null, bitmap);
    }

    // ---- into a view ----

    public static void loadImage(ImageView view, ImageModel model) {
        // Placeholder 0 means none is set and the view keeps what it shows until the new image
        // arrives.
        display(view, urlsOf(model), 0, 0, 0, null, null);
    }

    public static void loadImage(ImageView view, ImageModel model, int placeholder) {
        display(view, urlsOf(model), 0, 0, placeholder, null, null);
    }

    public static void loadImage(ImageView view, ImageModel model, int width, int height) {
        display(view, urlsOf(model), width, height, 0, null, null);
    }

    public static void loadImage(ImageView view, ImageModel model, int width, int height, int placeholder) {
        display(view, urlsOf(model), width, height, placeholder, null, null);
    }

    public static void loadImage(ImageView view, ImageModel model, Postprocessor postprocessor) {
        display(view, urlsOf(model), 0, 0, 0, postprocessor, null);
    }

    public static void loadImage(ImageView view, ImageModel model, LoadCallback callback) {
        display(view, urlsOf(model), 0, 0, 0, null, callback);
    }

    /** An avatar with a ring: the ring's colour and width go on a Drawee view's rounding. */
    public static void loadImage(ImageView view, ImageModel model, int placeholder, int borderColor, float borderWidth, LoadCallback callback) {
        // The ring applies only to a Drawee view with a GenericDraweeHierarchy; on a plain
        // ImageView the colour and width are ignored.
        if (view instanceof DraweeView && ((DraweeView<?>) view).hasHierarchy()
                && ((DraweeView<?>) view).getHierarchy() instanceof GenericDraweeHierarchy) {
            GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) ((DraweeView<?>) view).getHierarchy();
            com.facebook.drawee.generic.RoundingParams rounding = hierarchy.getRoundingParams();
            if (rounding == null) {
                // With no rounding set yet the avatar becomes a circle, and an existing rounding
                // keeps its shape with the border added.
                rounding = com.facebook.drawee.generic.RoundingParams.asCircle();
            }
            hierarchy.setRoundingParams(rounding.setBorder(borderColor, borderWidth));
        }
        display(view, urlsOf(model), 0, 0, placeholder, null, callback);
    }

    public static void loadImage(ImageView view, String url) {
        // A null url becomes an empty list, so the placeholder is shown and any callback fails.
        display(view, url == null ? Collections.emptyList() : Collections.singletonList(url), 0, 0, 0, null, null);
    }

    public static void loadImage(ImageView view, String url, int placeholder) {
        display(view, url == null ? Collections.emptyList() : Collections.singletonList(url), 0, 0, placeholder, null, null);
    }

    public static void loadImage(ImageView view, String url, Postprocessor postprocessor) {
        display(view, url == null ? Collections.emptyList() : Collections.singletonList(url), 0, 0, 0, postprocessor, null);
    }

    /** The uri first, then the other urls of the same image. */
    public static void loadImage(ImageView view, String uri, List<String> urls, int placeholder) {
        // The uri comes first, and empty or repeated urls are dropped. For example, uri "a" with
        // urls ["a", "b", ""] gives ["a", "b"].
        List<String> all = new ArrayList<>();
        if (!TextUtils.isEmpty(uri)) {
            all.add(uri);
        }
        if (urls != null) {
            for (String url : urls) {
                if (!TextUtils.isEmpty(url) && !all.contains(url)) {
                    all.add(url);
                }
            }
        }
        display(view, all, 0, 0, placeholder, null, null);
    }

    public static void loadImage(ImageView view, int resId) {
        loadResource(view, resId);
    }

    public static void load(ImageView view, ImageModel model) {
        loadImage(view, model);
    }

    public static void load(ImageView view, ImageModel model, int placeholder) {
        loadImage(view, model, placeholder);
    }

    public static void load(ImageView view, ImageModel model, int width, int height, int placeholder) {
        loadImage(view, model, width, height, placeholder);
    }

    public static void load(ImageView view, String url) {
        loadImage(view, url);
    }

    public static void bindImage(ImageView view, ImageModel model) {
        loadImage(view, model);
    }

    public static void bindImage(ImageView view, ImageModel model, int placeholder) {
        loadImage(view, model, placeholder);
    }

    public static void bindImage(ImageView view, String url) {
        loadImage(view, url);
    }

    public static void bindImageWithPlaceholder(ImageView view, ImageModel model, int width, int height, int placeholder) {
        loadImage(view, model, width, height, placeholder);
    }

    public static void bindImageWithCallback(ImageView view, ImageModel model, LoadCallback callback) {
        loadImage(view, model, callback);
    }

    public static void loadImageWithCallback(ImageView view, ImageModel model, LoadCallback callback) {
        loadImage(view, model, callback);
    }

    public static void loadAvatar(ImageView view, ImageModel model) {
        loadImage(view, model);
    }

    public static void loadAvatar(ImageView view, ImageModel model, int placeholder) {
        loadImage(view, model, placeholder);
    }

    public static void bindAvatar(ImageView view, ImageModel model) {
        loadImage(view, model);
    }

    public static void loadIcon(ImageView view, ImageModel model, int width, int height, int placeholder) {
        loadImage(view, model, width, height, placeholder);
    }

    public static void loadImageWithSize(ImageView view, ImageModel model, int width, int height, int placeholder) {
        loadImage(view, model, width, height, placeholder);
    }

    public static void loadImageModel(ImageView view, ImageModel model, int width, int height, int placeholder) {
        loadImage(view, model, width, height, placeholder);
    }

    public static void loadImageWithPlaceholder(ImageView view, ImageModel model, int placeholder) {
        loadImage(view, model, placeholder);
    }

    /** Same image without the memory cache: each url is asked for again. */
    public static void loadNoCacheDataImage(ImageView view, ImageModel model, int placeholder) {
        // Each url is taken out of Fresco's memory cache, so the load below must go back to disk
        // or network.
        if (Fresco.hasBeenInitialized()) {
            for (String url : urlsOf(model)) {
                Fresco.getImagePipeline().evictFromMemoryCache(Uri.parse(url));
            }
        }
        loadImage(view, model, placeholder);
    }

    public static void loadWithPostprocessor(ImageView view, ImageModel model, Postprocessor postprocessor) {
        loadImage(view, model, postprocessor);
    }

    public static void loadPlaceholder(ImageView view, int resId) {
        loadResource(view, resId);
    }

    public static void loadImageResource(ImageView view, int resId) {
        loadResource(view, resId);
    }

    /** A drawable resource of the app, shown at once; a pending load for the view is dropped. */
    public static void loadResource(ImageView view, int resId) {
        if (view == null) {
            return;
        }
        // A plain load still in flight for this view is forgotten, so its late result cannot
        // replace the resource.
        PENDING.remove(view);
        // The Drawee controller is detached for the same reason: its request must not draw over
        // the resource.
        if (view instanceof DraweeView) {
            ((DraweeView<?>) view).setController(null);
        }
        // Resource id 0 clears the view instead of showing a resource.
        if (resId != 0) {
            view.setImageResource(resId);
        } else {
            view.setImageDrawable(null);
        }
    }

    // ---- the work ----

    static List<String> urlsOf(ImageModel model) {
        // A null model gives an immutable empty list, while a real model gives a new list the
        // caller may change.
        if (model == null) {
            return Collections.emptyList();
        }
        List<String> urls = new ArrayList<>();
        if (model.getUrls() != null) {
            for (String url : model.getUrls()) {
                if (!TextUtils.isEmpty(url)) {
                    urls.add(url);
                }
            }
        }
        // The uri is used only when no url is usable and it contains "://"; a bare key without a
        // scheme is ignored.
        if (urls.isEmpty() && !TextUtils.isEmpty(model.getUri()) && model.getUri().contains("://")) {
            urls.add(model.getUri());
        }
        return urls;
    }

    private static void display(ImageView view, List<String> urls, int width, int height, int placeholder,
                                Postprocessor postprocessor, LoadCallback callback) {
        if (view == null) {
            return;
        }
        // Both are needed: a Drawee view while Fresco is not set up takes the plain path below.
        if (view instanceof DraweeView && Fresco.hasBeenInitialized()) {
            DraweeView<?> drawee = (DraweeView<?>) view;
            // The placeholder is set only on a GenericDraweeHierarchy; 0 leaves the existing
            // placeholder in place.
            if (placeholder != 0 && drawee.hasHierarchy() && drawee.getHierarchy() instanceof GenericDraweeHierarchy) {
                ((GenericDraweeHierarchy) drawee.getHierarchy()).setPlaceholderImage(placeholder);
            }
            // The urls are wrapped in a new model so buildRequests can be reused; an empty list
            // gives null.
            ImageRequest[] requests = buildRequests(urls.isEmpty() ? null : new ImageModel("", urls), width, height, postprocessor);
            if (requests == null) {
                // Detaching the controller stops the view from keeping an earlier image's request.
                drawee.setController(null);
                if (callback != null) {
                    callback.onFailure(new IllegalArgumentException("no url"));
                }
                return;
            }
            // Reusing the old controller lets Fresco update the view in place, and the requests
            // are tried in order until one gives an image.
            drawee.setController(Fresco.newDraweeControllerBuilder()
                    .setOldController(drawee.getController())
                    .setFirstAvailableImageRequests(requests)
                    .setAutoPlayAnimations(true)
                    .build());
            // The callback gets its own pipeline fetch of the same requests, separate from the one
            // the controller makes for the view.
            if (callback != null) {
                fetchFresco(requests, 0, callback);
            }
            return;
        }
        // On the plain path the placeholder shows at once, before the fetch starts.
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        if (urls.isEmpty()) {
            // An older pending load for this view is dropped, so it cannot land over the
            // placeholder.
            PENDING.remove(view);
            if (callback != null) {
                callback.onFailure(new IllegalArgumentException("no url"));
            }
            return;
        }
        // A new list object is used so the identity check below can tell this call apart from a
        // later one with equal urls.
        List<String> wanted = new ArrayList<>(urls);
        PENDING.put(view, wanted);
        FETCHER.execute(() -> {
            Bitmap bitmap = decodeFirst(wanted);
            MAIN.post(() -> {
                // Compared by reference: if display or loadResource ran again on this view, its
                // entry changed or is gone and this result is dropped. For example, call A then
                // call B, with A's decode finishing last: A is thrown away.
                if (PENDING.get(view) != wanted) {
                    return;
                }
                // Cleared before the view is touched, so a finished load leaves no entry behind.
                PENDING.remove(view);
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                    if (callback != null) {
                        callback.onSuccess(bitmap);
                    }
                } else if (callback != null) {
                    callback.onFailure(new IllegalStateException("No bitmap loaded for " + wanted));
                }
            });
        });
    }

    private static void fetchFresco(ImageRequest[] requests, int index, LoadCallback callback) {
        // Running past the last request (or having none) is the one point of failure, so the
        // callback fails at most once per call.
        if (requests == null || index >= requests.length) {
            if (callback != null) {
                callback.onFailure(new IllegalStateException("No bitmap loaded"));
            }
            return;
        }
        // Results are handled on the UI thread, so the callback and the next request's
        // subscription both start there.
        Fresco.getImagePipeline().fetchDecodedImage(requests[index], null).subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap == null) {
                    // A null bitmap counts as a failure, and the next request is tried.
                    fetchFresco(requests, index + 1, callback);
                } else if (callback != null) {
                    // Copied because the pipeline's bitmap is not to be kept after this call
                    // returns.
                    callback.onSuccess(bitmap.copy(bitmap.getConfig(), false));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // A failed request moves on to the next one rather than failing the callback.
                fetchFresco(requests, index + 1, callback);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /** The first url that gives a bitmap: file, content/android resource or http(s). */
    static Bitmap decodeFirst(List<String> urls) {
        // Urls are tried one after another, and the first bitmap wins.
        for (String url : urls) {
            try {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                Bitmap bitmap = null;
                // A string with no scheme is read as a file path; a "file" uri uses its path part.
                if (scheme == null || "file".equals(scheme)) {
                    bitmap = BitmapFactory.decodeFile(scheme == null ? url : uri.getPath());
                } else if ("http".equals(scheme) || "https".equals(scheme)) {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // The stream is closed and the connection disconnected whether decoding works
                    // or throws.
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        connection.disconnect();
                    }
                }
                // Any other scheme, or data that does not decode, leaves bitmap null and the loop
                // goes on to the next url.
                if (bitmap != null) {
                    return bitmap;
                }
            } catch (Exception ignored) {
                // the next url of the same image is tried
            }
        }
        // Null when every url fails or the list is empty.
        return null;
    }
}
