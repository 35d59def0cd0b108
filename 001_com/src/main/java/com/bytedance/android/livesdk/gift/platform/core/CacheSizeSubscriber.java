/*
 * Runs as the source of an RxJava Single. It measures the on-disk size of one effect asset and
 * records it in a shared AssetCacheStats. The asset id is resolved to an AssetsModel, then to a
 * ResourceBundle, then to a file path. If the file exists, its size is added to the stats and the
 * file is counted. Every subscription then records one completion, whether or not anything was
 * found.
 */
package com.bytedance.android.livesdk.gift.platform.core;

import com.bytedance.android.live.core.resources.AssetsModel;
import com.bytedance.android.livesdk.gift.platform.business.effect.assets.AssetsManagerProvider;
import com.bytedance.android.livesdk.gift.platform.business.effect.resource.AssetsResourceConverter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.ss.ugc.live.effect.resource.ResourceBundle;
import com.ss.ugc.live.effect.resource.ResourceManager;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;

public final class CacheSizeSubscriber implements SingleOnSubscribe {
    public static ChangeQuickRedirect redirect;
    private final AssetCacheStats stats;
    private final long assetId;

    public CacheSizeSubscriber(AssetCacheStats assetCacheStats, long assetId) {
        this.stats = assetCacheStats;
        this.assetId = assetId;
    }

    @Override // io.reactivex.SingleOnSubscribe
    public final void subscribe(SingleEmitter singleEmitter) {
        if (PatchProxy.proxy(new Object[]{singleEmitter}, this, redirect, false, 31139).isSupported) {
            return;
        }
        AssetCacheStats assetCacheStats = this.stats;
        long assetId = this.assetId;
        // Two further redirect checks against the stats object come before the work, and either
        // one can end the call.
        if (PatchProxy.proxy(new Object[]{Long.valueOf(assetId), singleEmitter}, assetCacheStats, AssetCacheStats.redirect, false, 31141).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{Long.valueOf(assetId)}, assetCacheStats, AssetCacheStats.redirect, false, 31146).isSupported) {
            return;
        }
        // Locking on the stats object shares the monitor used by onFileCounted, so the totals and
        // the completion count change together.
        synchronized (assetCacheStats) {
            // The id is narrowed to int for the lookup. A missing model, bundle or file still
            // counts as a completion below.
            AssetsModel model = AssetsManagerProvider.get("effects").getAssetsModel((int) assetId);
            if (model != null) {
                ResourceBundle bundle = AssetsResourceConverter.createResource(model);
                if (bundle != null) {
                    File file = new File(ResourceManager.getInstance().getPathProvider().getPath(bundle));
                    if (file.exists()) {
                        long size = assetCacheStats.measureSize(file);
                        // The size is added in whole KiB with integer division: 1500 bytes adds 1
                        // and 800 bytes adds 0.
                        assetCacheStats.totalBytes += size / 1024L;
                        assetCacheStats.fileCount++;
                    }
                }
            }
            // This runs on every path through the lock, so expectedCount should equal the number
            // of subscriptions.
            assetCacheStats.reportIfDone();
        }
    }
}
