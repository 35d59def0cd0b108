/*
 * A flatMap-style step in the treasure loading chain. It receives the loaded reward animation
 * paired with its resource info, applies it to the dialog's reward view and sets rewardShown. It
 * then returns a new Single that loads the progress animation from the same source. The reward
 * flag is one of three that TreasureLottieReadyConsumer requires before it shows the banner.
 */
package com.bytedance.android.livesdk.cnyc;

import com.airbnb.lottie.LottieComposition;
import com.bytedance.android.livesdk.zipresource.ResourceInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.Pair;

/**
 * 将第一个lottie设置到视图上，然后加载进度lottie
 */
public final class TreasureLottieLoadFunction implements Function<Pair<LottieComposition, ResourceInfo>, SingleSource<Pair<LottieComposition, ResourceInfo>>> {
    public static ChangeQuickRedirect patchRedirect;
    private final CNYCTreasureDialog dialog;
    /**
     * The resource source is kept so the progress animation can be loaded from it after the reward
     * animation is applied.
     */
    private final Single source;
    TreasureLottieLoadFunction(CNYCTreasureDialog dialog,Single source) {
        this.dialog = dialog;
        this.source = source;
    }
    @Override
    public final SingleSource<Pair<LottieComposition, ResourceInfo>> apply(Pair<LottieComposition, ResourceInfo> t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{t}, this, patchRedirect, false, 26675);
        if (proxy.isSupported) {
            return (SingleSource) proxy.result;
        }
        PatchProxyResult dialogProxy = PatchProxy.proxy(new Object[]{this.source, t}, this.dialog, CNYCTreasureDialog.changeQuickRedirect, false, 26693);
        if (dialogProxy.isSupported) {
            return (SingleSource) dialogProxy.result;
        }
        // A null pair or a missing reward view skips applying and leaves rewardShown unset, but
        // the progress load below still runs.
        if (!PatchProxy.proxy(new Object[]{t}, this.dialog, CNYCTreasureDialog.changeQuickRedirect, false, 26702).isSupported && t != null && this.dialog.rewardAnimView != null) {
            this.dialog.rewardShown = true;
            LottieViewLoader.applyComposition(t.component2(), t.component1(), this.dialog.rewardAnimView);
        }
        // Returning the next Single chains the progress load, so its result reaches the next
        // subscriber only after this step has run.
        return LottieViewLoader.loadComposition(this.dialog.getContext(), this.source, LoadState.PROGRESS);
    }
}
