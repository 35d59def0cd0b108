/*
 * Exercises the link service from two sides. The first is the registered instance, which maps link
 * modes to scene names and decides through a listener whether a small game may start. The second
 * is a directly built service that reads an anchor widget's applicant and online lists through a
 * data context. The cross-room holder is a shared singleton, so tearDown resets it after each test
 * and no mode or PK state carries over. The listener logs every decision in order, and the final
 * assertion checks the three of them as a sequence.
 */
package com.bytedance.android.live.liveinteract.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.InteractAnchorContext;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkInRoomVideoAnchorWidget;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.bytedance.android.live.misc.LiveService$$liveinteractimpl;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.live.datacontext.DataContexts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The link service that the SDK's start registers, as the gift, rank and toolbar code asks it. */
@RunWith(RobolectricTestRunner.class)
public class InteractServiceTest {
    /**
     * Filled by the listener, one entry per decision, in call order.
     */
    private final List<String> heard = new ArrayList<>();

    private final PkTaskListener listener = new PkTaskListener() {
        @Override
        public void onTaskStarted() {
            heard.add("started");
        }

        @Override
        public void onTaskResult(int taskResult) {
            // The result code the test expects is the blocking link bit: 4 during the anchor's PK,
            // 32 when viewers are linked.
            heard.add("refused " + taskResult);
        }
    };

    @After
    public void tearDown() {
        LinkCrossRoomDataHolder.inst().reset();
    }

    @Test
    public void theLinkModeNamesTheGiftSceneAndDecidesWhetherAGameMayStart() {
        // Registers the service table, so ServiceManager can return the implementation.
        LiveService$$liveinteractimpl.registerService();
        IInteractService service = ServiceManager.getService(IInteractService.class);
        DataCenter room = new DataCenter();

        assertEquals("normal", service.changeMode2String(0));
        // With mode 0 and nothing linked, the game may start: the first entry is "started".
        service.handleInteractState(room, "small_game", listener);

        // the anchor's link with another room, then a PK in it
        LinkCrossRoomDataHolder.inst().linkMode = 4;
        // Mode 4 is named anchor_linkmic while no PK state is set.
        assertEquals("anchor_linkmic", service.changeMode2String(service.getLinkMode()));
        LinkCrossRoomDataHolder.inst().put("data_pk_state", LinkCrossRoomDataHolder.PkState.PK);
        // Once PK state is put, the same mode is named pk.
        assertEquals("pk", service.changeMode2String(service.getLinkMode()));
        // Mode 68 (64 | 4) is named anchor_multi_linkmic, so bit 64 wins over bit 4 in the naming.
        assertEquals("anchor_multi_linkmic", service.changeMode2String(64 | 4));
        // During the PK, the game is refused with code 4.
        service.handleInteractState(room, "small_game", listener);

        // viewers linked with the anchor block a random PK, not a game
        LinkCrossRoomDataHolder.inst().reset();
        // Mode 2 makes the service report a linked audience.
        LinkCrossRoomDataHolder.inst().linkMode = 2;
        assertTrue(service.isLinkAudience());
        assertEquals("audience_linkmic", service.changeMode2String(service.getLinkMode()));
        // With data_link_state 32 on the room, the game is refused with 32, and no random match is
        // running.
        room.put("data_link_state", 32);
        service.handleInteractState(room, "small_game", listener);
        assertFalse(service.isMatching());

        assertEquals(List.of("started", "refused 4", "refused 32"), heard);
    }

    @Test
    public void theAnchorSeesItsApplicantsAndItsLinkedGuests() {
        LinkInRoomVideoAnchorWidget anchor = new LinkInRoomVideoAnchorWidget();
        // The anchor context is attached under its service name, and the widget is put on its bus,
        // so the service can reach the anchor's user lists; the finally block clears it for later
        // tests.
        InteractAnchorContext context = DataContexts.attach(new InteractAnchorContext(), "interact_anchor_service");
        context.getAnchorBus().tryInitialize(anchor);
        try {
            User ann = user(101);
            User bob = user(102);
            anchor.linkUserCenter.applyList.add(linkUser(ann));
            anchor.linkUserCenter.onlineUsers.add(linkUser(bob));
            // The audience mode is set on the holder before the service is asked.
            LinkCrossRoomDataHolder.inst().linkMode = InteractService.MODE_AUDIENCE;
            IInteractService service = new InteractService();

            // Bob, in the online list, counts as linked and not waiting; Ann, in the apply list,
            // counts as waiting and not linked.
            assertTrue(service.isUserInInteractAudience(true, bob));
            assertFalse(service.isUserWaitingInteractAudience(true, bob));
            assertTrue(service.isUserWaitingInteractAudience(true, ann));
            assertFalse(service.isUserInInteractAudience(true, ann));
        } finally {
            context.onCleared();
        }
    }

    /**
     * Only the id is set on the user.
     */
    private static User user(long id) {
        User user = new User();
        user.setId(id);
        return user;
    }

    private static LinkMicUser linkUser(User user) {
        LinkMicUser linkUser = new LinkMicUser();
        linkUser.user = user;
        return linkUser;
    }
}
