/*
 * Runs MultiAnchorLinkInfoTopView against a local OpenPlatformServer. The API provider is pointed
 * at that server, room 9400 is made the current room, and the multi-anchor service is attached to
 * a DataCenter to obtain its MultiAnchorManager. The test marks Di as invited and opens a waiting
 * channel from this room to Di's. It then binds the top view with self and Di, taps Di's seat and
 * confirms in the dialog. It polls until the manager's invite list is empty, then checks that the
 * server's channel has gone back to WATCHING. tearDown restores the earlier RoomService2 and
 * clears the channel id.
 */
package com.bytedance.android.live.liveinteract.multianchor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.multianchor.MultiAnchorServiceImpl;
import com.bytedance.android.live.liveinteract.multianchor.model.AnchorLinkUser;
import com.bytedance.android.live.liveinteract.multianchor.seats.MultiAnchorManager;
import com.bytedance.android.live.liveinteract.plantform.base.MultiAnchorService;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.module.RoomService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.retrofit2.Retrofit;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import localserver.LinkMicRooms;
import localserver.OpenPlatformServer;
import okhttp3.OkHttpClient;

/** The anchor's multi-anchor top bar: tapping an invited anchor's seat and confirming withdraws that invite. */
@RunWith(RobolectricTestRunner.class)
public class MultiAnchorLinkInfoTopViewTest {
    /**
     * Gives the user the sec uid "sec-" plus its id and one owned room id; both anchors here have
     * linkStatus 1.
     */
    private static AnchorLinkUser anchor(long id, String name, long roomId) {
        User user = new User();
        user.id = id;
        user.setNickName(name);
        user.setSecUid("sec-" + id);
        user.ownRoom = new User.OwnRoom();
        user.ownRoom.roomIds = new ArrayList<>(List.of(roomId));
        AnchorLinkUser link = new AnchorLinkUser();
        link.user = user;
        link.linkStatus = 1;
        return link;
    }

    /**
     * Captured when the test instance is built, before the test registers its own RoomService2, so
     * tearDown can put it back.
     */
    private final Object previousRooms = ServiceManager.getService(RoomService2.class);

    @After
    public void tearDown() {
        ServiceManager.registerService(RoomService2.class, previousRooms);
        // The test sets this channel id in the shared singleton, so it is zeroed here.
        LinkCrossRoomDataHolder.getInstance().channelId = 0;
    }

    @Test
    public void tappingAnInvitedAnchorsSeatAndConfirmingWithdrawsTheInvite() throws Exception {
        // The guard keeps Fresco from being initialized more than once in the same process.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        OpenPlatformServer server = OpenPlatformServer.start();
        // The provider's static "instance" field is cleared by reflection before hostConfig is
        // replaced.
        Field provider = ApiServiceProvider.class.getDeclaredField("instance");
        provider.setAccessible(true);
        provider.set(null, null);
        // Retrofit requires a base URL that ends in '/', hence the appended slash.
        String base = server.getBaseUrl() + "/";
        ApiServiceProvider.hostConfig = () -> new Retrofit.Builder().baseUrl(base).client(new OkHttpClient()).build();
        Room room = new Room();
        room.setId(9400);
        RoomService rooms = new RoomService();
        rooms.setCurrentRoom(room);
        // The registration is global; tearDown restores the previous service.
        ServiceManager.registerService(RoomService2.class, rooms);
        DataCenter dataCenter = new DataCenter();
        MultiAnchorServiceImpl.attach(dataCenter);
        // The manager is located only after attach() has been called on the DataCenter.
        MultiAnchorManager anchors = MultiAnchorService.MultiAnchorLocator.locate().getAnchorInfo();
        AnchorLinkUser self = anchor(1, "Me", 9400);
        AnchorLinkUser di = anchor(202, "Di", 8102);
        // Di is added to the invite list directly; the polling loop below waits for this list to
        // become empty.
        anchors.inviteUsers.add(di.user);
        // this room invited Di's: the channel waits for the answer
        long channel = server.linkMic.openChannel(9400, 202);
        // The withdrawal is expected to act on this channel, which the server opened for the
        // invite to Di.
        LinkCrossRoomDataHolder.getInstance().channelId = channel;

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MultiAnchorLinkInfoTopView top = new MultiAnchorLinkInfoTopView(activity);
        activity.setContentView(top);
        // The first argument, 1, equals self's user id; self comes first in the list, so Di lands
        // in the second seat.
        top.bind(1, List.of(self, di), dataCenter);
        MultiAnchorLinkInfoTopSubView seat = top.findViewById(R.id.match_second_anchor);
        assertEquals("Di", seat.nameView.getText().toString());

        seat.performClick();
        // Draining the looper lets the click's posted work show the dialog before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView confirm = sheet.findViewById(R.id.tv_confirm);
        // The confirm button of an invited anchor's seat is expected to read "Cancel matching".
        assertEquals("Cancel matching", confirm.getText().toString());
        confirm.performClick();
        // The withdrawal finishes asynchronously, so the loop drains the looper and sleeps 10 ms
        // for up to 200 rounds, about two seconds, and stops as soon as the list is empty.
        for (int i = 0; i < 200 && !anchors.getInviteUsers().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The server shows the channel back in the WATCHING state once the invite is withdrawn.
        assertEquals(LinkMicRooms.WATCHING, server.linkMic.channelStatus(channel));
        assertTrue(anchors.getInviteUsers().isEmpty());
    }
}
