/*
 * First flatMap step of the dialog's load chain. It takes the pair from the TREASURE load, applies
 * it to the dialog's particleView and marks particleShown, then returns the PARTICLE load on the
 * same source for the next step. Patches on this class or on the dialog can replace the returned
 * Single or skip the applying.
 */
package com.bytedance.android.livesdk.cnyc;

import com.bytedance.android.livesdk.zipresource.ResourceInfo;
import com.airbnb.lottie.LottieComposition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.Pair;

public final class TreasureFlatMapper implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CNYCTreasureDialog dialog;
    /**
     * Resource Single shared by every load in the chain.
     */
    private final Single source;

    @Override
    public final Object apply(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 26671);
        if (result.isSupported) {
            return result.result;
        }
        CNYCTreasureDialog dialog2 = this.dialog;
        Single sourceObservable = this.source;
        // component1 is the LottieComposition and component2 is its ResourceInfo, as the casts
        // below show.
        Pair it = (Pair) obj;
        PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{sourceObservable, it}, dialog2, CNYCTreasureDialog.changeQuickRedirect, false, 26692);
        if (mapResult.isSupported) {
            return (SingleSource) mapResult.result;
        }
        // Apply the loaded particle composition, then load the next animation
        if (!PatchProxy.proxy(new Object[]{it}, dialog2, CNYCTreasureDialog.changeQuickRedirect, false, 26704).isSupported && it != null && dialog2.particleView != null) {
            dialog2.particleShown = true;
            LottieViewLoader.applyComposition((ResourceInfo) it.component2(), (LottieComposition) it.component1(), dialog2.particleView);
        }
        return LottieViewLoader.loadComposition(dialog2.getContext(), sourceObservable, LoadState.PARTICLE);
    }

    TreasureFlatMapper(CNYCTreasureDialog dialog, Single single) {
        this.dialog = dialog;
        this.source = single;
    }
}
