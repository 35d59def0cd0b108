/*
 * Checks how TTNetMonitorInterceptor obeys the monitor held in the static CommentConfig.monitor: a
 * request the monitor leaves alone reaches the chain, an intercepted one returns the monitor's own
 * response, and one marked as an exception throws that exception. The test replaces the
 * process-wide monitor, and tearDown puts the saved one back. The fake chain records every URL
 * passed to proceed, so the recorded list shows which requests actually reached the network.
 */
package com.ss.android.ugc.aweme.lancet.network.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The network monitor's word on each request: a passed request goes out and its response comes back
 * through the monitor, an intercepted one is answered by the monitor, a failed one throws.
 */
public class TTNetMonitorInterceptorTest {
    /**
     * Captured when JUnit builds the test instance, which happens before the test body swaps the
     * static field, so tearDown restores the monitor that was there before.
     */
    final NetworkMonitor kept = CommentConfig.monitor;
    /**
     * Only requests that reach the chain's proceed are added here; intercepted and failed requests
     * never appear.
     */
    final List<String> sent = new ArrayList<>();

    @After
    public void tearDown() {
        CommentConfig.monitor = kept;
    }

    /**
     * Each call runs a new interceptor over a one-request chain whose proceed answers 200 with
     * body "network". A body of "network" therefore means the request went out, and any other body
     * came from the monitor.
     */
    private SsResponse send(String url) throws Exception {
        Request request = new Request("GET", url, null, null);
        return new TTNetMonitorInterceptor().intercept(new Interceptor.Chain() {
            @Override
            public Request request() {
                return request;
            }

            @Override
            public SsResponse proceed(Request out) {
                sent.add(out.getUrl());
                return new SsResponse<>(out, 200, "network");
            }
        });
    }

    @Test
    public void theMonitorPassesAnswersOrFailsEachRequest() throws Exception {
        // The fake monitor decides by URL suffix: "/cached" gets state INTERCEPT and a response
        // with body "monitor", "/blocked" gets state EXCEPTION and an IllegalStateException, and
        // any other URL passes unchanged.
        CommentConfig.monitor = new NetworkMonitor() {
            @Override
            public ChannelInfoInRoomWarpper onRequest(ChannelInfoInRoomWarpper exchange) {
                String url = ((Request) exchange.request).getUrl();
                if (url.endsWith("/cached")) {
                    exchange.state = ChannelInfo.INTERCEPT;
                    exchange.response = new SsResponse<>((Request) exchange.request, 200, "monitor");
                } else if (url.endsWith("/blocked")) {
                    exchange.state = ChannelInfo.EXCEPTION;
                    exchange.exception = new IllegalStateException("blocked");
                }
                return exchange;
            }

            @Override
            public ChannelInfoInRoomWarpper onResponse(ChannelInfoInRoomWarpper exchange) {
                return exchange;
            }
        };

        assertEquals("network", send("http://localhost/feed").body());
        assertEquals("monitor", send("http://localhost/cached").body());
        try {
            send("http://localhost/blocked");
            // fail throws an AssertionError, which is not an IllegalStateException, so it escapes
            // the catch and fails the test if nothing was thrown.
            fail("a failed request throws");
        } catch (IllegalStateException expected) {
            assertEquals("blocked", expected.getMessage());
        }
        // Only /feed is expected, because the cached and blocked requests never call proceed.
        List<String> expected = new ArrayList<>();
        expected.add("http://localhost/feed");
        assertEquals(expected, sent);
    }
}
