/*
 * Registers the live SDK's host-side and SDK-side services in a fixed order, reporting each step
 * through a caller-supplied log. After each registration, show writes one line naming the
 * implementation that now answers each listed interface. The launch tasks then run on a separate
 * thread, and their outcome is posted back to the main thread as a last line. The Log is the only
 * state the steps share. The registration lines are written on the caller's thread and the launch
 * line on the main thread.
 */
package com.example.host;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.android.live.broadcast.api.IBroadcastDialogManager;
import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.misc.LiveService$$livebroadcastimpl;
import com.bytedance.android.live.misc.LiveService$$livegiftimpl;
import com.bytedance.android.live.misc.LiveService$$liverankimpl;
import com.bytedance.android.live.misc.LiveService$$liveredpacketimpl;
import com.bytedance.android.live.redpacket.api.IRedpacketService;
import com.bytedance.android.livesdk.rank.IRankService;
import com.bytedance.android.live.misc.LiveService$$livehybridimpl;
import com.bytedance.android.live.misc.LiveService$$livesdk;
import com.bytedance.android.live.i18n.I18nProvider;
import com.bytedance.android.live.linkpk.LinkCrossRoomService;
import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.live.room.IMicRoomService;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livehostapi.business.depend.livead.LiveAdService;
import com.bytedance.android.livehostapi.business.depend.livead.LiveMiniAppServiceKey;
import com.bytedance.android.livesdk.launch.LaunchMonitor;
import com.bytedance.android.livesdk.launch.TaskDispatcher;
import com.bytedance.android.livesdk.message.model.GiftMessage;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdkapi.depend.live.LiveRoomServiceKey;
import com.bytedance.android.livesdkapi.lifecycle.ILifeCycleService;
import com.bytedance.android.livesdkapi.service.ILivePerformanceManager;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.IHostService;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livehostapi.business.IHostLiveAd;
import com.bytedance.android.livehostapi.business.IHostShare;
import com.bytedance.android.livehostapi.business.IHostVerify;
import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livehostapi.foundation.IHostNetwork;
import com.bytedance.android.livehostapi.foundation.IHostPlugin;
import com.bytedance.android.livehostapi.platform.HostPlatformInfo;
import com.bytedance.android.livehostapi.platform.HostService;
import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livesdkapi.depend.live.ILiveGiftService;
import com.bytedance.livesdk.LiveSdkServices;
import com.ss.android.ugc.aweme.live.LiveHostCallback;
import com.ss.android.ugc.aweme.live.LiveHostDepend;
import com.ss.android.ugc.aweme.live.LiveHostService;
import com.ss.android.ugc.aweme.live.livehostimpl.LiveHostServiceImpl;

/**
 * Starts the live SDK as the host app's live module does: the host's live depend and host service
 * (which registers the host's providers), then the SDK's service registrations, then its launch tasks
 * on a launch thread (the dispatcher runs the whole chain there; a main-thread task waits for the main
 * thread).
 */
final class LiveStart {
    /**
     * The sink for progress lines; the host decides where they appear.
     */
    interface Log {
        void show(String line);
    }

    /**
     * No instances: everything is static.
     */
    private LiveStart() {
    }

