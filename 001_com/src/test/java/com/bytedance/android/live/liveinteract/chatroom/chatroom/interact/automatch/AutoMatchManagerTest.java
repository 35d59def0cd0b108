/*
 * Runs the AutoMatchManager singleton against a local HttpServer, recording callbacks and requests
 * so each test can compare their order. RxJava's IO and Android main-thread schedulers are set to
 * trampoline and the computation scheduler to a TestScheduler, so poll ticks happen only when the
 * test triggers or advances clock. Tests cover a rival on the first poll, a time limit running out
 * with no rival, and stopping before any poll.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.retrofit2.Retrofit;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/** The anchor's random PK match polls the server every 3 seconds until a rival comes, the time runs out or it is stopped. */
@RunWith(RobolectricTestRunner.class)
public class AutoMatchManagerTest {
    private HttpServer server;
    /**
     * Canned bodies by request path; concurrent because the server's handler reads it off the test
     * thread.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Each request as path?query, in arrival order; synchronized for the same reason.
     */
    private final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<>());
    private final List<String> heard = new ArrayList<>();
    private final TestScheduler clock = new TestScheduler();
    /**
     * A shared singleton, so tearDown stops matching and removes the listener before the next
     * test.
     */
    private final AutoMatchManager manager = AutoMatchManager.getInstance();
    private final AutoMatchCallbacks.AutoMatchListener listener = new AutoMatchCallbacks.AutoMatchListener() {
        public boolean onMatchCancelled() { heard.add("cancelled"); return false; }
        public boolean onMatchError(ApiException2 e) { heard.add("error"); return false; }
        public boolean onMatchFailed() { heard.add("failed"); return false; }
        public boolean onMatchFound(LinkAutoMatchModel model, boolean first) { heard.add("found " + first); return false; }
        public boolean onMatchStart() { heard.add("start"); return false; }
        public boolean onMatchSuccess(LinkAutoMatchModel model) { heard.add("rival " + model.getRivalRoom().getId()); return false; }
    };

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        // Nulls ApiServiceProvider's private static instance, then points hostConfig at this
        // server's port; the base URL ends in a slash as Retrofit requires.
        Field provider = ApiServiceProvider.class.getDeclaredField("instance");
        provider.setAccessible(true);
        provider.set(null, null);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        ApiServiceProvider.hostConfig = () -> new Retrofit.Builder().baseUrl(base).client(new OkHttpClient()).build();
        manager.addListener(listener);
    }

    /** Answers each path with its canned body, or an empty success. */
    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // A request without a query is logged as path?null.
        requests.add(path + "?" + exchange.getRequestURI().getQuery());
        // Paths with no canned body get an empty success, status_code 0.
        byte[] body = answers.getOrDefault(path, "{\"status_code\":0}").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    @After
    public void tearDown() {
        // Stops any match still running and clears the listener and the shared holder's state
        // before the server and plugin hooks go, so no poll outlives the test.
        manager.stopMatching();
        manager.removeListener(listener);
        LinkCrossRoomDataHolder.getInstance().reset();
        server.stop(0);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void aRivalEndsTheMatchAndItsLogIdIsKept() {
        answers.put("/webcast/linkmic/auto_match/", "{\"status_code\":0,\"data\":{\"rival_room\":{\"id\":5}},"
                + "\"extra\":{\"log_pb\":{\"impr_id\":\"log-1\"}}}");
        manager.startMatching(100L);
        // triggerActions runs the tick due at time zero without moving the clock.
        clock.triggerActions();

        assertEquals("[start, rival 5]", heard.toString());
        assertFalse(manager.isMatching());
        assertEquals("log-1", LinkCrossRoomDataHolder.getInstance().logId);
        // The first poll carries request_time=100 from startMatching and first_request=1.
        assertEquals("/webcast/linkmic/auto_match/?request_time=100&first_request=1&pk_mode=0&auto_match_flag=0", requests.get(0));
        // polling has stopped
        clock.advanceTimeBy(9, TimeUnit.SECONDS);
        assertEquals(1, requests.size());
    }

    @Test
    public void withNoRivalTheLastTickFailsTheMatch() {
        answers.put("/webcast/linkmic/auto_match/", "{\"status_code\":0,\"data\":{}}");
        // With a limit of 1, the first empty answer reports found true and matching goes on; the
        // poll at 3 seconds still goes out, and then the match fails.
        manager.matchTimeLimit = 1;
        manager.startMatching(100L);
        clock.triggerActions();
        assertTrue(manager.isMatching());
        clock.advanceTimeBy(3, TimeUnit.SECONDS);

        assertEquals("[start, found true, failed]", heard.toString());
        // The second query parameter is first_request, 0 on the poll after the first.
        assertEquals("first_request=0", requests.get(1).split("&")[1]);
        assertFalse(manager.isMatching());
    }

    @Test
    public void stoppingCancelsOnTheServerOnce() {
        manager.startMatching(100L);
        // Stopping before any tick runs sends only cancel_match; the second stop adds no callback
        // and no request.
        manager.stopMatching();
        manager.stopMatching();
        // Advancing past three tick periods shows no auto_match poll runs after the stop.
        clock.advanceTimeBy(9, TimeUnit.SECONDS);

        assertEquals("[start, cancelled]", heard.toString());
        assertEquals(1, requests.size());
        assertTrue(requests.get(0).startsWith("/webcast/linkmic/cancel_match/"));
    }
}
