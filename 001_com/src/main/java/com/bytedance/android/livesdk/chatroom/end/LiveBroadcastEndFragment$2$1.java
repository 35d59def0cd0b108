package com.bytedance.android.livesdk.chatroom.end;

import android.content.Context;

import com.bytedance.android.livehostapi.foundation.IHostPlugin;
import com.bytedance.android.livehostapi.foundation.plugin.PluginResources;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Asks the host for the live resource plugin and tells how it went as one status
 * ({@link ActionResultConsumer} takes it): {@link #READY} installed and loaded, {@link #FAILED}
 * its install failed, {@link #NOT_READY} installed but not loaded.
 */
public final class LiveBroadcastEndFragment$2$1 implements ObservableOnSubscribe<Integer> {
    public static ChangeQuickRedirect redirect;
    public static final int NOT_READY = 0;
    public static final int FAILED = 1;
    public static final int READY = 2;

    public final LiveBroadcastEndFragment$2 this$1;
    private final Context context;

    LiveBroadcastEndFragment$2$1(LiveBroadcastEndFragment$2 parent, Context context) {
        this.this$1 = parent;
        this.context = context;
    }

    @Override
    public final void subscribe(ObservableEmitter<Integer> emitter) {
        PluginResources.LiveResource.checkInstall(context, "live_end", new IHostPlugin.PluginInstallListener() {
            @Override
            public void onSuccess(String packageName) {
                emitter.onNext(PluginResources.LiveResource.isInstalled() ? READY : NOT_READY);
                emitter.onComplete();
            }

            @Override
            public void onFail(String packageName) {
                emitter.onNext(FAILED);
                emitter.onComplete();
            }
        });
    }
}
