/*
 * Exercises the common API under Robolectric. DSServiceManager turns a host object into a
 * DSService and back through a registered DSServiceProvider. DSRouterManager matches short paths
 * to routers, and DSRouterActivity passes URIs only to public routers. The file also covers
 * DSSharedPrefer persistence and BroadcastJsonUtil's replaceable provider. Providers and routers
 * are registered with static managers and are not removed by these tests, so each test uses its
 * own package or host names.
 */
package com.bytedance.android.dy.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.android.dy.sdk.api.router.DSRouter;
import com.bytedance.android.dy.sdk.api.router.DSRouterActivity;
import com.bytedance.android.dy.sdk.api.router.DSRouterManager;
import com.bytedance.android.dy.sdk.api.service.BroadcastJsonUtil;
import com.bytedance.android.dy.sdk.api.service.DSService;
import com.bytedance.android.dy.sdk.api.service.DSServiceFunction;
import com.bytedance.android.dy.sdk.api.service.DSServiceManager;
import com.bytedance.android.dy.sdk.api.service.DSServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonApiTest {

    /** A host-side type that the bus turns into a service and back. */
    public interface Greeter {
        String greet(String name);
    }

    /**
     * toService wraps a Greeter's greet as a DSService function named "greet". fromService wraps a
     * DSService back into a Greeter whose greet calls onInvoke("greet", name).
     */
    private static DSServiceProvider greeterProvider(final String pkg) {
        return new DSServiceProvider(Greeter.class, pkg, "greeter") {
            @Override
            public Object fromService(final DSService target) {
                // A missing service gives no Greeter.
                if (target == null) {
                    return null;
                }
                return (Greeter) name -> (String) target.onInvoke("greet", name);
            }

            @Override
            public DSService toService(Object obj) {
                // Objects that are not a Greeter cannot become a service.
                if (!(obj instanceof Greeter)) {
                    return null;
                }
                final Greeter greeter = (Greeter) obj;
                DSService service = new DSService("greeter");
                service.register(Greeter.class.getName(), "greet", new DSServiceFunction() {
                    @Override
                    public boolean check(Object... args) {
                        // Only exactly one String argument passes, so onInvoke can cast args[0]
                        // without checking.
                        return args.length == 1 && args[0] instanceof String;
                    }

                    @Override
                    public Object onInvoke(Object... args) {
                        return greeter.greet((String) args[0]);
                    }
                });
                return service;
            }
        };
    }

    @Test
    public void serviceBusFindsRegisteredProviderAndInvokesItsFunction() {
        // The provider is registered for the name "greeter" under the package "host.pkg", which is
        // the key used to look it up.
        DSServiceManager.getProviderInfo("greeter").register("host.pkg", greeterProvider("host.pkg"));
        Greeter plugin = name -> "hello " + name;

        // The Greeter returned for "host.pkg" answers with the plugin's own greeting.
        Greeter found = DSServiceManager.get("host.pkg", Greeter.class, plugin);
        assertEquals("hello douyin", found.greet("douyin"));

        // a function that refuses the arguments is not run
        DSService service = greeterProvider("host.pkg").toService(plugin);
        // 42 is not a String, so check refuses it, onInvoke returns null instead of running greet,
        // and an unknown function name also gives null.
        assertFalse(service.check("greet", 42));
        assertNull(service.onInvoke("greet", 42));
        assertNull(service.onInvoke("missing", "x"));
        // another package has no provider of its own, and an unregistered type is not found
        assertNull(DSServiceManager.get("other.pkg", Greeter.class, plugin));
        assertNull(DSServiceManager.get("host.pkg", Runnable.class, plugin));
    }

    /**
     * Matches only URIs whose host equals the given host, records each URI it handles, and always
     * reports it as handled.
     */
    private static class RecordingRouter extends DSRouter {
        final String host;
        final boolean isPublic;
        final List<Uri> opened = new ArrayList<>();

        RecordingRouter(String host, boolean isPublic) {
            this.host = host;
            this.isPublic = isPublic;
        }

        @Override
        public boolean isPublic() {
            return isPublic;
        }

        @Override
        public boolean match(Context context, Uri uri) {
            return host.equals(uri.getHost());
        }

        @Override
        public boolean handle(Context context, Uri uri) {
            opened.add(uri);
            return true;
        }
    }

    @Test
    public void routerOpensShortPathAsSslocalUri() {
        RecordingRouter router = new RecordingRouter("feed", false);
        DSRouterManager.register(router);
        Context context = RuntimeEnvironment.getApplication();

        assertTrue(DSRouterManager.open(context, "feed/detail?id=7"));
        assertEquals(Uri.parse("sslocal://feed/detail?id=7"), router.opened.get(0));
        // No router matches host "nowhere", and an empty path opens nothing.
        assertFalse(DSRouterManager.open(context, "nowhere/x"));
        assertFalse(DSRouterManager.open(context, ""));
    }

    @Test
    public void routerActivityOpensWithPublicRoutersOnly() {
        RecordingRouter hidden = new RecordingRouter("shared", false);
        RecordingRouter open = new RecordingRouter("shared", true);
        // Both routers match host "shared", so only isPublic tells them apart when the URI comes
        // through the activity.
        DSRouterManager.register(hidden);
        DSRouterManager.register(open);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sslocal://shared/page"));
        intent.setClass(RuntimeEnvironment.getApplication(), DSRouterActivity.class);

        Activity activity = Robolectric.buildActivity(DSRouterActivity.class, intent).create().get();

        assertTrue(hidden.opened.isEmpty());
        assertEquals(1, open.opened.size());
        // The activity finishes itself after handing the URI on.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharedPreferKeepsValuesAfterInit() {
        // DSTools.init supplies the application that DSSharedPrefer needs.
        DSTools.init(RuntimeEnvironment.getApplication());
        DSSharedPrefer prefer = new DSSharedPrefer("test_ns");
        prefer.setValue("count", 3);
        // A second instance with the same namespace reads the value back, so it was persisted; the
        // int 3 comes back as the string "3".
        assertEquals("3", new DSSharedPrefer("test_ns").getString("count"));
        // Setting null removes the key, and getString then returns null.
        prefer.setValue("count", null);
        assertNull(prefer.getString("count"));
    }

    @Test
    public void jsonUtilConvertsThroughItsProviderOnly() {
        // With no provider set, fromJson returns null.
        BroadcastJsonUtil.setProvider(null);
        assertNull(BroadcastJsonUtil.fromJson("{}", Greeter.class));
        final Greeter greeter = name -> name;
        BroadcastJsonUtil.setProvider(new BroadcastJsonUtil.Provider() {
            @Override
            public <T> T fromJson(Object object, Class<T> clazz) {
                // This provider ignores the input and returns the captured greeter, so the result
                // shows the call went through it.
                return clazz.cast(greeter);
            }
        });
        assertSame(greeter, BroadcastJsonUtil.fromJson("{}", Greeter.class));
        // The provider is cleared so later tests start without it.
        BroadcastJsonUtil.setProvider(null);

        // Text that is not JSON gives an empty object instead of an exception, while the nullable
        // variant returns null for null.
        assertEquals(0, BroadcastJsonUtil.jsonObject("not json").length());
        assertNull(BroadcastJsonUtil.jsonObjectNullable(null));
    }
}
