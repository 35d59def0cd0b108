/*
 * Drives RadioWidget through a WidgetHost by changing its DataCenter keys and posting bus events,
 * then checks which of its views show. The linking test toggles "data_radio_linking" with a
 * FlagHolder and feeds "data_online_changed_list" to see the seat status follow the owner's own
 * entry. The menu test posts the edit-background action before and after "data_is_anchor" is set.
 * The last test hands the picker callback a missing file and checks that the loading view is not
 * left showing.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.api.model.holder.FlagHolder;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The audio room's panel shows the room, the anchor's seat while linking, and the anchor's background menu. */
@RunWith(RobolectricTestRunner.class)
public class RadioWidgetTest {
    /**
     * Builds a LinkMicUser with a fresh User of the given id and the given linkStatus; every other
     * field keeps its default.
     */
    private static LinkMicUser linked(long userId, int status) {
        LinkMicUser linkUser = new LinkMicUser();
        linkUser.user = new User();
        linkUser.user.setId(userId);
        linkUser.linkStatus = status;
        return linkUser;
    }

    @Test
    public void whileLinkingThePanelShowsTheAnchorAndTheAnchorsSeat() {
        User owner = new User();
        owner.setId(51);
        owner.setNickName("host");
        Room room = new Room();
        room.setId(7401);
        room.setOwner(owner);
        room.title = "night radio";
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        // The room is put before load, so the title and the hint are already set when load
        // returns.
        RadioWidget widget = new WidgetHost(dataCenter).load(RadioWidget.class);
        assertEquals("night radio", widget.titleText.getText().toString());
        assertEquals(View.VISIBLE, widget.hintView.getVisibility());

        // Linking swaps the hint for the owner's name, which is taken from the room's owner.
        dataCenter.put("data_radio_linking", new FlagHolder(true));
        assertEquals(View.VISIBLE, widget.ownerNameText.getVisibility());
        assertEquals("host", widget.ownerNameText.getText().toString());
        assertEquals(View.GONE, widget.hintView.getVisibility());
        // The seat is checked only after two seconds of main-looper time have run.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, widget.seatView.getVisibility());

        // only the anchor's entry of the link list sets the seat
        dataCenter.put("data_online_changed_list", Arrays.asList(linked(60, 1), linked(51, 2)));
        // The list holds user 60 with status 1 and the owner, 51, with status 2. The seat shows
        // "Linked" from the owner's entry, not from the first entry.
        assertEquals("Linked", widget.seatView.statusText.getText().toString());
        dataCenter.put("data_online_changed_list", new ArrayList<>());
        // An empty list clears the seat status text to an empty string.
        assertEquals("", widget.seatView.statusText.getText().toString());

        // Turning linking off hides the name and the seat and brings the hint back.
        dataCenter.put("data_radio_linking", new FlagHolder(false));
        assertEquals(View.GONE, widget.ownerNameText.getVisibility());
        assertEquals(View.GONE, widget.seatView.getVisibility());
        assertEquals(View.VISIBLE, widget.hintView.getVisibility());
    }

    @Test
    public void onlyTheAnchorGetsTheBackgroundMenu() {
        // The owner is a bare User and "data_is_anchor" is not yet put, so the first event arrives
        // while the viewer is not the anchor.
        Room room = new Room();
        room.setOwner(new User());
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        RadioWidget widget = new WidgetHost(dataCenter).load(RadioWidget.class);

        // The action goes through the global EventBus, not through the DataCenter.
        EventBus.getInstance().post(new ChatroomActionEvent(RadioWidget.ACTION_EDIT_BACKGROUND));
        assertEquals(View.GONE, widget.popupView.getVisibility());

        dataCenter.put("data_is_anchor", true);
        EventBus.getInstance().post(new ChatroomActionEvent(RadioWidget.ACTION_EDIT_BACKGROUND));
        assertEquals(View.VISIBLE, widget.popupView.getVisibility());
        // A tap on the popup's background view closes the menu again.
        widget.popupBackgroundView.performClick();
        assertEquals(View.GONE, widget.popupView.getVisibility());
    }

    @Test
    public void aPickedPictureThatIsGoneLeavesNoUploadSpinner() {
        DataCenter dataCenter = new DataCenter();
        // A room with no fields set is enough for the widget to load.
        dataCenter.put("data_room", new Room());
        RadioWidget widget = new WidgetHost(dataCenter).load(RadioWidget.class);

        // Calls onPicked on the widget's anonymous picker callback directly. It passes a path that
        // names no file here and a null second argument, with no real picker involved.
        new RadioWidget$4(widget).onPicked("/sdcard/DCIM/deleted.jpg", null);
        // The loading view must not be left showing when the picked file cannot be used.
        assertFalse(widget.loadingView.isShowing());
    }
}
