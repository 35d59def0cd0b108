package com.bytedance.android.livesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.CountEvent;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.chatroom.game.GamePortraitInteractionFragment;
import com.bytedance.android.livesdk.chatroom.official.OfficialPortraitInteractionFragment;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.android.livesdk.chatroom.ui.PortraitInteractionFragment;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomFragmentTest {

    static LiveRoomFragment open(Room room) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveRoomFragment fragment = LiveRoomFragment.newInstance(room, "test", "click");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    static Room room(long id, String title, String ownerName, int userCount) {
        User owner = new User();
        owner.setId(42);
        owner.setNickName(ownerName);
        Room room = new Room();
        room.setId(id);
        room.title = title;
        room.userCount = userCount;
        room.ownerUserId = 42;
        room.setOwner(owner);
        return room;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void openRoomShowsTitleAnchorCardAndCount() {
        LiveRoomFragment fragment = open(room(7001, "Evening show", "anchor", 88));
        View root = fragment.getView();

        assertEquals("Evening show", text(root, R.id.live_room_title));
        assertTrue(fragment.interactionFragment instanceof PortraitInteractionFragment);
        assertSame(fragment.messageManager, fragment.dataCenter.get("data_message_manager"));
        assertEquals("anchor", text(root, R.id.user_name));
        assertEquals("88 online", text(root, R.id.user_count));
        assertEquals(View.VISIBLE, root.findViewById(R.id.follow).getVisibility());

        // a new viewer count reaches the anchor's card
        EventBus.getInstance().post(new CountEvent(12000));
        ShadowLooper.idleMainLooper();
        assertEquals("1.2w online", text(root, R.id.user_count));

        // a click on the card asks for the anchor's profile
        List<UserProfileEvent> asked = new ArrayList<>();
        EventBus.getInstance().register(UserProfileEvent.class).subscribe(asked::add);
        root.findViewById(R.id.user_info_layout).performClick();
        assertEquals(1, asked.size());
        assertEquals(42, asked.get(0).userId);
    }

    @Test
    public void roomKindPicksItsInteractionLayer() {
        Room official = room(7002, "Channel", "channel", 5);
        official.isOfficial = true;
        assertTrue(open(official).interactionFragment instanceof OfficialPortraitInteractionFragment);

        Room game = room(7003, "Game", "player", 5);
        game.setStreamType(LiveMode.SCREEN_RECORD);
        LiveRoomFragment gameRoom = open(game);
        assertTrue(gameRoom.interactionFragment instanceof GamePortraitInteractionFragment);
        assertEquals("player", text(gameRoom.getView(), R.id.user_name));
    }
}
