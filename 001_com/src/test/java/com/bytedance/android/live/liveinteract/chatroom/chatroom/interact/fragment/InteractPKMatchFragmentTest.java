/*
 * Exercises the link dialog's random PK match page against a local server. setUp shows the dialog
 * with the recommend rival list as its first page, and openMatchPage pushes the match page over it
 * with goToFragment, which is why giving up a match leaves the list on top. Matching runs on the
 * shared AutoMatchManager singleton and the server's anchorRivals pool, and a pairing lands in the
 * LinkCrossRoomDataHolder singleton. The daily quota is read from LivePluginProperties values that
 * outlive a test, so tearDown closes the dialog, stops matching, blanks the stored date and resets
 * the holder before the next test.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.liveinteract.api.InteractService;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkDialog;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch.AutoMatchManager;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.utils.TimeUtils;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.facebook.drawee.backends.pipeline.Fresco;

import localserver.LinkMicRooms;
import localserver.OpenPlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The anchor opens the random PK page of the link dialog (as the PK entrance's random match
 * button does): a match starts within the day's quota; giving it up stops the match and opens the
 * PK rivals list; an anchor matching too is the rival, invited to a PK. With the day's quota used
 * up no match starts and the page says so.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractPKMatchFragmentTest {
    private OpenPlatformServer server;
    private LinkDialog dialog;
    private DataCenter dataCenter;

    @Before
    public void setUp() throws Exception {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        ServiceManager.registerService(IInteractService.class, new InteractService());
        server = LinkTestRoom.startServer();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The host context wraps the activity's application, and tearDown clears it again.
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(activity.getApplication()));
        Room room = new Room();
        room.setId(9900);
        User owner = new User();
        owner.id = 1;
        room.setOwner(owner);
        dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        dialog = LinkDialog.newInstance(dataCenter, activity).build();
        dialog.contentFragment = InteractPKUserListFragment.newInstance(dialog, InteractPKUserListFragment.LIST_TYPE_RECOMMEND, dataCenter, true);
        dialog.show(activity.getSupportFragmentManager(), "link");
        idle();
    }

    @After
    public void tearDown() {
        // the pages leave the match's listeners as the dialog closes
        dialog.dismissAllowingStateLoss();
        // Idling runs the dismissal's queued fragment work before matching is stopped below.
        idle();
        AutoMatchManager.getInstance().stopMatching();
        // Blanks the last-match date that noMatchStartsOnceTheDaysQuotaIsUsedUp stores, because
        // these properties persist past a test.
        LivePluginProperties.PK_MATCH_LAST_DATE.setValue("");
        LinkCrossRoomDataHolder.inst().reset();
        ServiceManager.registerService(IInteractService.class, null);
        ServiceManager.registerService(IHostContext.class, null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private InteractPKMatchFragment openMatchPage() {
        InteractPKMatchFragment page = InteractPKMatchFragment.newInstance(dialog, dataCenter, 0);
        // goToFragment pushes the page onto pageStack, so the list page stays beneath it.
        dialog.goToFragment(page);
        idle();
        return page;
    }

    @Test
    public void aMatchWithNoRivalYetIsGivenUpForTheRivalsList() {
        InteractPKMatchFragment page = openMatchPage();
        // Matching starts on the server asynchronously, so the test waits for the server to report
        // it before asserting.
        LinkTestRoom.await(server.anchorRivals::isMatching);
        assertTrue(server.anchorRivals.isMatching());
        assertTrue(AutoMatchManager.getInstance().isMatching());

        // While a match is running, pk_match_start gives it up: the server and the manager both
        // stop, and the dialog drops back to the rivals list.
        page.getView().findViewById(R.id.pk_match_start).performClick();
        LinkTestRoom.await(() -> !server.anchorRivals.isMatching());
        assertFalse(server.anchorRivals.isMatching());
        assertFalse(AutoMatchManager.getInstance().isMatching());
        assertTrue(dialog.pageStack.peek() instanceof InteractPKUserListFragment);
    }

    @Test
    public void anAnchorMatchingTooIsInvited() throws Exception {
        server.anchorRivals.addAnchor(7700, 77, "sec-77", "Rival");
        // The rival is already matching when this page opens, so the server can pair the two
        // straight away.
        server.anchorRivals.startMatching(7700);
        InteractPKMatchFragment page = openMatchPage();
        // A nonzero channel id shows that the pairing came through and an invite channel was
        // opened.
        LinkTestRoom.await(() -> LinkCrossRoomDataHolder.inst().channelId != 0);
        // The manager stops matching once a rival is found.
        assertFalse(AutoMatchManager.getInstance().isMatching());
        assertEquals(77, LinkCrossRoomDataHolder.inst().guestUserId);
        assertEquals(LinkMicRooms.INVITED, server.linkMic.channelStatus(LinkCrossRoomDataHolder.inst().channelId));
        assertEquals("Invited Rival to a PK", page.titleText.getText().toString());
        // The anchor pool is shared by the tests on this server, so the rival is removed again.
        server.anchorRivals.removeAnchor(7700);
    }

    @Test
    public void noMatchStartsOnceTheDaysQuotaIsUsedUp() {
        // Today's date as the last-match date, with 0 matches left, marks today's quota as spent.
        // The daily limit of 3 is the number the subtitle quotes.
        LivePluginProperties.PK_MATCH_LAST_DATE.setValue(TimeUtils.formatDate(System.currentTimeMillis()));
        LivePluginProperties.PK_MATCH_LEFT_COUNT.setValue(0);
        LivePluginProperties.PK_MATCH_DAILY_LIMIT.setValue(3);
        InteractPKMatchFragment page = openMatchPage();
        assertFalse(AutoMatchManager.getInstance().isMatching());
        assertEquals("Random PK: at most 3 matches a day", page.subTitleText.getText().toString());

        // With no match running, pk_match_stop leaves the match page.
        page.getView().findViewById(R.id.pk_match_stop).performClick();
        idle();
        assertFalse(dialog.pageStack.peek() instanceof InteractPKMatchFragment);
    }
}
