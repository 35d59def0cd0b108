package com.bytedance.android.livesdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.gift.platform.business.effect.assets.AssetsDownloadListener;
import com.bytedance.android.livesdk.zipresource.ResourceInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function0;

/**
 * Loads animation assets: an asset's folder, downloaded by the gift service's assets manager; one
 * part of it (its subfolder: a Lottie "data.json" with the bitmaps of its "images" folder); and the
 * Lottie composition of that part. Also an asset already on this device by its folder, and an image
 * by its URL (fetched once, kept for later loads).
 */
public final class AssetLoader {
    /** The type the assets manager is asked for, as the lottie animation widgets ask it. */
    static final int ASSET_TYPE = 4;

    private static final Map<String, Single<Bitmap>> IMAGES = new ConcurrentHashMap<>();

    private AssetLoader() {
    }

    /** The asset folder at the path the provider gives, when it holds files. */
    public static Single<String> loadPath(Function0<String> pathProvider) {
        return Single.fromCallable(() -> {
            String path = pathProvider.invoke();
            String[] files = path == null ? null : new File(path).list();
            if (files == null || files.length == 0) {
                throw new IOException("no asset at " + path);
            }
            return path;
        }).subscribeOn(Schedulers.io());
    }

    /** Starts fetching the image at url, so that a later load finds it. */
    public static void preload(String url) {
        load(url).subscribe(bitmap -> {
        }, error -> {
        });
    }

    /** The image at url as the bitmap its caller names, fetched once; a failed fetch is tried again next time. */
    @SuppressWarnings("unchecked")
    public static <T> Single<T> load(String url) {
        Single<Bitmap> image = IMAGES.computeIfAbsent(url, key -> Single.<Bitmap>create(emitter ->
                ImageLoader.loadBitmap(new ImageModel(key, Collections.singletonList(key)), new ImageLoader.LoadCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        emitter.onSuccess(bitmap);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        IMAGES.remove(key);
                        emitter.tryOnError(throwable);
                    }
                })).cache());
        return (Single<T>) image;
    }

    /** The local folder of the asset whose id the provider gives, downloaded when first asked. */
    public static Single<String> fetchResource(Function0<Long> idProvider) {
        return Single.<String>create(emitter -> {
            long id = idProvider.invoke();
            ServiceManager.getService(IGiftService.class).getAssetsManager().loadAssets(id, new AssetsDownloadListener() {
                @Override
                public void onSuccess(long assetId, String path) {
                    emitter.onSuccess(path);
                }

                @Override
                public void onFailed(Throwable error) {
                    emitter.tryOnError(error);
                }
            }, ASSET_TYPE);
        }).cache();
    }

    /** Reads the part of the asset at root that folder names: its config and its bitmaps. */
    public static Single<ResourceInfo> loadResource(String root, AssetFolder folder) {
        return Single.fromCallable(() -> {
            File dir = new File(root, folder.getSubFolder());
            File data = new File(dir, "data.json");
            if (!data.isFile()) {
                throw new IOException("no " + data);
            }
            ResourceInfo info = new ResourceInfo();
            info.name = folder.getSubFolder();
            info.path = dir.getPath();
            info.version = folder.getOrdinal();
            info.bitmaps = new HashMap<>();
            File[] images = new File(dir, "images").listFiles();
            if (images != null) {
                for (File image : images) {
                    Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
                    if (bitmap != null) {
                        info.bitmaps.put(image.getName(), bitmap);
                    }
                }
            }
            return info;
        }).subscribeOn(Schedulers.io());
    }

    /** The Lottie composition of a part read by loadResource. */
    public static Single<LottieComposition> loadComposition(Context context, ResourceInfo info) {
        return Single.fromCallable(() -> {
            try (InputStream in = new FileInputStream(new File(info.path, "data.json"))) {
                LottieResult<LottieComposition> result = LottieCompositionFactory.fromJsonInputStreamSync(in, info.path);
                if (result.getValue() == null) {
                    throw new IOException("bad composition in " + info.path, result.getException());
                }
                return result.getValue();
            }
        }).subscribeOn(Schedulers.io());
    }
}
