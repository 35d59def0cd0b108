package com.bytedance.android.livesdk;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.HostServiceProvider;
import com.bytedance.android.livehostapi.IHostService;
import com.bytedance.android.livesdkapi.LinkRouterLocator;
import com.bytedance.android.livesdkapi.service.LinkRouter;
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/** The live SDK's view of its host: the host's services and the live service it registered. */
public final class TTLiveSDKContext {
    private TTLiveSDKContext() {
    }

    public static IHostService getHostService() {
        return HostServiceProvider.getInstance();
    }

    public static LinkRouter getLiveService() {
        return LinkRouterLocator.getLiveService();
    }

    public static <T> T getService(Class<T> cls) {
        return ServiceManager.getService(cls);
    }

    /**
     * The SDK's gift resources: the gifts the last gift list sync kept on disk are read in (off the
     * caller's thread), so that the room's gift messages resolve before the first sync answers.
     */
    public static void initGiftResource() {
        Observable.create(GiftResourceSubscriber.INSTANCE).subscribeOn(Schedulers.io())
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }

    public static void _lambda$initGiftResource$0$TTLiveSDKContext(ObservableEmitter emitter) {
        GiftManager.inst().loadLocal();
        emitter.onComplete();
    }
}
