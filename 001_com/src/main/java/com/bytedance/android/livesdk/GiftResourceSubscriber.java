/*
 * Stateless ObservableOnSubscribe that, on each subscription, passes the emitter to a static
 * gift-resource initializer in TTLiveSDKContext. What the resulting observable emits therefore
 * depends on that method.
 */
package com.bytedance.android.livesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class GiftResourceSubscriber implements ObservableOnSubscribe {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Single shared instance; the private constructor keeps other code from creating more.
     */
    static final ObservableOnSubscribe INSTANCE = new GiftResourceSubscriber();

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) throws Exception {
        if (!PatchProxy.proxy(new Object[]{observableEmitter}, this, patchRedirect, false, 17289).isSupported) {
            TTLiveSDKContext._lambda$initGiftResource$0$TTLiveSDKContext(observableEmitter);
        }
    }

    private GiftResourceSubscriber() {
    }
}
