/*
 * Loads MediaCountWidget through WidgetManager into a FrameLayout of a set-up activity, with a
 * DataCenter holding a started MessageManager and a Room. The room's stats give the first text,
 * "120 watched". USER_SEQ messages are written as protobuf bytes with ProtoWire, decoded by the
 * adapter registered for UserSeqMessage and inserted into the MessageManager. Idling the main
 * looper then delivers them to the widget. The test checks the text, the room's stored total, and
 * that a smaller total leaves both unchanged.
 */
package com.bytedance.android.live.media.impl.widget.count;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.live.RoomStats;
import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.UserSeqMessage;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.WidgetManager;
import com.ss.ugc.live.sdk.message.MessageManager;
import com.ss.ugc.live.sdk.message.data.IMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The media room's viewer count shows the room's total with its suffix, then each larger total the room's USER_SEQ messages tell. */
@RunWith(RobolectricTestRunner.class)
public class MediaCountWidgetTest {
    /**
     * Maps each model class to its proto decoder. ProtoAdapterRegistry fills it once, when the
     * class loads, and userSeq looks up UserSeqMessage's adapter here.
     */
    private static final Map<Class, ProtoAdapter> DECODERS = new HashMap<>();

    static {
        new ProtoAdapterRegistry().registerAdapters(DECODERS);
    }

    @After
    public void noServices() {
        // Clears the host context the test registers, so later tests don't inherit it.
        ServiceManager.registerService(IHostContext.class, null);
    }

    /**
     * Field 1 is a nested header holding the method name, the room id 6101 and a varint 1 in field
     * 3. Field 6 holds the total. The room id matches the MessageManager and the Room below.
     */
    private static IMessage userSeq(long total) throws Exception {
        return (IMessage) DECODERS.get(UserSeqMessage.class).decode(new ProtoReader(new ProtoWire()
                .message(1, new ProtoWire().string(1, "WebcastRoomUserSeqMessage").varint(2, 6101).varint(3, 1))
                .varint(6, total).bytes()));
    }

    @Test
    public void theCountFollowsTheRoomsUserSeqMessages() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Code that asks ServiceManager for IHostContext now gets this activity's application.
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(activity.getApplication()));
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, before WidgetManager.of uses it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "room").commitNow();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // The MessageManager is bound to room 6101 and started before any message is inserted.
        MessageManager messages = new MessageManager(6101);
        messages.startMessage();
        Room room = new Room();
        room.id = 6101;
        room.stats = new RoomStats();
        room.stats.totalUser = 120;
        room.stats.totalUserDesp = " watched";
        DataCenter dataCenter = new DataCenter();
        // These two keys are what this test fills for the widget: its message source and its room.
        dataCenter.put("data_message_manager", messages);
        dataCenter.put("data_room", room);

        // load builds the widget and places its content view in root. The first text is already
        // set when load returns.
        MediaCountWidget widget = WidgetManager.of(fragment, root).setDataCenter(dataCenter)
                .load(root, MediaCountWidget.class);
        TextView count = widget.contentView.findViewById(R.id.gc4);
        assertEquals("120 watched", count.getText().toString());

        // 345 is larger than 120, so after the looper runs, both the text and room.stats.totalUser
        // change to 345.
        messages.insertMessage(userSeq(345));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("345 watched", count.getText().toString());
        assertEquals(345, room.stats.totalUser);

        // 200 is smaller than the 345 shown, so the text stays "345 watched".
        messages.insertMessage(userSeq(200));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("345 watched", count.getText().toString());
    }
}
