/*
 * Builds a bare activity with a view-less fragment and a FrameLayout root. It loads the widget
 * through WidgetManager, with a data center holding a started MessageManager. It then feeds the
 * widget one USER_SEQ message, encoded by hand with ProtoWire and decoded by the registry's
 * adapter. IBroadcastService is a proxy that records each count passed to
 * updateGameMsgViewUserCount, so the test checks both the row's views and what the widget
 * reported. noServices clears both registrations after the test.
 */
package com.bytedance.android.livesdk.rank.view.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.UserSeqMessage;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.WidgetManager;
import com.ss.ugc.live.sdk.message.MessageManager;
import com.ss.ugc.live.sdk.message.data.IMessage;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The room's top-viewers row follows the viewer count and top ranks of the decoded USER_SEQ messages. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomWatchUserWidgetV1Test {
    /**
     * Filled once when the class loads, mapping message classes to the decoders that
     * ProtoAdapterRegistry registers.
     */
    private static final Map<Class, ProtoAdapter> DECODERS = new HashMap<>();

    static {
        new ProtoAdapterRegistry().registerAdapters(DECODERS);
    }

    @After
    public void noServices() {
        ServiceManager.registerService(IBroadcastService.class, null);
        ServiceManager.registerService(IHostContext.class, null);
    }

    /**
     * Encodes one rank entry. Field 1 holds the rank, and field 2 holds a nested user with the id
     * in field 1 and the name in field 3. Field 4 holds 100 minus the rank, so rank 1 gives 99 and
     * rank 2 gives 98.
     */
    private static ProtoWire rankEntry(long rank, long userId, String name) {
        return new ProtoWire().varint(1, rank).message(2, new ProtoWire().varint(1, userId).string(3, name)).varint(4, 100 - rank);
    }

    @Test
    public void theRowShowsTheCountAndTheTopViewersOfEachDecodedMessage() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(activity.getApplication()));
        List<Integer> broadcastCounts = new ArrayList<>();
        ServiceManager.registerService(IBroadcastService.class, Proxy.newProxyInstance(IBroadcastService.class.getClassLoader(),
                new Class<?>[]{IBroadcastService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("updateGameMsgViewUserCount")) {
                        // The first argument is taken as the reported count. The test expects
                        // exactly one report, of 1234.
                        broadcastCounts.add((Integer) args[0]);
                    }
                    return null;
                }));
        Fragment fragment = new Fragment();
        // The fragment is added without a view and committed at once, giving WidgetManager an
        // attached fragment to load into.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "room").commitNow();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // The same 6001 is written into the message's header below, in field 2.
        MessageManager messages = new MessageManager(6001);
        // The manager is started before the widget loads and before any message is inserted.
        messages.startMessage();
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_message_manager", messages);

        LiveRoomWatchUserWidgetV1 widget = WidgetManager.of(fragment, root).setDataCenter(dataCenter)
                .load(root, LiveRoomWatchUserWidgetV1.class);
        // Field 1 is the common header, carrying the method name, 6001 and 1. Two field-2 rank
        // entries follow, and field 6 carries the count 1234. All of it is decoded into a
        // UserSeqMessage before insertion.
        messages.insertMessage((IMessage) DECODERS.get(UserSeqMessage.class).decode(new ProtoReader(new ProtoWire()
                .message(1, new ProtoWire().string(1, "WebcastRoomUserSeqMessage").varint(2, 6001).varint(3, 1))
                .message(2, rankEntry(1, 11, "first"))
                .message(2, rankEntry(2, 12, "second"))
                .varint(6, 1234).bytes())));
        // Idling lets the inserted message reach the widget on the main looper before the views
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView count = widget.contentView.findViewById(R.id.online_info);
        RecyclerView heads = widget.contentView.findViewById(R.id.watch_user_list_view);
        // The count is shown as the plain number, with no grouping for 1234.
        assertEquals("1234", count.getText().toString());
        // The list holds one avatar per decoded rank entry: two entries, two items.
        assertEquals(2, heads.getAdapter().getItemCount());
        // A list holding only 1234 means the widget reported the count to the broadcast service
        // once for this message.
        assertEquals(List.of(1234), broadcastCounts);
    }
}
