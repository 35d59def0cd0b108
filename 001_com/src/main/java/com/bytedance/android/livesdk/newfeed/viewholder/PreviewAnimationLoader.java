/*
 * Asset-load listener that feeds an animation to a LargePreviewLiveViewHolder's preview image. On
 * load it resolves the named asset to a local file and passes a file Uri to showPreviewImage. When
 * no path results, or loading fails, it passes the bundled pk_animation.webp asset instead, so the
 * holder always gets an image.
 */
package com.bytedance.android.livesdk.newfeed.viewholder;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.gift.platform.business.effect.assets.AssetLoadListener;
import com.bytedance.android.livesdk.utils.AssetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PreviewAnimationLoader extends AssetLoadListener {
    public static ChangeQuickRedirect patchRedirect;

    /*package*/ final LargePreviewLiveViewHolder holder;

    PreviewAnimationLoader(LargePreviewLiveViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onLoaded(long id, String assetName) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{id, assetName}, this,
                patchRedirect, false, 35827).isSupported) {
            return;
        }
        // Stays null when AssetUtils has no entry for the name, which sends the call to the
        // bundled fallback.
        String filePath = null;
        AssetUtils.AssetFile assetFile = AssetUtils.getAsset(assetName);
        if (assetFile != null) {
            filePath = assetFile.getFilePath(ResourceUtils.getAppContext());
        }

        if (!TextUtils.isEmpty(filePath)) {
            // Builds a file-scheme Uri from the resolved path so Fresco loads it from disk.
            final Uri uri = new Uri.Builder()
                    .scheme("file")
                    .path(filePath)
                    .build();
            holder.showPreviewImage(uri);
        } else {
            holder.showPreviewImage(Uri.parse("asset://com.ss.android.ies.live.sdk/pk_animation.webp"));
        }
    }

    @Override
    public final void onError(Throwable ex) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{ex}, this, patchRedirect, false,
                35826).isSupported) {
            return;
        }
        holder.showPreviewImage(Uri.parse("asset://com.ss.android.ies.live.sdk/pk_animation.webp"));
    }
}
