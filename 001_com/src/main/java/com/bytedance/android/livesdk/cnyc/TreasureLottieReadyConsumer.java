/*
 * Final success step of the treasure loading chain. It applies the loaded progress animation to
 * the dialog's progress view. Once the progress, particle and reward flags are all true, it shows
 * the banner, attaches the tap listener and starts an 11-tick countdown. Ticks pass through
 * TreasureCountdownMapper into TreasureCountdownConsumer, and on completion
 * TreasureRedPacketAction dismisses the dialog. The timer's disposable is stored on the dialog so
 * that TreasureErrorConsumer can stop it.
 */
package com.bytedance.android.livesdk.cnyc;

import android.view.View;

import com.airbnb.lottie.LottieComposition;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeHelper;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.livesdk.zipresource.ResourceInfo;
import io.reactivex.Observable;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;

/**
 * CNYCTreasureDialog的进度lottie加载完毕之后的回调，全部就绪后显示横幅并开始倒计时
 */
public final class TreasureLottieReadyConsumer implements Consumer<Pair<LottieComposition, ResourceInfo>> {
    public static ChangeQuickRedirect patchRedirect;
    private final CNYCTreasureDialog dialog;
    TreasureLottieReadyConsumer(CNYCTreasureDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void accept(Pair<LottieComposition, ResourceInfo> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 26676).isSupported) {
            return;
        }
        CNYCTreasureDialog dialog = this.dialog;
        if (!PatchProxy.proxy(new Object[]{data}, dialog, CNYCTreasureDialog.changeQuickRedirect, false, 26690).isSupported && data != null) {
            // Without a progress view there is nothing to show, so the flag stays unset and this
            // call never reveals the banner.
            if (dialog.progressAnimView == null) {
                return;
            }
            dialog.progressShown = true;
            LottieViewLoader.applyComposition(data.component2(), data.component1(), dialog.progressAnimView);
            // The banner opens only when all three animations have been applied. If any flag is
            // false, the view stays as it was and no countdown starts.
            if (!PatchProxy.proxy(new Object[0], dialog, CNYCTreasureDialog.changeQuickRedirect, false, 26688).isSupported
                    && dialog.progressShown && dialog.particleShown && dialog.rewardShown) {
                UIUtils.setViewVisibility(dialog.rootView, View.VISIBLE);
                // The inner hook guards the start step: revealing the banner, wiring taps and
                // launching the countdown. The countdown's zero-delay interval shows its first
                // value at once, and its completion after the tenth second runs the dismiss
                // action.
                if (!PatchProxy.proxy(new Object[0], dialog, CNYCTreasureDialog.changeQuickRedirect, false, 26699).isSupported) {
                    UIUtils.setViewVisibility(dialog.rootView, View.VISIBLE);
                    // A new TreasureBannerClickListener is attached as the banner becomes visible;
                    // that listener later clears itself once the tap limit is reached.
                    UIUtils.setClickListener(true, dialog.actionButton, new TreasureBannerClickListener(dialog));
                    // 11 次计时，对应 10 到 0 秒
                    dialog.timerDisposable = ((AutoDisposeObservable) Observable.interval(0L, 1L, TimeUnit.SECONDS).take(11L).map(TreasureCountdownMapper.INSTANCE)
                            .compose(RxUtils.createSubject()).as(AutoDisposeHelper.bind(dialog)))
                            .subscribe(new TreasureCountdownConsumer(dialog), RxUtils.getErrorConsumer(), new TreasureRedPacketAction(dialog));
                }
            }
        }
    }
}
