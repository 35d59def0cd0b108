/*
 * Subscription logic for the Single that GiftEffectLoader runs on the IO scheduler. It turns the
 * effect-set string from a finished download into a parsed JSONObject, which then goes to
 * LotteryAnimationConsumer.
 */
package com.bytedance.android.live.liveinteract.plantform.effect;

import com.bytedance.android.live.core.utils.FileUtils2;
import com.bytedance.android.livehostapi.HostServiceProvider;
import com.bytedance.android.livesdk.utils.EffectSetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;

import org.json.JSONObject;

public final class EffectJsonSubscriber implements SingleOnSubscribe {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Effect-set string from the download callback; EffectSetUtils parses it to find the local
     * file.
     */
    private final String assetKey;

    // Reads the downloaded effect's file and emits its content as JSON.
    @Override // io.reactivex.SingleOnSubscribe
    public final void subscribe(SingleEmitter singleEmitter) throws Exception {
        if (PatchProxy.proxy(new Object[]{singleEmitter}, this, changeQuickRedirect, false, 13576).isSupported) {
            return;
        }
        String assetKey = this.assetKey;
        String filePath = null;
        // This inner check reuses GiftEffectLoader's redirect field rather than this class's. If
        // it reports support, this method emits nothing itself.
        if (!PatchProxy.proxy(new Object[]{assetKey, singleEmitter}, null, GiftEffectLoader.changeQuickRedirect, true, 13580).isSupported) {
            EffectSetUtils.EffectSet effectSet = EffectSetUtils.parse(assetKey);
            if (effectSet != null) {
                filePath = effectSet.getFilePath(HostServiceProvider.getContext());
            }
            // A null path from an unparsable effect set, a failed read or invalid JSON throws
            // here. Single.create passes an exception thrown in subscribe to onError, which
            // reaches RxUtils' error consumer.
            singleEmitter.onSuccess(new JSONObject(FileUtils2.readFileToString(new File(filePath))));
        }
    }

    EffectJsonSubscriber(String str) {
        this.assetKey = str;
    }
}
