/*
 * Runs VipSeatPresenter against an in-memory message manager and a widget that records what it is
 * shown. Binding makes the presenter register for message kinds with the manager it finds in the
 * widget's data center. The tests then push messages, either protobuf-encoded or built by hand,
 * and check what the widget received. Encoded messages are written as raw wire bytes with Wire and
 * turned into message objects through the registered proto adapters, so decoding is exercised as
 * well. Unbinding must remove the listeners and stop both pushed messages and request results from
 * reaching the widget.
 */
package com.bytedance.android.livesdk.rank.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.message.model.VIPInfoMessage;
import com.bytedance.android.livesdk.message.model.VIPSeatMessage;
import com.bytedance.android.livesdk.rank.IVipSeatView;
import com.bytedance.android.livesdk.rank.model.vip.VipSeatResult;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.ObservableTransformer;

/** The VIP seats widget's presenter hands the room's VIP seat and VIP info messages to the widget. */
@RunWith(RobolectricTestRunner.class)
public class VipSeatPresenterTest {

    /** The room's message queue as the widget's data center holds it: listeners by message kind. */
    private static final class RoomMessages implements IMessageManager {
        /**
         * Listeners are keyed by getIntType. A kind has no entry until its first listener is
         * added.
         */
        final Map<Integer, List<OnMessageListener>> listeners = new HashMap<>();

        void push(IMessage message) {
            // Loops over a copy, so a listener may remove itself while it is being called. A kind
            // with no listeners falls back to an empty list, and nothing is called.
            for (OnMessageListener listener : new ArrayList<>(listeners.getOrDefault(message.getIntType(), new ArrayList<>()))) {
                listener.onMessage(message);
            }
        }

        @Override public void addMessageListener(int intType, OnMessageListener listener) {
            listeners.computeIfAbsent(intType, k -> new ArrayList<>()).add(listener);
        }
        @Override public void removeMessageListener(OnMessageListener listener) {
            // Removes the listener from every kind it was added to. The lists stay in the map, now
            // empty, and the unbind test reads one of them.
            for (List<OnMessageListener> list : listeners.values()) {
                list.remove(listener);
            }
        }
        @Override public void removeMessageListener(int intType, OnMessageListener listener) {
            // For an unknown kind, the removal acts on a throwaway list and leaves the map
            // unchanged.
            listeners.getOrDefault(intType, new ArrayList<>()).remove(listener);
        }
        /**
         * Both insert forms deliver at once, so assertions can follow a push directly.
         */
        @Override public void insertMessage(IMessage message) { push(message); }
        @Override public void insertMessage(IMessage message, boolean immediately) { push(message); }
        @Override public void startMessage() { }
        @Override public void stopMessage(boolean clearQueue) { }
        @Override public void release() { listeners.clear(); }
    }

    /**
     * Keeps the last message, result and error that each show method received; null means that
     * method was never called.
     */
    private static final class SeatWidget implements IVipSeatView {
        final DataCenter dataCenter = new DataCenter();
        VIPSeatMessage seats;
        VIPInfoMessage info;
        VipSeatResult result;
        Throwable error;

        @Override public DataCenter getDataCenter() { return dataCenter; }
        @NonNull @Override public Lifecycle getLifecycle() { return new LifecycleRegistry(this); }
        /**
         * Passes streams through unchanged, so no subscription is tied to a lifecycle here.
         */
        @Override public <T> ObservableTransformer<T, T> getAutoUnbindTransformer() { return upstream -> upstream; }
        @Override public void showVipSeat(@NonNull VIPSeatMessage message) { seats = message; }
        @Override public void showVipInfo(@NonNull VIPInfoMessage message) { info = message; }
        @Override public void showVipSeatResult(VipSeatResult message) { result = message; }
        @Override public void showError(@NonNull Throwable throwable) { error = throwable; }
    }

    /**
     * Proto adapters keyed by message class, filled once when the class loads.
     */
    private static final Map<Class, ProtoAdapter> DECODERS = new HashMap<>();

    static {
        new ProtoAdapterRegistry().registerAdapters(DECODERS);
    }

    /** Protobuf wire bytes: varints and length-delimited fields. */
    private static final class Wire {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        /**
         * Writes the key with wire type 0 (the field number shifted left three bits), then the
         * value. For example, field 2 gives key byte 0x10.
         */
        Wire varint(int field, long value) {
            raw(field << 3);
            raw(value);
            return this;
        }

        Wire bytes(int field, byte[] value) {
            // Wire type 2 writes the key, then the byte length as a varint, then the bytes
            // themselves. Strings and nested messages are both written this way.
            raw((field << 3) | 2);
            raw(value.length);
            out.write(value, 0, value.length);
            return this;
        }

        Wire string(int field, String value) {
            return bytes(field, value.getBytes(StandardCharsets.UTF_8));
        }

