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
 * A test rule: the live SDK's requests go to the local server and their Rx steps run in place (a repeating
 * main-thread step on the main looper);
 * activity() is a host activity with the host's context handed to the SDK; the host's signed-in anchor (id 42). The broadcast module's
 * DNS optimizer is stopped before and after.
 */
public final class LocalBroadcastServer extends ExternalResource {
    public OpenPlatformServer server;
    /** The activities opened, closed after the test so that no screen's timer runs on into later tests. */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    @Override
    protected void before() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> new InPlaceMainThread());
        server = OpenPlatformServer.start();
        // the signed-in anchor, as the host hands it over, and the SDK's user service, as its start registers it
        com.bytedance.android.live.base.model.user.CurrentUser anchor = new com.bytedance.android.live.base.model.user.CurrentUser();
        anchor.setId(42);
        ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class,
                com.bytedance.android.livesdk.LiveRoomFragmentTest.user(anchor));
        ServiceManager.registerService(com.bytedance.android.live.user.UserHostService.class, new com.bytedance.android.live.user.UserHostServiceImpl());
        // the chat list's emojis: the SDK's emoji service, as its start registers it, over the host's emojis (none)
        ServiceManager.registerService(com.bytedance.android.livehostapi.business.HostResourceProvider.class,
                new com.bytedance.android.livehostapi.business.HostResourceProvider() {
                    public android.graphics.drawable.Drawable getDrawable(String name) {
                        return null;
                    }

                    public java.util.List<com.bytedance.android.live.base.model.emoji.CardItem> getItems() {
                        return new java.util.ArrayList<>();
                    }
                });
        ServiceManager.registerService(com.bytedance.android.live.emoji.api.EmojiService.class, new com.bytedance.android.live.emoji.EmojiServiceImpl());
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
        ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, null);
        ServiceManager.registerService(com.bytedance.android.live.user.UserHostService.class, null);
        ServiceManager.registerService(com.bytedance.android.live.emoji.api.EmojiService.class, null);
        ServiceManager.registerService(com.bytedance.android.livehostapi.business.HostResourceProvider.class, null);
        // the anchor's toolbar outlives the broadcast screen: its buttons go with the test
        com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars.reset();
        ServiceManager.registerService(com.bytedance.android.live.broadcast.api.IBroadcastService.class, null);
        ServiceManager.registerService(com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteApi.class, null);
        LiveBroadcastContext.inst().setKtvMode(false);
        ServiceManager.registerService(com.ss.android.ugc.aweme.live.LiveHostService.class, null);
        ServiceManager.registerService(com.bytedance.android.livesdkapi.service.LinkRouter.class, null);
        ServiceManager.registerService(com.bytedance.android.live.room.RoomService2.class, null);
        stopDnsOptimizer();
    }

    /** The host's pages that the SDK opens (the host's LiveHostService), and the SDK's live and room services, as their starts register them. */
    public void hostPages() {
        com.bytedance.livesdk.LiveSdkServices.registerService(com.ss.android.ugc.aweme.live.LiveHostService.class,
                new com.ss.android.ugc.aweme.live.LiveHostDepend());
        ServiceManager.registerService(com.bytedance.android.livesdkapi.service.LinkRouter.class, new com.bytedance.android.livesdk.service.LiveServiceImpl());
        ServiceManager.registerService(com.bytedance.android.live.room.RoomService2.class, new com.bytedance.android.livesdk.module.RoomService());
    }

    /** The page that the SDK started last, opened as Android would. */
    @SuppressWarnings("unchecked")
    public <T extends android.app.Activity> T started() throws ClassNotFoundException {
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<T> controller =
                Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** The main thread's steps run in place; a repeating one (the anchor's card refreshing its club) waits on the main looper. */
    static final class InPlaceMainThread extends io.reactivex.Scheduler {
        @Override
        public Worker createWorker() {
            return Schedulers.trampoline().createWorker();
        }

        @Override
        public io.reactivex.disposables.Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period,
                java.util.concurrent.TimeUnit unit) {
            return io.reactivex.android.schedulers.AndroidSchedulers.from(android.os.Looper.getMainLooper())
                    .schedulePeriodicallyDirect(run, initialDelay, period, unit);
        }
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

    /** The controller of an activity opened here (to stop it as the user leaves the app, and to start it again). */
    public org.robolectric.android.controller.ActivityController<?> controller(android.app.Activity activity) {
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new IllegalArgumentException(activity + " was not opened here");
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
