/*
 * Runs three room request relays against a main-looper handler with request code 7 and checks the
 * what and object of each message they post. Received messages are copied, because the looper
 * recycles the originals after dispatch, and the looper is drained once before the asserts.
 */
package com.bytedance.android.livesdk.chatroom.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.android.live.network.response.BaseResponse2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The room request relays: the 24 relays post under 24 whatever the request's code, while the
 * plain error relay posts under the request's own code.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomApiAnswerRelaysTest {
    private final List<Message> received = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        received.add(Message.obtain(msg));
        return true;
    });

    @Test
    public void fixedWhatRelaysAndTheRequestCodeRelay() {
        BaseResponse2<Object, Object> response = new BaseResponse2<>();
        // The code 7 differs from 24, so the asserts can tell a fixed what from one taken from the
        // request's code.
        new SuccessResponseWhat24Relay(handler, 7).accept(response);
        RuntimeException failure = new RuntimeException("timeout");
        new ErrorWhat24Relay(handler, 7).accept(failure);
        new ErrorWhatCodeHandler(handler, 7).accept(failure);
        // Runs the three queued posts in the order the relays were called: response, failure,
        // failure.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, received.size());
        assertEquals(24, received.get(0).what);
        // The whole response object is sent, unlike the decoration data consumer, which sends only
        // its data.
        assertSame(response, received.get(0).obj);
        assertEquals(24, received.get(1).what);
        assertSame(failure, received.get(1).obj);
        assertEquals(7, received.get(2).what);
        assertSame(failure, received.get(2).obj);
    }
}
