/*
 * Robolectric test of the anchor's link dialog, with the video talk fragment as its content,
 * listing the viewers who ask to talk. setUp starts the server with two viewers in ROOM and builds
 * a room owned by user 1. It creates the dialog and the page, makes the page the dialog's content
 * before showing the dialog, and waits until the apply adapter holds both viewers. The test then
 * lays out the list and reads each row's name and the empty view's visibility.
 */
package com.bytedance.android.live.liveinteract.videotalk.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkDialog;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import localserver.OpenPlatformServer;

/** The anchor opens the link dialog's video talk page: the viewers asking to talk are listed. */
@RunWith(RobolectricTestRunner.class)
public class VideoTalkDialogFragmentTest {
    private static final long ROOM = 9300;
    private VideoTalkDialogFragment page;

    @Before
    public void setUp() throws Exception {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        OpenPlatformServer server = LinkTestRoom.startServer();
        // The two viewers are added in this order, Eve then Fay, and the rows are checked in that
        // order.
        server.linkMic.addViewer(ROOM, 301, "sec-eve", "Eve");
        server.linkMic.addViewer(ROOM, 302, "sec-fay", "Fay");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Room room = new Room();
        room.setId(ROOM);
        User owner = new User();
        owner.id = 1;
        room.setOwner(owner);
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        LinkDialog dialog = LinkDialog.newInstance(dataCenter, activity).build();
        page = VideoTalkDialogFragment.newInstance(dialog, dataCenter, 0);
        // The page is set as content before show, so the dialog shows it from the start.
        dialog.contentFragment = page;
        dialog.show(activity.getSupportFragmentManager(), "link");
        // setUp ends only once both viewers reached the adapter, so the test sees a loaded list.
        await(() -> page.getApplyAdapter().getItemCount() == 2);
    }

    /** Runs the main thread until the condition holds (the server answers on a thread of its own). */
    private static void await(BooleanSupplier condition) {
        // Runs up to 200 rounds of idling the main looper and sleeping 10 ms, about two seconds at
        // most. It stops early once the condition holds and returns without failing if it never
        // does.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait at once.
                break;
            }
        }
        // One more idle runs any work posted during the round that met the condition.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theViewersAskingToTalkAreListedOnTheApplyPage() {
        RecyclerView list = page.getView().findViewById(R.id.video_talk_list);
        // Unspecified measuring, then a full 1080 by 1920 layout, gives both rows view holders.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Eve", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("Fay", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvUserName)).getText().toString());
        // With two rows present, the empty-list view is gone.
        assertEquals(View.GONE, page.getView().findViewById(R.id.video_talk_empty).getVisibility());
    }
}
