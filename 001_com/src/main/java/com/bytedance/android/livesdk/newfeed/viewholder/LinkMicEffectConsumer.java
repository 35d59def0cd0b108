/*
 * Rx consumer for a room response that checks whether the room's link-mic battle, with its penalty
 * period, is still running at the response's server time, and if so prepares an animation asset
 * for the preview. The asset id comes from settings. The asset is looked up in the gift service's
 * assets manager, must exist and have resource type 6, and is then downloaded with a
 * PreviewAnimationLoader for the holder as its listener. Patch proxies can take over each stage.
 */
package com.bytedance.android.livesdk.newfeed.viewholder;

import com.bytedance.android.live.core.resources.AssetsModel;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.network.response.DataResponse;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.analytics.AssetLogger;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.gift.platform.business.effect.assets.AssetsManager;
import com.bytedance.android.livesdkapi.depend.model.live.LinkMicInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

public final class LinkMicEffectConsumer implements Consumer<Object> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final LargePreviewLiveViewHolder holder;

  LinkMicEffectConsumer(LargePreviewLiveViewHolder holder) {
    this.holder = holder;
  }

  @Override public void accept(final Object input) {
    // Starts true; only the expiry check or a patch result clears it.
    boolean inBattle = true;
    if (PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 35822).isSupported) {
      return;
    }
    DataResponse response = (DataResponse) input;
    if (!PatchProxy.proxy(new Object[]{response}, holder, LargePreviewLiveViewHolder.changeQuickRedirect, false, 35845).isSupported
        && response != null && response.data != null) {
      LinkMicInfo linkMicInfo = ((Room) response.data).getLinkMicInfo();
      if (linkMicInfo != null) {
        // Assumes the response carries extra; its now value is the reference time for the check.
        long now = response.extra.now;
        Long nowValue = new Long(now);
        PatchProxyResult battleResult = PatchProxy.proxy(new Object[]{linkMicInfo, nowValue}, holder, LargePreviewLiveViewHolder.changeQuickRedirect, false, 35840);
        // Stays 0 when the asset id map setting is absent.
        long assetId = 0L;
        // Without a patch, duration and the penalty setting are scaled by 1000 to match the unit
        // of startTime and now. Example: startTime 10000, now 80000, duration 60 and penalty 5
        // give 10000 - 80000 + 60000 + 5000 = -5000, which is below 0, so inBattle becomes false;
        // missing battle settings or a duration of 0 also end it.
        if (battleResult.isSupported) {
          inBattle = (Boolean) battleResult.result;
        } else if (linkMicInfo == null || linkMicInfo.battleSettings == null || linkMicInfo.battleSettings.duration <= 0
            || linkMicInfo.battleSettings.startTime - now + linkMicInfo.battleSettings.duration * 1000
            + LiveConfigSettingKeys.PK_PENALTY_TIME.getValue().intValue() * 1000 < 0L) {
          // battle and penalty time are over
          inBattle = false;
        }
        if (inBattle) {
          if (!PatchProxy.proxy(new Object[0], holder, LargePreviewLiveViewHolder.changeQuickRedirect, false, 35847).isSupported) {
            PreviewAnimationLoader listener = new PreviewAnimationLoader(holder);
            if (LiveSettingKeys.ASSET_ANIM_ID_MAP.getValue() != null) {
              assetId = LiveSettingKeys.ASSET_ANIM_ID_MAP.getValue().linkMicAssetId;
            }
            AssetsManager assetsManager = ServiceManager.getService(IGiftService.class).getAssetsManager();
            // Without an assets manager, nothing is logged or downloaded.
            if (assetsManager != null) {
              AssetsModel model = assetsManager.getAssetsModel(assetId);
              // An unknown asset id is logged and nothing is downloaded.
              if (model == null) {
                AssetLogger.logAsset("\u8d44\u6e90\u5217\u8868\u4e2d\u627e\u4e0d\u5230\u8fd9\u4e2a\u8fdb\u573a\u7279\u6548",
                    String.valueOf(assetId));
                return;
              }
              // Only resource type 6 is accepted; other types are logged and skipped.
              if (model.getResourceType() != 6) {
                AssetLogger.logAsset("\u83b7\u53d6\u5230\u7684\u7279\u6548\u8d44\u6e90\u4e0d\u662f\u8fdb\u573awebp\u7279\u6548",
                    String.valueOf(assetId));
                return;
              }
              assetsManager.downloadAssets(assetId, listener, 4);
            }
          }
        }
      }
    }
  }
}
