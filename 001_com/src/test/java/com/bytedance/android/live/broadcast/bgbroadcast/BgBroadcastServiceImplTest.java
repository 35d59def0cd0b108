/*
 * Drives the background broadcast service through one stream's life in a single test. The live
 * state is set, the service is created, and then a posted video size, two PK requests and a
 * stopped state are fed in. After each step the test reads what the service keeps.
 */
package com.bytedance.android.live.broadcast.bgbroadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bytedance.android.live.broadcast.LiveOffset;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.bus.EventBus;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game broadcast's background service: it follows the video size sent, the anchor's PK requests,
 * and stops once the stream stops.
 */
@RunWith(RobolectricTestRunner.class)
public class BgBroadcastServiceImplTest {
    @Test
    public void theServiceFollowsTheStreamAndItsPkRequestsAndStopsWithTheStream() {
        // The state is set before the service is built, so its onCreate already runs with the
        // stream live.
        BgBroadcastStateMonitor.setState(BgBroadcastStateMonitor.STATE_LIVE);
        BgBroadcastServiceImpl service = Robolectric.buildService(BgBroadcastServiceImpl.class).create().get();

        LiveOffset size = new LiveOffset();
        size.setWidth(1280);
        size.setHeight(720);
        // The size reaches the service only through the event bus, and assertSame checks that the
        // service keeps the posted object itself.
        EventBus.getInstance().post(size);
        assertSame(size, service.getVideoSize());

        // a PK request answered engages the anchor; ending the PK (type 4) frees it
        service.getPkController().request(1, Observable.just(new ApiResponse2<>()));
        assertEquals(0, service.getPkStatus());
        assertFalse(service.getPkController().isFree());
        service.getPkController().request(4, Observable.just(new ApiResponse2<>()));
        assertTrue(service.getPkController().isFree());

        assertFalse(shadowOf(service).isStoppedBySelf());
        // No looper runs between the state change and the check, so the service's stop has to
        // follow the new state at once.
        BgBroadcastStateMonitor.setState(BgBroadcastStateMonitor.STATE_STOPPED);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
