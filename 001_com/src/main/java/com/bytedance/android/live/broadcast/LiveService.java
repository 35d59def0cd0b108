package com.bytedance.android.live.broadcast;

import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteApi;
import com.bytedance.android.live.broadcast.game.interactgame.GameInviteService;
import com.bytedance.android.live.broadcast.stream.dns.DnsOptimizerImpl;
import com.bytedance.android.live.service.ServiceManager;

import com.bytedance.android.live.broadcast.accessibility.ServiceLocator;
import com.bytedance.android.live.broadcast.accessibility.ServiceRegistry;
import com.bytedance.android.live.broadcast.channel.BattleTask;
import com.bytedance.android.live.broadcast.preview.DefaultPreviewCategoryProvider;
import com.bytedance.android.live.broadcast.preview.PreviewCategoryProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The broadcast module's start (the start-live screen calls init() before it shows): it registers
 * the module's requests and its service locator, through which the preview finds the services
 * registered with register(), and has the live streams' hosts resolved ahead (the DNS optimizer, set
 * up once the host's context is there).
 */
public class LiveService {
    private static final LiveService INSTANCE = new LiveService();
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    public DnsOptimizerImpl dnsOptimizer;

    public static LiveService getInstance() {
        return INSTANCE;
    }

    public void init() {
        if (ServiceManager.getService(IBroadcastService.class) == null) {
            ServiceManager.registerService(IBroadcastService.class, new BroadcastService());
        }
        if (ServiceManager.getService(GameInviteApi.class) == null) {
            ServiceManager.registerService(GameInviteApi.class, new GameInviteService());
        }
        ServiceRegistry.register(BattleTask.class, new BattleTask());
        ServiceRegistry.register(ServiceLocator.class, new ServiceLocator() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T getService(Class<T> cls) {
                return (T) services.get(cls);
            }
        });
        // The preview's category provider, unless the host registered its own.
        services.putIfAbsent(PreviewCategoryProvider.class, new DefaultPreviewCategoryProvider());
        if (dnsOptimizer == null || dnsOptimizer.dnsOptimizer == null) {
            dnsOptimizer = new DnsOptimizerImpl();
        }
    }

    public <T> void register(Class<T> cls, T service) {
        services.put(cls, service);
    }
}
