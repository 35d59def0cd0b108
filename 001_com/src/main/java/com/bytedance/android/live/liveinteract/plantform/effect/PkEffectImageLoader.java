/*
 * Shows PK effects and plain images in Fresco SimpleDraweeViews. loadEffect chooses between a
 * direct URL and an asset id. For an asset id, loadPkEffect checks the gift assets manager's
 * catalogue, downloads a matching asset and, on success, points the view at the local file. Every
 * path builds a controller with animation autoplay, so animated images start as soon as they load.
 */
package com.bytedance.android.live.liveinteract.plantform.effect;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.android.live.core.resources.AssetsModel;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.HostServiceProvider;
import com.bytedance.android.livesdk.analytics.AssetLogger;
import com.bytedance.android.livesdk.gift.platform.business.effect.assets.AssetsDownloadListener;
import com.bytedance.android.livesdk.gift.platform.business.effect.assets.AssetsManager;
import com.bytedance.android.livesdk.utils.EffectSetUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PkEffectImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Does nothing when the assets manager is null. A missing asset, or one whose resource type is
     * not 6, is only logged with its id, and the view keeps its current content.
     */
    public static void loadPkEffect(SimpleDraweeView simpleDraweeView, long j) {
        if (PatchProxy.proxy(new Object[]{simpleDraweeView, new Long(j)}, null, changeQuickRedirect, true, 13599).isSupported) {
            return;
        }
        AssetsDownloadListener listener = new AssetsDownloadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.bytedance.android.livesdk.gift.platform.business.effect.assets.AssetsDownloadListener
            public final void onFailed(Throwable th) {
            }

            // The j parameter here shadows the outer id. The captured view is updated only when a
            // non-empty local path comes out of the effect set.
            @Override // com.bytedance.android.livesdk.gift.platform.business.effect.assets.AssetsDownloadListener
            public final void onSuccess(long j, String effectPath) {
                if (!PatchProxy.proxy(new Object[]{new Long(j), effectPath}, this, changeQuickRedirect, false, 13597).isSupported) {
                    // A null effect set leaves the path null, and TextUtils.isEmpty then skips the
                    // view update.
                    EffectSetUtils.EffectSet effectSet = EffectSetUtils.parse(effectPath);
                    String effectSetFilePath = null;
                    if (effectSet != null) {
                        effectSetFilePath = effectSet.getFilePath(HostServiceProvider.getContext());
                    }
                    if (!TextUtils.isEmpty(effectSetFilePath)) {
                        // Wraps the local path in a file-scheme URI so Fresco loads it from disk
                        // rather than the network.
                        Uri uri = new Uri.Builder().scheme("file").path(effectSetFilePath).build();
                        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
                        simpleDraweeView.setController(controller);
                    }
                }
            }
        };
        AssetsManager assetsManager = ServiceManager.getService(IGiftService.class).getAssetsManager();
        if (assetsManager != null) {
            AssetsModel assetsModel = assetsManager.getAssets(j);
            if (assetsModel == null) {
                AssetLogger.logAsset("资源列表中找不到这个PK特效", String.valueOf(j));
            } else if (assetsModel.getResourceType() != 6) {
                AssetLogger.logAsset("获取到的特效资源不是PK特效", String.valueOf(j));
            } else {
                // Reached only when the asset exists and has resource type 6. The listener above
                // handles success, and its onFailed is empty.
                assetsManager.downloadAssets(j, listener, 4);
            }
        }
    }

    /**
     * With j == 0, the URL in str is shown directly. Otherwise loadPkEffect is called for j.
     */
    public static void loadEffect(SimpleDraweeView simpleDraweeView, long j, String str) {
        if (PatchProxy.proxy(new Object[]{simpleDraweeView, new Long(j), str}, null, changeQuickRedirect, true, 13600).isSupported) {
            return;
        }
        if (j == 0) {
            Uri parse = Uri.parse(str);
            simpleDraweeView.setController(Fresco.newDraweeControllerBuilder().setUri(parse).setAutoPlayAnimations(true).build());
        } else {
            loadPkEffect(simpleDraweeView, j);
        }
    }

    /**
     * Loads any URL string straight into the view, with no asset lookup.
     */
    public static void loadImage(SimpleDraweeView simpleDraweeView, String str) {
        if (!PatchProxy.proxy(new Object[]{simpleDraweeView, str}, null, changeQuickRedirect, true, 13598).isSupported) {
            simpleDraweeView.setController(Fresco.newDraweeControllerBuilder().setUri(Uri.parse(str)).setAutoPlayAnimations(true).build());
        }
    }
}
