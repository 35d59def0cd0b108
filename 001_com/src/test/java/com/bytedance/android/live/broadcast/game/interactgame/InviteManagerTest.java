/*
 * Tests InviteManager against a JDK HttpServer on a free local port. The server logs each
 * request's path and query, answers from the answers map, and returns 500 with no body for any
 * path the map lacks. ApiServiceProvider's singleton is cleared by reflection, and its hostConfig
 * points Retrofit at that server. RxJava's io scheduler and the Android main scheduler are both
 * replaced with trampoline, so each call and its callbacks finish before inviteGame,
 * cancelInviteGame or replyInviteGame returns. The manager publishes its own invite states into
 * one subject and the outcomes of replies into another; the test collects both into lists and
 * checks their order.
 */
package com.bytedance.android.live.broadcast.game.interactgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.broadcast.api.game.interactgame.AcceptedInviteState;
import com.bytedance.android.live.broadcast.api.game.interactgame.CancelState;
import com.bytedance.android.live.broadcast.api.game.interactgame.ErrorState;
import com.bytedance.android.live.broadcast.api.game.interactgame.ExpiredInviteState;
import com.bytedance.android.live.broadcast.api.game.interactgame.FailedInviteState;
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteInfo;
import com.bytedance.android.live.broadcast.api.game.interactgame.InitState;
import com.bytedance.android.live.broadcast.api.game.interactgame.InviteInfoProvider;
import com.bytedance.android.live.broadcast.api.game.interactgame.InviteState;
import com.bytedance.android.live.broadcast.api.game.interactgame.SendState;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.retrofit2.Retrofit;
import com.sun.net.httpserver.HttpServer;

import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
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

/** Sending, cancelling and answering interactive-game invites against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class InviteManagerTest {
    private HttpServer server;
    /**
     * The server's handler runs on the server's own thread, so the answers are kept in a
     * concurrent map and the request log is appended under a lock.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<String> requests = new ArrayList<>();
    private final List<InviteState> states = new ArrayList<>();
    private final List<InviteInfoProvider> received = new ArrayList<>();
    private InviteManager manager;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs work on the calling thread, so HTTP calls and their results complete
        // inside each manager call and the assertions can follow at once.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Port 0 lets the system pick a free port; the chosen port is read back into the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            synchronized (requests) {
                requests.add(path + "?" + exchange.getRequestURI().getQuery());
            }
            String body = answers.get(path);
            byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer that no body follows; a path with no answer gets
            // status 500, which the manager sees as a failed request.
            exchange.sendResponseHeaders(body == null ? 500 : 200, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Clearing the cached instance makes the next getInstance build a provider from the
        // hostConfig set on the next line, so calls reach this server.
        Field instance = ApiServiceProvider.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ApiServiceProvider.hostConfig = () -> new Retrofit.Builder().baseUrl(base).client(new OkHttpClient()).build();

        PublishSubject<InviteState> inviteStates = PublishSubject.create();
        inviteStates.subscribe(states::add);
        PublishSubject<InviteInfoProvider> beInvited = PublishSubject.create();
        beInvited.subscribe(received::add);
        // The message manager is a proxy that returns null from every method.
        IMessageManager messages = (IMessageManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IMessageManager.class}, (proxy, method, args) -> null);
        // The last argument answers true for every interact id.
        manager = new InviteManager(messages, inviteStates, beInvited, interactId -> true);
    }

    @After
    public void tearDown() {
        // The manager is released before the server stops, and both Rx plugins are reset so later
        // tests get the default schedulers back.
        manager.release();
        server.stop(0);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void aSentInviteKeepsTheServersIdAndCanBeCancelled() {
        // The server's invite id, 77, is what ends up in the SendState's inviteInfo.timestamp.
        answers.put("/webcast/game/invite/invite", "{\"status_code\":0,\"data\":{\"invite_info\":{\"id\":77}}}");
        manager.inviteGame(10L, 20L, 30L, 1, "toolbar", null);

        assertEquals(1, states.size());
        SendState sent = (SendState) states.get(0);
        assertEquals(77L, sent.inviteInfo.timestamp);
        // The query carries kind, room, target user and game in that order, from the arguments 1,
        // 10, 20 and 30.
        assertEquals("/webcast/game/invite/invite?kind=1&room_id=10&user_id=20&game_id=30", requests.get(0));

        // a second invite waits for the first one
        manager.inviteGame(10L, 21L, 30L, 1, "toolbar", null);
        assertEquals(1, requests.size());

        // Cancelling publishes a CancelState marked as cancelled by the user and sends the room id
        // to the cancel path.
        manager.cancelInviteGame();
        assertTrue(states.get(1) instanceof CancelState);
        assertTrue(((CancelState) states.get(1)).cancelledByUser);
        assertEquals("/webcast/game/invite/cancel?room_id=10", requests.get(1));
        // nothing is out any more
        manager.cancelInviteGame();
        assertEquals(2, requests.size());
    }

    @Test
    public void aFailedInviteShowsTheErrorThenStartsOver() {
        // With no answer registered the server returns 500, so the manager publishes SendState,
        // then ErrorState, then InitState, and is left in InitState, ready for another invite.
        manager.inviteGame(10L, 20L, 30L, 1, "toolbar", null);

        assertEquals(3, states.size());
        assertTrue(states.get(0) instanceof SendState);
        assertTrue(states.get(1) instanceof ErrorState);
        assertTrue(states.get(2) instanceof InitState);
        assertTrue(manager.getCurrentState() instanceof InitState);
    }

    @Test
    public void aReplyEndsAcceptedExpiredOrFailed() {
        // The second argument, 99, is the sender; it is sent back as from_user_id in the reply.
        GameInviteInfo invite = new GameInviteInfo(10L, 99L, 30L, 1, "message", null);
        answers.put("/webcast/game/invite/reply", "{\"status_code\":0}");
        // The reply code decides the outcome when the server answers: 1 gives AcceptedInviteState
        // and 2 gives ExpiredInviteState. With the answer removed, the third reply fails with 500
        // and gives FailedInviteState, which still carries the same invite.
        manager.replyInviteGame(1, invite);
        manager.replyInviteGame(2, invite);
        answers.remove("/webcast/game/invite/reply");
        manager.replyInviteGame(1, invite);

        assertEquals("/webcast/game/invite/reply?reply=1&from_user_id=99", requests.get(0));
        assertEquals(3, received.size());
        assertTrue(received.get(0) instanceof AcceptedInviteState);
        assertTrue(received.get(1) instanceof ExpiredInviteState);
        assertTrue(received.get(2) instanceof FailedInviteState);
        assertEquals(invite, received.get(2).getInviteInfo());
    }
}
