package com.bytedance.android.livesdk.schema;

import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.livesdk.LiveSdkServices;
import com.bytedance.retrofit2.Retrofit;
import com.ss.android.ugc.aweme.live.LiveHostDepend;
import com.ss.android.ugc.aweme.live.LiveHostService;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import localserver.OpenPlatformServer;
import okhttp3.OkHttpClient;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

/**
 * Test rule: the live SDK's requests go to the local server stand-in, on the calling thread, and
 * the services that the SDK's start registers for links (the link handler, the host's live pages) are
 * there.
 */
public final class LocalLiveServer extends ExternalResource {
    @Override
    protected void before() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        String base = OpenPlatformServer.start().getBaseUrl() + "/";
        Field instance = ApiServiceProvider.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ApiServiceProvider.hostConfig = () -> new Retrofit.Builder().baseUrl(base).client(new OkHttpClient()).build();
        ServiceManager.registerService(ILiveActionHandler.class, new LiveActionHandlerImpl());
        LiveSdkServices.registerService(LiveHostService.class, new LiveHostDepend());
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}
