/*
 * Checks that a host context registered in ServiceManager is the context ResourceUtils and
 * HostContext report. It also offers helpers for other tests. registered copies ServiceManager's
 * private static SERVICES map, read by reflection, and restore puts such a copy back in place of
 * the current entries. hostContext wraps a Context in an IHostContext that returns fixed values.
 */
package com.bytedance.android.live.service;

import static org.junit.Assert.assertSame;

import android.content.Context;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livehostapi.foundation.IHostContext;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {
    @After
    public void tearDown() {
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void theHostContextRegisteredByTheHostIsTheSdksContext() {
        final Context app = RuntimeEnvironment.getApplication();
        ServiceManager.registerService(IHostContext.class, hostContext(app));

        // Both SDK helpers must return the very application object registered.
        assertSame(app, ResourceUtils.getAppContext());
        assertSame(app, HostContext.getApplication());
    }

    /** A copy of the services registered now, which {@link #restore} puts back after a test that registers many. */
    public static Map<Class<?>, Object> registered() {
        // The copy is shallow: later registrations don't change it, but the service objects
        // themselves are shared.
        return new HashMap<>(services());
    }

    /** Puts back the services that {@link #registered} copied and drops those registered since. */
    public static void restore(Map<Class<?>, Object> registered) {
        // Clearing first drops every entry added since the copy. putAll then restores the old
        // values of any that were replaced.
        services().clear();
        services().putAll(registered);
    }

    @SuppressWarnings("unchecked")
    private static Map<Class<?>, Object> services() {
        try {
            // getDeclaredField reaches the private field, and get(null) reads it because it is
            // static. The result is ServiceManager's live map, so clear and putAll change what it
            // serves.
            Field services = ServiceManager.class.getDeclaredField("SERVICES");
            services.setAccessible(true);
            return (Map<Class<?>, Object>) services.get(null);
        } catch (ReflectiveOperationException e) {
            // A reflection failure, such as a renamed field, becomes an AssertionError that fails
            // the calling test.
            throw new AssertionError(e);
        }
    }

    /** The host app's side of IHostContext, as a host registers it. */
    public static IHostContext hostContext(Context context) {
        return new HostContextStub(context);
    }

    /**
     * Only context() depends on the argument; every id, name and version method returns a
     * constant.
     */
    private static final class HostContextStub implements IHostContext {
        private final Context context;

        HostContextStub(Context context) {
            this.context = context;
        }

        @Override
        public Context context() {
            return context;
        }

        @Override
        public int appId() {
            return 1128;
        }

        @Override
        public String appName() {
            return "host";
        }

        @Override
        public String getChannel() {
            return "test";
        }

        @Override
        public String getVersionCode() {
            return "1";
        }

        @Override
        public int getUpdateVersionCode() {
            return 1;
        }

        @Override
        public String getServerDeviceId() {
            return "0";
        }

        @Override
        public boolean isNeedProtectUnderage() {
            return false;
        }
    }
}
