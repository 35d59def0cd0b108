package com.bytedance.android.live.liveinteract.chatroom.chatroom.inroompk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.linkpk.LinkPkDataManager;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.InteractState;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.message.model.BattleInfoMessage;
import com.bytedance.android.livesdk.message.model.LinkMessage2;
import com.bytedance.android.livesdkapi.depend.model.live.BattleSettingInRoom;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import localserver.OpenPlatformServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-room battle: with PK on, the anchor joins the linked channel and the PK panel moves on;
 * a battle message that the battle is on takes its channel, length and start, and the link message
 * that opens it opens the battle on the server; with no battle running the PK entry goes.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkInRoomWidgetTest {
    private static final long ROOM = 9970;

    @After
    public void tearDown() {
        LinkPkDataManager.getInstance().reset();
        LinkCrossRoomDataHolder.inst().reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAnchorJoinsTheBattleAndTheBattleOpens() throws Exception {
        OpenPlatformServer server = LinkTestRoom.startServer();
        long channel = server.linkMic.openChannel(ROOM, 1);
        ApiServiceProvider.getInstance().getService(LinkApi.class).reply(channel, 9971, 1, 1, null).blockingFirst();
        LinkPkDataManager.getInstance().setValue(true);
        LinkCrossRoomDataHolder holder = LinkCrossRoomDataHolder.inst();
        holder.channelId = channel;

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Room room = new Room();
        room.setId(ROOM);
        User owner = new User();
        owner.id = 1;
        room.setOwner(owner);
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        LinkTestRoom.Messages messages = new LinkTestRoom.Messages();
        dataCenter.put("data_message_manager", messages);
        LinkInRoomWidget widget = LinkTestRoom.loadInRoom(activity, dataCenter, LinkInRoomWidget.class);
        List<Integer> stages = new ArrayList<>();
        widget.setListener(new LinkInRoomWidget.PkPanel() {
            @Override public int getStage() { return stages.isEmpty() ? 0 : stages.get(stages.size() - 1); }
            @Override public void onStageChanged(int stage) { stages.add(stage); }
        });
        assertEquals(View.VISIBLE, widget.contentView.findViewById(R.id.pk_inroom_entry).getVisibility());

        // the anchor joins the battle's channel: the panel moves to its joined stage
        dataCenter.put("cmd_inroompk_state_change", new InteractState(1));
        idle();
        assertEquals("[16]", stages.toString());

        // the battle is on (status 2): its length and start are kept, a random-match battle
        BattleSettingInRoom info = new BattleSettingInRoom();
        info.channelId = channel;
        info.status = 2;
        info.duration = 300;
        info.startTime = 1_700_000_000_000L;
        BattleInfoMessage battle = new BattleInfoMessage();
        battle.battleSetting = info;
        messages.push(battle);
        idle();
        assertEquals(300, holder.duration);
        assertEquals(1_700_000_000_000L, holder.startTime);
        assertEquals(2, holder.matchType);

        // the link message that opens the battle: the server opens it
        LinkMessage2 open = new LinkMessage2();
        open.messageType = 106;
        open.channelId = channel;
        messages.push(open);
        idle();
        assertEquals("OPEN_BATTLE_SUCCEED", holder.get("cmd_log_link"));

        // no battle running and the panel back at its start: the PK entry goes
        stages.add(0);
        dataCenter.put("cmd_inroompk_state_change", new InteractState(3));
        assertEquals(View.GONE, widget.contentView.findViewById(R.id.pk_inroom_entry).getVisibility());
        assertEquals(View.GONE, widget.contentView.findViewById(R.id.link_inroom_chiji_entry).getVisibility());
    }
}