        Wire message(int field, Wire message) {
            return bytes(field, message.out.toByteArray());
        }

        /**
         * Base-128 varint: seven bits per byte, low bits first, with the high bit set on every
         * byte except the last. For example, 300 becomes 0xAC 0x02.
         */
        private void raw(long value) {
            while ((value & ~0x7FL) != 0) {
                out.write((int) ((value & 0x7F) | 0x80));
                value >>>= 7;
            }
            out.write((int) value);
        }
    }

    private static IMessage decode(Class<?> type, Wire wire) throws Exception {
        // A class with no registered adapter gets null from the map and fails with a
        // NullPointerException.
        return (IMessage) DECODERS.get(type).decode(new ProtoReader(wire.out.toByteArray()));
    }

    private static Wire header(String method) {
        // A shared header: the method name as field 1, followed by two varint fields.
        return new Wire().string(1, method).varint(2, 7001).varint(3, 1);
    }

    private static SeatWidget boundWidget(VipSeatPresenter presenter, RoomMessages messages) {
        SeatWidget widget = new SeatWidget();
        // The manager must be in the data center before onBindView, because binding is when the
        // presenter registers with it, as the unbind test's non-null listener list shows.
        widget.dataCenter.put("data_message_manager", messages);
        presenter.onBindView(widget);
        return widget;
    }

    @Test
    public void decodedSeatAndVipMessagesReachTheWidget() throws Exception {
        RoomMessages messages = new RoomMessages();
        SeatWidget widget = boundWidget(new VipSeatPresenter(), messages);

        // A seat message with two top-user entries, each holding a varint field 1 and the nickname
        // as field 3. The outer message's field 3 carries 25, which comes back as totalCount.
        messages.push(decode(VIPSeatMessage.class, new Wire()
                .message(1, header("WebcastVipSeatMessage"))
                .message(2, new Wire().varint(1, 11).string(3, "first"))
                .message(2, new Wire().varint(1, 12).string(3, "second"))
                .varint(3, 25)));
        // An info message whose nested field 2 carries level 3 and the name Gold.
        messages.push(decode(VIPInfoMessage.class, new Wire()
                .message(1, header("WebcastVipInfoMessage"))
                .message(2, new Wire().varint(1, 3).string(2, "Gold"))));

        assertEquals(2, widget.seats.topUsers.size());
        assertEquals("second", widget.seats.topUsers.get(1).getNickName());
        assertEquals(25, widget.seats.totalCount);
        assertEquals("Gold", widget.info.userVipInfo.name);
        assertEquals(3, widget.info.userVipInfo.level);
    }

    @Test
    public void afterUnbindingNoMessageIsHandedOn() {
        RoomMessages messages = new RoomMessages();
        VipSeatPresenter presenter = new VipSeatPresenter();
        SeatWidget widget = boundWidget(presenter, messages);

        presenter.onUnbind();
        // Pushed after unbinding: no listener is left, so the widget keeps null. The seat kind's
        // list still exists but is empty.
        messages.push(new VIPSeatMessage());

        assertNull(widget.seats);
        assertTrue(messages.listeners.get(new VIPSeatMessage().getIntType()).isEmpty());
    }

    @Test
    public void aMessageOfAnotherKindUnderTheSameNumberIsDropped() {
        RoomMessages messages = new RoomMessages();
        VipSeatPresenter presenter = new VipSeatPresenter();
        SeatWidget widget = boundWidget(presenter, messages);

        VIPInfoMessage info = new VIPInfoMessage();
        // Gives an info message the seat message's type number and calls onMessage directly,
        // bypassing the manager. The presenter shows neither message, so its routing also depends
        // on the message's class, not on the number alone.
        info.type = new VIPSeatMessage().type;
        presenter.onMessage(info);

        assertNull(widget.info);
        assertNull(widget.seats);
    }

    @Test
    public void theSeatRequestsAnswerOrErrorGoesToTheBoundWidgetOnly() throws Exception {
        VipSeatPresenter presenter = new VipSeatPresenter();
        SeatWidget widget = boundWidget(presenter, new RoomMessages());
        ApiResponse2<VipSeatResult> response = new ApiResponse2<>();
        response.data = new VipSeatResult();
        RuntimeException failure = new RuntimeException("offline");

        // While unbound, both consumers drop what they receive, and the widget's fields stay null.
        presenter.onUnbind();
        new VipSeatConsumer(presenter).accept(response);
        new VipSeatErrorConsumer(presenter).accept(failure);
        assertNull(widget.result);
        assertNull(widget.error);

        // After the same widget is bound again, the response's data object and the throwable
        // itself are handed over as they are.
        presenter.onBindView(widget);
        new VipSeatConsumer(presenter).accept(response);
        new VipSeatErrorConsumer(presenter).accept(failure);
        assertSame(response.data, widget.result);
        assertSame(failure, widget.error);
    }
}
