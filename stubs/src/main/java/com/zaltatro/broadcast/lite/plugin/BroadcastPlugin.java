/*
 * run() builds one BroadcastRoom that both services share and registers functions that read the
 * host's argument array by position and cast each entry, so arguments in another order, of another
 * type or too few throw inside the lambda. The IBroadcastApi and IBroadcastAuth providers hand
 * back the services built here whatever object they get, and turn no service into an object. The
 * three host providers only wrap a service in a Remote, whose call passes a function name and
 * arguments to onInvoke. The two callback providers build a new service per plugin callback,
 * mapping onSuccess with first argument 1 to ok and onFailed's Integer code, or 0, to a failure.
 */
package com.zaltatro.broadcast.lite.plugin;

import android.app.Activity;

import com.bytedance.android.dy.sdk.api.service.DSService;
import com.bytedance.android.dy.sdk.api.service.DSServiceFunction;
import com.bytedance.android.dy.sdk.api.service.DSServiceManager;
import com.bytedance.android.dy.sdk.api.service.DSServiceProvider;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.function.Function;

/*
 * Stand-in for the broadcast plugin "com.zaltatro.broadcast.lite" (not in the tree and not rebuilt;
 * see README, "Stubs"). The plugin framework stand-in runs it when it loads the plugin. Like the
 * real plugin it talks to the host only through DSServiceManager: it registers the "IBroadcastApi"
 * and "IBroadcastAuth" services (served by BroadcastRoom), the providers that turn the host's
 * callbacks, bridge and delegates into plugin-side Remote objects, and the providers that turn the
 * plugin's own callbacks into services for the host.
 */
public class BroadcastPlugin implements Runnable {
    public static final String PACKAGE_NAME = "com.zaltatro.broadcast.lite";

    @Override
    public void run() {
        final BroadcastRoom room = new BroadcastRoom();
        final DSService api = new DSService("IBroadcastApi");
        function(api, "init", args -> room.init(args[0], (Map<?, ?>) args[1]));
        function(api, "startBroadcastWithDialog", args -> room.start((Activity) args[0], (Boolean) args[1],
                (Map<?, ?>) args[2], (Integer) args[3], (Integer) args[4], args[5]));
        function(api, "turnOffBroadcast", args -> room.turnOff());
        function(api, "pauseBroadcast", args -> room.pause());
        function(api, "resumeBroadcast", args -> room.resume());
        final DSService auth = new DSService("IBroadcastAuth");
        function(auth, "login", args -> room.login((Activity) args[0], (Boolean) args[1], (Boolean) args[2],
                (Boolean) args[3], args[4]));
        function(auth, "getAccountInfo", args -> room.getAccountInfo());
        function(auth, "fetchAccountInfo", args -> room.fetchAccountInfo(args[0]));
        function(auth, "quitLogin", args -> room.quitLogin());
        function(auth, "isAuthorized", args -> room.isAuthorized());
        function(auth, "getAccessToken", args -> room.getAccessToken());
        function(auth, "refreshToken", args -> room.refreshToken(args[0]));

        provider("IBroadcastApi", BroadcastRoom.class, null, o -> api);
        provider("IBroadcastAuth", Auth.class, null, o -> auth);
        provider("DouyinBroadcastCallback", HostCallback.class, HostCallback::new, null);
        provider("DouyinBroadcastBridge", HostBridge.class, HostBridge::new, null);
        provider("DouyinBroadcastDelegate", HostDelegate.class, HostDelegate::new, null);
        provider("DouyinBroadcastBridge.Callback", BroadcastRoom.BridgeCallback.class, null, o -> {
            if (!(o instanceof BroadcastRoom.BridgeCallback)) {
                return null;
            }
            BroadcastRoom.BridgeCallback callback = (BroadcastRoom.BridgeCallback) o;
            DSService s = new DSService("DouyinBroadcastBridge.Callback");
            function(s, "onResult", args -> {
                callback.onResult(args.length > 0 ? args[0] : null);
                return null;
            });
            return s;
        });
        provider("DouyinBroadcastDelegate.Callback", BroadcastRoom.DelegateCallback.class, null, o -> {
            if (!(o instanceof BroadcastRoom.DelegateCallback)) {
                return null;
            }
            BroadcastRoom.DelegateCallback callback = (BroadcastRoom.DelegateCallback) o;
            DSService s = new DSService("DouyinBroadcastDelegate.Callback");
            function(s, "onSuccess", args -> {
                callback.onAnswer(args.length > 0 && Integer.valueOf(1).equals(args[0]), 0, args.length > 1 ? args[1] : null);
                return null;
            });
            function(s, "onFailed", args -> {
                callback.onAnswer(false, args.length > 0 && args[0] instanceof Integer ? (Integer) args[0] : 0,
                        args.length > 1 ? args[1] : null);
                return null;
            });
            return s;
        });
    }

    private static void function(DSService service, String name, final Function<Object[], Object> body) {
        service.register(PACKAGE_NAME, name, new DSServiceFunction() {
            @Override
            public Object onInvoke(Object... args) {
                return body.apply(args);
            }
        });
    }

    private static void provider(String serviceName, Type type, final Function<DSService, Object> from,
                                 final Function<Object, DSService> to) {
        DSServiceManager.getProviderInfo(serviceName).register(PACKAGE_NAME, new DSServiceProvider(type, PACKAGE_NAME, serviceName) {
            @Override
            public Object fromService(DSService target) {
                return target != null && from != null ? from.apply(target) : null;
            }

            @Override
            public DSService toService(Object obj) {
                return to != null ? to.apply(obj) : null;
            }
        });
    }

    /**
     * A host object as the plugin sees it: a service whose functions it calls by name.
     */
    static class Remote {
        private final DSService service;

        Remote(DSService service) {
            this.service = service;
        }

        Object call(String function, Object... args) {
            return service.onInvoke(function, args);
        }
    }

    static class HostCallback extends Remote {
        HostCallback(DSService service) {
            super(service);
        }
    }

    static class HostBridge extends Remote {
        HostBridge(DSService service) {
            super(service);
        }
    }

    static class HostDelegate extends Remote {
        HostDelegate(DSService service) {
            super(service);
        }
    }

    /** The type under which the auth service is registered. */
    static class Auth {
    }
}
