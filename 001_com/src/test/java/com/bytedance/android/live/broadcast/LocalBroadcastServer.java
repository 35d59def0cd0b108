package com.bytedance.android.live.broadcast;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.retrofit2.Retrofit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;

import localserver.OpenPlatformServer;
import okhttp3.OkHttpClient;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

/**
 * A test rule: the live SDK's requests go to the local server and their Rx steps run in place;
 * activity() is a host activity with the host's context handed to the SDK. The broadcast module's
 * DNS optimizer is stopped before and after.
 */
public final class LocalBroadcastServer extends ExternalResource {
    public OpenPlatformServer server;
    /** The activities opened, closed after the test so that no screen's timer runs on into later tests. */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    @Override
    protected void before() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        server = OpenPlatformServer.start();
        stopDnsOptimizer();
        Field instance = ApiServiceProvider.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The shared song loader's downloaders keep the storage folder of the test that made them; each test has its own.
        Field downloaders = com.bytedance.android.live.broadcast.music.LoadHelper.class.getDeclaredField("downloaders");
        downloaders.setAccessible(true);
        downloaders.set(com.bytedance.android.live.broadcast.music.LoadHelper.instance, downloaders.get(new com.bytedance.android.live.broadcast.music.LoadHelper()));
        ApiServiceProvider.hostConfig = () -> new Retrofit.Builder().baseUrl(server.getBaseUrl() + "/")
                .client(new OkHttpClient()).build();
    }

    @Override
    protected void after() {
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            try {
                if (!controller.get().isDestroyed()) {
                    controller.pause().stop().destroy();
                }
            } catch (IllegalStateException alreadyGone) {
                // a dialog that the test dismissed by hand: the screen is closed all the same
            }
        }
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        ServiceManager.registerService(IHostContext.class, null);
        ServiceManager.registerService(com.bytedance.android.live.broadcast.api.IBroadcastService.class, null);
        ServiceManager.registerService(com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteApi.class, null);
        LiveBroadcastContext.inst().setKtvMode(false);
        stopDnsOptimizer();
    }

    /** The module's DNS optimizer, which its start sets up once, stopped for the next start. */
    private static void stopDnsOptimizer() {
        if (LiveService.getInstance().dnsOptimizer != null) {
            LiveService.getInstance().dnsOptimizer.stop();
            LiveService.getInstance().dnsOptimizer = null;
        }
    }

    public FragmentActivity activity() {
        org.robolectric.android.controller.ActivityController<FragmentActivity> controller =
                Robolectric.buildActivity(FragmentActivity.class);
        opened.add(controller);
        return hosted(controller.setup().get());
    }

    /** The host's AppCompat activity (an AppCompat theme), as the host's sticker panel needs. */
    public androidx.appcompat.app.AppCompatActivity appCompatActivity() {
        org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> controller =
                Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        opened.add(controller);
        return hosted(controller.setup().get());
    }

    private <T extends FragmentActivity> T hosted(T activity) {
        // The host starts Fresco before any live screen shows an image.
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(activity.getApplication(), null, null, false);
        }
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(activity.getApplication()));
        return activity;
    }
}
