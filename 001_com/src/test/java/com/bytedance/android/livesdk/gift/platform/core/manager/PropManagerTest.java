package com.bytedance.android.livesdk.gift.platform.core.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.IHostLog;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.bytedance.retrofit2.Retrofit;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The prop list is fetched from a server on this machine; its outcome reaches the listeners and the logs. */
@RunWith(RobolectricTestRunner.class)
public class PropManagerTest {
    private HttpServer server;
    /**
     * volatile because the server's handler reads it on the server's own thread while the test
     * thread writes it.
     */
    private volatile String answer;
    /**
     * Event name to parameters, written by the IHostLog registered in setUp.
     */
    private final Map<String, Map<String, String>> events = new ConcurrentHashMap<>();
    /**
     * Each listener call is added in the order it arrives, so calls.get(0) is the first one.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * The manager is a shared instance, so the listener added in setUp is removed in tearDown.
     */
    private final PropManager manager = PropManager.getInstance();
    private final PropManager.PropListener listener = new PropManager.PropListener() {
        @Override
        public void onChanged() {
            calls.add("changed");
        }

        @Override
        public void onPropsChanged(List<Prop> list) {
            calls.add("props " + list.size());
        }
    };

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Port 0 lets the system choose a free port; base reads the chosen one back from the
        // server's address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/webcast/gift/prop/list/", exchange -> {
            byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends no body, while 0 would start a chunked body, so an empty answer
            // uses -1.
            exchange.sendResponseHeaders(answer == null ? 500 : 200, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Clears ApiServiceProvider's private static instance by reflection, so the Retrofit built
        // by hostConfig below is the one used.
        Field instance = ApiServiceProvider.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Each call builds a Retrofit with the local server's base URL and a new OkHttpClient.
        ApiServiceProvider.hostConfig = () -> new Retrofit.Builder().baseUrl(base).client(new OkHttpClient()).build();
        ServiceManager.registerService(IHostLog.class, (IHostLog) events::put);
        manager.listeners.add(listener);
    }

    @After
    public void tearDown() {
        manager.listeners.remove(listener);
        ServiceManager.registerService(IHostLog.class, null);
        server.stop(0);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void theFetchedPropsAreKeptToldToListenersAndReported() {
        answer = "{\"status_code\":0,\"data\":{\"props\":[{\"id\":31,\"count\":2},{\"id\":32,\"count\":1}]},"
                + "\"extra\":{\"now\":1700000000000,\"log_id\":\"prop-log-7\"}}";

        // With trampolined schedulers the request, its parsing and the listener calls all finish
        // inside this call.
        manager.fetchPropList(9L);

        assertEquals(2, manager.getProp(31L).count);
        assertEquals(1, manager.getProp(32L).count);
        // The listener's first call is onPropsChanged with both props.
        assertEquals("props 2", calls.get(0));
        Map<String, String> monitor = events.get("ttlive_prop_list_status_all");
        assertEquals("0", monitor.get("status"));
        // The duration is measured in real time, so it is only checked to be a non-negative
        // number.
        assertTrue(Long.parseLong(monitor.get("duration")) >= 0);
    }

    @Test
    public void aFailedFetchTellsTheListenersReportsStatusOneAndAllowsTheNextFetch() {
        answer = null;
        // With answer null the server returns 500 with no body, so the fetch fails.
        manager.fetchPropList(9L);

        // On failure the listener gets onChanged, not onPropsChanged.
        assertEquals("changed", calls.get(0));
        assertEquals("1", events.get("ttlive_prop_list_status_all").get("status"));
        assertEquals("1", events.get("ttlive_prop_list_status_error").get("status"));

        // events is cleared so the next check can only pass if the second fetch reports again,
        // showing that a failed fetch does not block the next one.
        events.clear();
        manager.fetchPropList(9L);
        assertNotNull(events.get("ttlive_prop_list_status_all"));
    }
}
