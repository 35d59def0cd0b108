/*
 * Binds the live SDK's core service interfaces to their implementations, mostly through
 * ServiceManager.registerService. The schema service is the exception: it goes through the
 * ServiceLocator behind AppDependenciesImpl. Some instances are shared across several keys. Once
 * all services are registered, the launch init tasks are queued on the TaskDispatcher singleton,
 * behind a second patch checkpoint. Registration runs top to bottom in one call, so a service
 * placed after the init block would still be registered, but only after the tasks are queued.
 */
package com.bytedance.android.live.misc;

import com.bytedance.android.live.i18n.I18nProvider;
import com.bytedance.android.live.linkpk.LinkCrossRoomService;
import com.bytedance.android.live.room.IMicRoomService;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livehostapi.business.depend.livead.LiveAdService;
import com.bytedance.android.livehostapi.business.depend.livead.LiveMiniAppServiceKey;
import com.bytedance.android.livesdk.init.GeckoInitTask;
import com.bytedance.android.livesdk.init.InternalServiceInitTask;
import com.bytedance.android.livesdk.init.LightenInitTask;
import com.bytedance.android.livesdk.init.LynxInitTask;
import com.bytedance.android.livesdk.init.MonitorInitTask;
import com.bytedance.android.livesdk.init.ProtoDecoderInjectTask;
import com.bytedance.android.livesdk.init.TTCjInitTask;
import com.bytedance.android.livesdk.init.TaskManagerInitTask;
import com.bytedance.android.livesdk.launch.TaskDispatcher;
import com.bytedance.android.livesdk.lifecycle.LifeCycleService;
import com.bytedance.android.livesdk.livead.LiveAdServiceImpl;
import com.bytedance.android.livesdk.livead.LiveMiniAppService;
import com.bytedance.android.livesdk.microom.MicRoomService;
import com.bytedance.android.livesdk.module.I18nServices;
import com.bytedance.android.livesdk.module.LinkPkService;
import com.bytedance.android.livesdk.module.RoomService;
import com.bytedance.android.livesdk.module.UserService;
import com.bytedance.android.livesdk.performance.LivePerformanceManager;
import com.bytedance.android.livesdk.schema.LiveActionHandlerImpl;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdk.schema.interfaces.SchemaService;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdk.services.ServiceLocator;
import com.bytedance.android.livesdk.services.ServiceRegistry;
import com.bytedance.android.livesdkapi.depend.live.LiveRoomServiceKey;
import com.bytedance.android.livesdkapi.lifecycle.ILifeCycleService;
import com.bytedance.android.livesdkapi.service.ILivePerformanceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveService$$livesdk {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A supported patch here replaces everything below: no services and no init tasks.
     */
    public static void registerService() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect2, true, 14631).isSupported) {
            return;
        }
        // Kept in a local so that ServiceManager and the SchemaService binding below receive the
        // same object.
        LiveActionHandlerImpl actionHandler = new LiveActionHandlerImpl();
        ServiceManager.registerService(ILiveActionHandler.class, actionHandler);
        // the SDK's pages (LinkRouter, ...) ask ServiceRegistry for the schema service: the same handler
        ((ServiceLocator) AppDependenciesImpl.getInstance().getServiceLookup()).register(SchemaService.class, new ServiceRegistry.ServiceProvider<SchemaService>() {
            @Override
            public ServiceProviderConfig<SchemaService> provide(ServiceProviderConfig<SchemaService> config) {
                // asSingleton on the bound handler means SchemaService lookups get the
                // actionHandler object that was built above.
                return config.bind(actionHandler).asSingleton();
            }
        });
        // One manager serves both ILivePerformanceManager and PerformanceManagerKey, so state set
        // through either key is seen through the other.
        LivePerformanceManager performanceManager = new LivePerformanceManager();
        ServiceManager.registerService(ILivePerformanceManager.class, performanceManager);
        ServiceManager.registerService(com.bytedance.android.livesdkapi.service.PerformanceManagerKey.class, performanceManager);
        ServiceManager.registerService(I18nProvider.class, new I18nServices());
        ServiceManager.registerService(LinkCrossRoomService.class, new LinkPkService());
        // RoomService2 and LiveRoomServiceKey, two lines below, each get their own RoomService
        // object, not a shared one.
        ServiceManager.registerService(RoomService2.class, new RoomService());
        ServiceManager.registerService(com.bytedance.android.live.livepullstream.api.PullStreamService.class, new com.bytedance.android.live.livepullstream.PullStreamServiceImpl());
        ServiceManager.registerService(LiveRoomServiceKey.class, new RoomService());
        // the room's list requests (viewers, ranks), which RoomService2.roomManager() hands out
        ServiceManager.registerService(com.bytedance.android.live.room.RoomManager.class, new com.bytedance.android.livesdk.chatroom.messaging.RoomApiHelper());
        ServiceManager.registerService(IMicRoomService.class, new MicRoomService());
        ServiceManager.registerService(LiveMiniAppServiceKey.class, new LiveMiniAppService());
        ServiceManager.registerService(LiveAdService.class, new LiveAdServiceImpl());
        // IUserService and UserHostService are bound to different classes, UserService and
        // UserHostServiceImpl, not to one shared object.
        ServiceManager.registerService(IUserService.class, new UserService());
        // the same user, with the grants that the screens ask for
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        // the viewer's wallet (balance, recharges), which gifts are paid from
        ServiceManager.registerService(com.bytedance.android.live.wallet.IWalletService.class, new com.bytedance.android.live.wallet.WalletService());
        // the drawer's room search
        ServiceManager.registerService(com.bytedance.android.live.search.api.ISearchService.class, new com.bytedance.android.live.search.impl.LiveSearchService());
        ServiceManager.registerService(com.bytedance.android.live.fanclub.FanClubService.class, new com.bytedance.android.live.fanclub.FanClubServiceImpl());
        ServiceManager.registerService(ILifeCycleService.class, new LifeCycleService());
        // the emoji in chat and danmaku texts
        ServiceManager.registerService(com.bytedance.android.live.emoji.api.EmojiService.class, new com.bytedance.android.live.emoji.EmojiServiceImpl());
        // the room's likes and danmaku widgets (the service registers itself as it is made)
        ServiceManager.registerService(com.bytedance.android.livesdk.barrage.DiggBarrageWidgetProvider.class, new com.bytedance.android.livesdk.chatroom.service.BarrageService());
        // Registers the launch init tasks
        ChangeQuickRedirect initTasksRedirect = MiscPatch.changeQuickRedirect;
        // This checkpoint, read from MiscPatch, gates only the init tasks. By the time it runs,
        // every service above is already registered, so patching it leaves the registrations in
        // place.
        if (!PatchProxy.proxy(new Object[0], null, initTasksRedirect, true, 14632).isSupported) {
            // The numbers passed (2 to 8, then 10) do not follow the order of these calls. Any
            // ordering by that value is up to TaskDispatcher.
            TaskDispatcher.getInstance().addTask(2, new InternalServiceInitTask());
            TaskDispatcher.getInstance().addTask(5, new TTCjInitTask());
            TaskDispatcher.getInstance().addTask(7, new ProtoDecoderInjectTask());
            TaskDispatcher.getInstance().addTask(4, new TaskManagerInitTask());
            TaskDispatcher.getInstance().addTask(8, new LightenInitTask());
            TaskDispatcher.getInstance().addTask(3, new MonitorInitTask());
            TaskDispatcher.getInstance().addTask(6, new GeckoInitTask());
            // No task here is queued under 1 or 9, so the values passed are not contiguous.
            TaskDispatcher.getInstance().addTask(10, new LynxInitTask());
        }
    }
}
