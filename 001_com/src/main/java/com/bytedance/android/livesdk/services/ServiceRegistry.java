package com.bytedance.android.livesdk.services;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The live SDK's provider registry. A service type is answered by the provider registered for it:
 * the provider binds an instance into the config it is given, and a singleton binding is kept
 * and handed out on every later lookup. The providers that the SDK's own files declare are known
 * by class name, so a provider that is not part of the build is simply not found.
 */
public final class ServiceRegistry {
    public static ChangeQuickRedirect patchRedirect;
    private static volatile ServiceRegistry instance;

    /** The SDK's own providers: service type name, provider class name. */
    private static final String[][] DECLARED = {
            {"com.google.gson.Gson", "com.bytedance.android.livesdk.live.provider.GsonProvider"},
            {"com.bytedance.android.livesdk.live.provider.ResultHolder", "com.bytedance.android.livesdk.live.provider.ResultHolder$ModelProvider"},
            {"com.bytedance.android.livesdk.services.ServiceLookup", "com.bytedance.android.livesdk.services.ServiceLocator$LocatorInitializer"},
            {"com.bytedance.android.livesdk.services.ProviderDependencies", "com.bytedance.android.livesdk.services.CoreDependenciesImpl$CoreDependenciesInitializer"},
            {"com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer", "com.bytedance.android.livesdk.chatroom.record.LiveRecordManager$RecordServiceFactory"},
            {"com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarView", "com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.DefaultToolbarProvider$ToolbarProviderFactory"},
            {"com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButtonLists", "com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButtonProvider$Provider"},
            {"com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarDataListener", "com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LandscapeToolbarButtons$Provider"},
            {"com.bytedance.android.livesdk.source.FansClubUrlSource", "com.bytedance.android.livesdk.provider.FansClubUrlProvider$FansClubUrlFactory"},
            {"com.bytedance.android.livesdkapi.depend.live.CommentSectionTextSource", "com.bytedance.android.livesdk.provider.CommentSectionTextProvider$CommentSectionTextFactory"},
            {"com.bytedance.android.livesdk.source.LiveWidgetSource", "com.bytedance.android.livesdk.provider.LiveWidgetProvider$WidgetProviderFactory"},
            {"com.bytedance.android.livesdk.freeflow.tip.FlowCardTip", "com.bytedance.android.livesdk.provider.FlowCardTipManager$FlowCardTipFactory"},
    };

    final Registry registry = new Registry();
    private final Map<Class<?>, Object> singletons = new ConcurrentHashMap<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    private ServiceRegistry() {
        for (String[] entry : DECLARED) {
            try {
                Class type = Class.forName(entry[0]);
                registry.add(type, (ServiceProvider) Class.forName(entry[1]).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | LinkageError e) {
                // not in this build: that type stays unanswered
            }
        }
    }

    public static ServiceRegistry getInstance() {
        if (instance == null) {
            synchronized (ServiceRegistry.class) {
                if (instance == null) {
                    instance = new ServiceRegistry();
                }
            }
        }
        return instance;
    }

    /** The service bound for cls, or null when no provider answers it. */
    public static <T> T getService(Class<T> cls) {
        return getInstance().lookup(cls, false);
    }

    /**
     * Asks the provider of cls for its binding. A singleton binding is kept; any other one is made
     * anew on each lookup. With required set, a type that no provider answers is an error.
     */
    @SuppressWarnings("unchecked")
    public <T> T lookup(Class<T> cls, boolean required) {
        Object kept = singletons.get(cls);
        if (kept != null) {
            return (T) kept;
        }
        ServiceProvider<T> provider = (ServiceProvider<T>) registry.get(cls);
        if (provider == null) {
            if (required) {
                throw new IllegalStateException("no provider for " + cls.getName());
            }
            return null;
        }
        ServiceProvider.ServiceProviderConfig<T> config = provider.apply(new ServiceProvider.ServiceProviderConfig<>());
        T service = config == null ? null : config.instance;
        if (service != null && config.singleton) {
            Object raced = singletons.putIfAbsent(cls, service);
            return raced != null ? (T) raced : service;
        }
        return service;
    }

    /** Binds a new instance of type (made by its no-argument constructor) as a singleton. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static ServiceProvider.ServiceProviderConfig configure(Class type, ServiceProvider.ServiceProviderConfig config) {
        try {
            return config.bind(type.getDeclaredConstructor().newInstance()).asSingleton();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + type.getName(), e);
        }
    }

    /** The registered providers by service type; a new registration replaces the kept binding. */
    public static final class Registry {
        private final Map<Class<?>, ServiceProvider<?>> providers = new ConcurrentHashMap<>();

        public <T> void add(Class<T> cls, ServiceProvider<T> provider) {
            providers.put(cls, provider);
            if (instance != null) {
                instance.singletons.remove(cls);
            }
        }

        ServiceProvider<?> get(Class<?> cls) {
            return providers.get(cls);
        }
    }

    /**
     * Binds the instance of one service type. Providers name their one method {@code apply},
     * {@code provide}, {@code createSingleton} or {@code provideLiveRecordService}; each of these
     * hands on to the next, so the one a provider writes is the one that runs.
     */
    public interface ServiceProvider<T> {
        default ServiceProviderConfig<T> apply(ServiceProviderConfig<T> config) {
            return provide(config);
        }

        default ServiceProviderConfig<T> provide(ServiceProviderConfig<T> config) {
            return createSingleton(config);
        }

        default ServiceProviderConfig<T> createSingleton(ServiceProviderConfig<T> config) {
            return provideLiveRecordService(config);
        }

        default ServiceProviderConfig<T> provideLiveRecordService(ServiceProviderConfig<T> config) {
            return apply(config);
        }

        /** What a provider binds: the instance, and whether it is kept for later lookups. */
        final class ServiceProviderConfig<T> {
            T instance;
            boolean singleton;

            public ServiceProviderConfig<T> bind(T service) {
                this.instance = service;
                return this;
            }

            public ServiceProviderConfig<T> withInstance(T service) {
                return bind(service);
            }

            public ServiceProviderConfig<T> provideWith(T service) {
                return bind(service);
            }

            /** The binding is made once and kept. */
            public ServiceProviderConfig<T> asSingleton() {
                this.singleton = true;
                return this;
            }

            /** The finished binding is kept too: the providers that build one share it. */
            public ServiceProviderConfig<T> build() {
                return asSingleton();
            }
        }
    }
}
