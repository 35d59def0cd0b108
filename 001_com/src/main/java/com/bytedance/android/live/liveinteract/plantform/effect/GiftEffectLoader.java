/*
 * Plays a gift's lottery animation in a LottieAnimationView. It asks the gift service's assets
 * manager to download the effect for the given id, then reads the effect JSON off the main thread
 * and hands it to the Lottie play service. The whole pipeline is bound to the LifecycleOwner, so
 * it is disposed when that lifecycle ends.
 */
package com.bytedance.android.live.liveinteract.plantform.effect;

import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.gift.platform.business.effect.assets.AssetsDownloadListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class GiftEffectLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void playGiftEffect(long j, LottieAnimationView lottieAnimationView, final LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{new Long(j), lottieAnimationView, lifecycleOwner}, null, changeQuickRedirect, true, 13581).isSupported) {
            return;
        }
        // The listener captures the view and the owner. Its onFailed is empty, so a failed
        // download leaves the view as it was.
        AssetsDownloadListener listener = new AssetsDownloadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.bytedance.android.livesdk.gift.platform.business.effect.assets.AssetsDownloadListener
            public final void onSuccess(long j, String effectSet) {
                // The file is read on the IO scheduler and the result is delivered on the main
                // thread, where Android views must be updated. AutoDispose cancels the work when
                // the owner's lifecycle ends, and errors go to the shared RxUtils error consumer.
                if (!PatchProxy.proxy(new Object[]{new Long(j), effectSet}, this, changeQuickRedirect, false, 13578).isSupported) {
                    ((AutoDisposeSingle) Single.create(new EffectJsonSubscriber(effectSet)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.bind(lifecycleOwner))).subscribe(new LotteryAnimationConsumer(lottieAnimationView), RxUtils.getErrorConsumer());
                }
            }

            @Override // com.bytedance.android.livesdk.gift.platform.business.effect.assets.AssetsDownloadListener
            public final void onFailed(Throwable th) {
            }
        };
        // Starts the download, and the listener receives the effect-set string once the assets
        // manager reports success.
        ServiceManager.getService(IGiftService.class).getAssetsManager().downloadAssets(j, listener, 2);
    }
}
