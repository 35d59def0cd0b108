/*
 * Checks the two decoration answer consumers by running them against a handler on the main looper.
 * DataMessageConsumer26 posts the response's data and ErrorMessageConsumer26 posts the throwable,
 * both under what 26. Both return quietly when built with no handler. Each test records copies of
 * what the handler receives and drains the looper before it asserts.
 */
package com.bytedance.android.livesdk.chatroom.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.android.live.network.response.ApiResponse2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The decoration text request's answer, joined as the decoration presenter joins it: success and
 * failure both come to the presenter's handler as message 26, told apart by the object's type.
 */
@RunWith(RobolectricTestRunner.class)
public class DecorationAnswerConsumersTest {
    private final List<Message> received = new ArrayList<>();
    /**
     * Message.obtain(msg) keeps a copy because the looper recycles the original after dispatch.
     * Returning true marks the message as handled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        received.add(Message.obtain(msg));
        return true;
    });

    @Test
    public void answerAndFailureReachTheHandlerAsMessage26() {
        ApiResponse2<Object> response = new ApiResponse2<>();
        response.data = "audit passed";
        // Subscribing with both consumers sends the success value to the data consumer. The error
        // consumer is registered only for the failure path.
        Observable.just(response).subscribe(new DataMessageConsumer26(handler), new ErrorMessageConsumer26(handler));
        IllegalStateException failure = new IllegalStateException("offline");
        Observable.<ApiResponse2<Object>>error(failure)
                .subscribe(new DataMessageConsumer26(handler), new ErrorMessageConsumer26(handler));
        // The posts wait in the main looper's queue until this drain, so before it the received
        // list is still empty.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, received.size());
        assertEquals(26, received.get(0).what);
        // The message object is the response's data field, "audit passed", and not the response
        // wrapper.
        assertEquals(response.data, received.get(0).obj);
        assertEquals(26, received.get(1).what);
        assertSame(failure, received.get(1).obj);
    }

    @Test
    public void answerForAGoneHandlerIsDropped() throws Exception {
        // A null handler must not throw, and with nothing posted the received list stays at 0.
        new DataMessageConsumer26(null).accept(new ApiResponse2<>());
        new ErrorMessageConsumer26(null).accept(new RuntimeException());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, received.size());
    }
}
