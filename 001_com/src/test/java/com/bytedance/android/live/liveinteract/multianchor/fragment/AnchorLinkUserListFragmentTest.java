/*
 * Robolectric tests of the page listing live anchors to invite. setUp points ApiServiceProvider at
 * a fresh local server with two anchors, Cy (user 201, room 8101) and Di (user 202, room 8102). It
 * clears the invite state on the shared LinkCrossRoomDataHolder, shows the page in a link dialog,
 * and waits until both rows load. Each click on an invite button goes through the holder:
 * inviteeUserId, channelId and targetRoom record the latest invite. The await helper is how every
 * test waits on server answers. A second invite while one waits, or after Di has linked, goes out
 * only once an alert is confirmed.
 */
package com.bytedance.android.live.liveinteract.multianchor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkDialog;
import com.bytedance.android.live.liveinteract.multianchor.model.AnchorLinkUser;
import com.bytedance.android.live.liveinteract.plantform.base.MultiAnchorService;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.retrofit2.Retrofit;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import localserver.LinkMicRooms;
import localserver.OpenPlatformServer;
import okhttp3.OkHttpClient;

/** The anchor opens the link dialog on its anchor link page and invites other anchors to link. */
@RunWith(RobolectricTestRunner.class)
public class AnchorLinkUserListFragmentTest {
    private static final long ROOM = 9200;
    private OpenPlatformServer server;
    private AnchorLinkUserListFragment page;
    /**
     * A singleton shared with the page, so the tests read the invite state from it directly.
     */
    private final LinkCrossRoomDataHolder dataHolder = LinkCrossRoomDataHolder.getInstance();

    @Before
    public void setUp() throws Exception {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        server = OpenPlatformServer.start();
        Field provider = ApiServiceProvider.class.getDeclaredField("instance");
        provider.setAccessible(true);
        // Clears the static provider so requests go to this test's server through the hostConfig
        // below.
        provider.set(null, null);
        String base = server.getBaseUrl() + "/";
        ApiServiceProvider.hostConfig = () -> new Retrofit.Builder().baseUrl(base).client(new OkHttpClient()).build();
        // Reset so an invitee or channel left by the previous test cannot satisfy this test's
        // waits.
        dataHolder.clearInvite();
        dataHolder.channelId = 0;
        // two anchors of other devices are live
        server.anchorRivals.addAnchor(8101, 201, "sec-cy", "Cy");
        server.anchorRivals.addAnchor(8102, 202, "sec-di", "Di");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Room room = new Room();
        room.setId(ROOM);
        User owner = new User();
        owner.id = 1;
        room.setOwner(owner);
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        LinkDialog dialog = LinkDialog.newInstance(dataCenter, activity).build();
        page = AnchorLinkUserListFragment.newInstance(dialog, dataCenter);
        dialog.contentFragment = page;
        dialog.show(activity.getSupportFragmentManager(), "link");
        // Both anchors must be listed before the tests look up rows by position.
        await(() -> page.adapter.getItemCount() == 2);
    }

    /** Runs the main thread until the condition holds (the server answers on a thread of its own). */
    private static void await(BooleanSupplier condition) {
        // Gives up after 200 rounds of about 10 ms, about two seconds, without failing; a
        // condition that never holds shows up in the assertions that follow.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early instead of being swallowed in the loop.
                break;
            }
        }
        // One last idle runs whatever the final check left queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView.ViewHolder row(int position) {
        RecyclerView list = page.getView().findViewById(R.id.anchor_link_user_list);
        // Measuring and laying out the list lets RecyclerView bind its rows; without it
        // findViewHolderForAdapterPosition returns null. 1080 by 1920 fits both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private TextView button(int position) {
        // The invite button of that row; its text and clicks drive the tests.
        return row(position).itemView.findViewById(R.id.anchor_link_user_invite);
    }

    @Test
    public void theAnchorInvitesAListedAnchorAndConfirmsASecondInviteWhileTheFirstWaits() {
        assertEquals("Cy", ((TextView) row(0).itemView.findViewById(R.id.anchor_link_user_name)).getText().toString());
        assertEquals("Di", ((TextView) row(1).itemView.findViewById(R.id.anchor_link_user_name)).getText().toString());

        // Row 1 is Di, so the invite goes to user 202 in room 8102.
        button(1).performClick();
        await(() -> dataHolder.inviteeUserId == 202);
        assertEquals(LinkMicRooms.INVITED, server.linkMic.channelStatus(dataHolder.channelId));
        assertEquals(8102, dataHolder.targetRoom.getId());
        // The button of an anchor with an open invite reads "Invited".
        assertEquals("Invited", button(1).getText().toString());

        // Di has not answered: inviting Cy asks first, and goes once confirmed
        long firstChannel = dataHolder.channelId;
        button(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing goes out on the click alone: the invitee stays Di until the alert is confirmed.
        assertEquals(202, dataHolder.inviteeUserId);
        // Confirming the alert sends the invite to Cy.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> dataHolder.inviteeUserId == 201);
        assertEquals(201, dataHolder.inviteeUserId);
        assertEquals(LinkMicRooms.INVITED, server.linkMic.channelStatus(dataHolder.channelId));
        // The new invite opens its own channel instead of reusing Di's.
        assertFalse(firstChannel == dataHolder.channelId);
    }

    @Test
    public void theAnchorAsksAnInvitedAnchorAgainAndAddsAnAnchorToItsLink() {
        button(1).performClick();
        await(() -> dataHolder.inviteeUserId == 202);
        long firstChannel = dataHolder.channelId;

        // Di has not answered: asked again after a confirm (the retry runs on the link's task runner)
        button(1).performClick();
        // Runs the click's work so the confirm alert exists before its button is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The retry shows up as a new channel id, still for Di.
        await(() -> dataHolder.channelId != firstChannel);
        assertEquals(202, dataHolder.inviteeUserId);
        assertEquals(LinkMicRooms.INVITED, server.linkMic.channelStatus(dataHolder.channelId));

        // Di linked: inviting Cy asks whether Cy joins the link, then goes
        dataHolder.clearInvite();
        // Di is put into the anchor info's link list, so the page treats Di as linked.
        AnchorLinkUser di = new AnchorLinkUser();
        di.user = new User();
        di.user.id = 202;
        MultiAnchorService.MultiAnchorLocator.locate().getAnchorInfo().anchorLinks.add(di);
        Room current = new Room();
        current.setId(ROOM);
        // Every call on this proxy but getCurrentRoom returns null; it reports this room as the
        // current one.
        ServiceManager.registerService(RoomService2.class, (RoomService2) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{RoomService2.class},
                (proxy, method, args) -> method.getName().equals("getCurrentRoom") ? current : null));
        try {
            button(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // clearInvite zeroed the invitee, and nothing goes out before the alert is confirmed.
            assertEquals(0, dataHolder.inviteeUserId);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> dataHolder.inviteeUserId == 201);
            assertEquals(LinkMicRooms.INVITED, server.linkMic.channelStatus(dataHolder.channelId));
        } finally {
            // Runs even when an assertion fails, so the room service and Di's link entry do not
            // leak into other tests.
            ServiceManager.registerService(RoomService2.class, null);
            MultiAnchorService.MultiAnchorLocator.locate().getAnchorInfo().anchorLinks.remove(di);
        }
    }
}