    /**
     * The host depend and host service are registered before any SDK registration, so the SDK
     * services registered after them can find the host's providers.
     */
    static void start(final Log log) {
        LiveSdkServices.registerService(LiveHostService.class, new LiveHostDepend());
        // Every host callback only writes a line to the log; none of them starts or finishes
        // anything itself.
        ServiceManager.registerService(IHostService.class, new LiveHostServiceImpl(new LiveHostCallback() {
            public void finishLive() {
                log.show("live host: finish live");
            }

            public void onLiveFinish() {
                log.show("live host: live finished");
            }

            public void onRoomCreated(Long roomId) {
                log.show("live host: room " + roomId + " created");
            }

            public void openLiveBroadcast() {
                log.show("live host: open the broadcast page");
            }

            public void setLiveState(boolean state) {
                log.show("live host: live state " + state);
            }

            public void startLiveWithIntent(Context context, Intent intent, IHostBusiness.LightPublishCallback callback) {
                log.show("live host: start live with " + intent);
            }
        }));
        // Checks the host-facing interfaces the host service is expected to have registered, each
        // reported as its implementation's simple name, "wrapped" or "none".
        show(log, "host service", IHostService.class, IHostAction.class, IHostContext.class, IHostApp.class, IHostNetwork.class,
                HostService.class, HostPlatformInfo.class, IHostPlugin.class, IHostShare.class, IHostVerify.class,
                IHostLiveAd.class, IHostBusiness.class, LiveHostService.class, com.bytedance.android.livehostapi.business.IHostReport.class,
                com.bytedance.android.livehostapi.platform.IHostLocation.class, com.bytedance.android.livehostapi.platform.IHostGuide.class,
                com.bytedance.android.livehostapi.foundation.HostImageService.class);
        // Each SDK module's registration is followed by a line for the interfaces it should now
        // provide, so a missing one shows as "none" next to that module.
        LiveService$$livesdk.registerService();
        show(log, "LiveService$$livesdk", ILiveActionHandler.class, ILivePerformanceManager.class, I18nProvider.class,
                LinkCrossRoomService.class, RoomService2.class, LiveRoomServiceKey.class, IMicRoomService.class,
                LiveMiniAppServiceKey.class, LiveAdService.class, IUserService.class, ILifeCycleService.class,
                com.bytedance.android.live.room.RoomManager.class, com.bytedance.android.live.user.UserHostService.class,
                com.bytedance.android.live.wallet.IWalletService.class, com.bytedance.android.live.search.api.ISearchService.class);
        LiveService$$livebroadcastimpl.registerService();
        show(log, "LiveService$$livebroadcastimpl", IBroadcastDialogManager.class, com.bytedance.android.live.broadcast.api.IBroadcastService.class);
        LiveService$$livegiftimpl.registerService();
        show(log, "LiveService$$livegiftimpl", IGiftService.class, ILiveGiftService.class, com.bytedance.android.live.core.gift.IGiftCoreService.class);
        LiveService$$liverankimpl.registerService();
        show(log, "LiveService$$liverankimpl", IRankService.class);
        LiveService$$liveredpacketimpl.registerService();
        show(log, "LiveService$$liveredpacketimpl", IRedpacketService.class);
        com.bytedance.android.live.misc.LiveService$$liveinteractimpl.registerService();
        show(log, "LiveService$$liveinteractimpl", com.bytedance.android.live.liveinteract.api.IInteractService.class);
        LiveService$$livehybridimpl.registerService();
        show(log, "LiveService$$livehybridimpl", BrowserService.class, com.bytedance.android.live.room.LottiePlayService.class);
        // A handler on the main looper, so the final log line reaches the main thread from the
        // launch thread.
        final Handler main = new Handler(Looper.getMainLooper());
        // The dispatcher's start runs the whole task chain on this thread, so start itself returns
        // as soon as the registrations are logged.
        new Thread(() -> {
            String ran;
            try {
                TaskDispatcher.getInstance().start();
                INetworkService network = ServiceManager.getService(INetworkService.class);
                // If the network service is absent, "null" is written in place of the decoder,
                // because a null concatenated into a string prints as "null".
                ran = "ran " + LaunchMonitor.lastRun() + "; gift message decoder "
                        + (network == null ? null : network.getProtoDecoder(GiftMessage.class));
            } catch (RuntimeException e) {
                ran = "stopped: " + e;
            }
            // Copied into a final local so the posted lambda can capture it.
            final String line = "live sdk launch tasks " + ran;
            main.post(() -> log.show(line));
        }, "live-launch").start();
    }

    /** Tells which service answers each interface after a registration. */
    static void show(Log log, String registration, Class<?>... types) {
        // For example, show(log, "LiveService$$liverankimpl", IRankService.class) writes "live sdk
        // LiveService$$liverankimpl registered: IRankService=" followed by the answering class's
        // simple name, or by none. With no types, only the header is written.
        StringBuilder line = new StringBuilder("live sdk ").append(registration).append(" registered:");
        for (Class<?> type : types) {
            // Each interface is looked up right now, so the line shows the service as registered
            // at this moment. A dynamic-proxy implementation is shown as "wrapped", since its
            // generated class name says nothing about it.
            Object service = ServiceManager.getService(type);
            line.append(' ').append(type.getSimpleName()).append('=')
                    .append(service == null ? "none" : java.lang.reflect.Proxy.isProxyClass(service.getClass()) ? "wrapped" : service.getClass().getSimpleName());
        }
        log.show(line.toString());
    }
}
