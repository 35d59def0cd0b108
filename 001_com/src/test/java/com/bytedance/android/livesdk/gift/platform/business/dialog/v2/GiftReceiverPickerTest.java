/*
 * Tests the gift panel's receiver picker in a multi-anchor link. A real InteractService is
 * registered with two anchors, the link ids and link mode are put in place, and sending to other
 * anchors is turned on. The test then picks the second anchor from the user list fragment and
 * checks that the fixture wallet credits him and not the owner. The service registry, the link
 * data holder and the send-to-other-anchors flag are reached through static or singleton access.
 * setUp therefore saves the registered interact service, and tearDown restores it, turns the flag
 * off and clears the link id list.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.idle;
import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.layout;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.liveinteract.api.InteractService;
import com.bytedance.android.live.liveinteract.multianchor.model.AnchorLinkUser;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.gift.platform.core.GiftService;
import com.bytedance.android.livesdk.gift.settings.GiftSettings;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A multi-anchor link that lets viewers send to its other anchors: the panel's receiver picker. */
@RunWith(RobolectricTestRunner.class)
public class GiftReceiverPickerTest {
    private GiftRoomFixtures room;
    /**
     * Kept so tearDown can register it again in place of the test's own InteractService.
     */
    private IInteractService previousInteract;

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
        previousInteract = ServiceManager.getService(IInteractService.class);
    }

    @After
    public void tearDown() {
        // The flag is turned off through a new GiftService, the same way the test turns it on.
        new GiftService().setAllowSendToOtherAnchors(false);
        LinkCrossRoomDataHolder.inst().linkMicIdList = null;
        ServiceManager.registerService(IInteractService.class, previousInteract);
        room.tearDown();
    }

    /**
     * Builds a link entry pairing a user with its link id string.
     */
    private static AnchorLinkUser anchor(User user, String linkId) {
        AnchorLinkUser anchor = new AnchorLinkUser();
        anchor.user = user;
        anchor.linkmicIdStr = linkId;
        return anchor;
    }

    @Test
    public void aPickedAnchorBecomesTheReceiverAndGetsTheGiftSent() throws Exception {
        User owner = room.room.getOwner();
        owner.setNickName("Ann");
        User other = new User();
        other.setId(43L);
        other.setNickName("Bob");
        InteractService interact = new InteractService();
        ServiceManager.registerService(IInteractService.class, interact);
        // The owner takes link a1 and Bob a2; the link id list below follows the same order.
        interact.setMultiAnchorLink(Arrays.asList(anchor(owner, "a1"), anchor(other, "a2")));
        LinkCrossRoomDataHolder.inst().linkMicIdList = Arrays.asList("a1", "a2");
        // Puts the data center into multi-anchor link mode.
        room.dataCenter.put("data_link_state", InteractService.MODE_MULTI_ANCHOR);
        new GiftService().setAllowSendToOtherAnchors(true);
        LiveRoomFragmentTest.buyDiamonds(1);
        // Baselines for the owner (id 42) and Bob (id 43), so the checks below compare against
        // these amounts.
        long anchorGot = room.server.getGiftWallet().getReceived(42L);
        long bobGot = room.server.getGiftWallet().getReceived(43L);

        GiftDialogFragmentV2 panel = GiftDialogFragmentV2.newInstance(room.dataCenter);
        panel.show(room.activity.getSupportFragmentManager(), "gift_panel");
        idle();
        View view = panel.getView();
        layout(view);
        View receiver = view.findViewById(R.id.ttlive_gift_select_receiver_container);
        TextView name = receiver.findViewById(R.id.nickname);
        // Before any pick, the receiver shown is the room owner.
        assertEquals("Ann", name.getText().toString());

        // a tap lists the link's anchors; picking Bob makes him the receiver and closes the list
        receiver.performClick();
        idle();
        GiftUserListFragment list = (GiftUserListFragment) room.activity.getSupportFragmentManager().findFragmentByTag("GiftUserListFragment");
        layout(list.getView());
        RecyclerView users = list.getView().findViewById(R.id.user_list);
        // Two rows in the order of the link list: Ann at 0 and Bob at 1.
        assertEquals(2, users.getChildCount());
        View bob = users.getChildAt(1);
        assertEquals("Bob", ((TextView) bob.findViewById(R.id.user_name)).getText().toString());
        bob.performClick();
        idle();
        // The pick closes the list fragment and rewrites the same nickname view the panel already
        // showed.
        assertNull(room.activity.getSupportFragmentManager().findFragmentByTag("GiftUserListFragment"));
        assertEquals("Bob", name.getText().toString());

        // the rose goes to Bob
        layout(view);
        View rose = ((RecyclerView) ((ViewPager) view.findViewById(R.id.viewpager)).findViewWithTag(1)).getChildAt(0);
        rose.performClick();
        layout(view);
        rose.findViewById(R.id.ttlive_gift_send).performClick();
        idle();
        // Bob gains one diamond for the rose, and the owner's received amount stays at its
        // baseline.
        assertEquals(bobGot + 1, room.server.getGiftWallet().getReceived(43L));
        assertEquals(anchorGot, room.server.getGiftWallet().getReceived(42L));

        // closing the panel ends its context, and the link's anchors are no longer sent to its receiver
        panel.dismiss();
        idle();
        // Dismissing the panel clears the gift context held in GiftSettings.
        assertNull(GiftSettings.getGiftContext());
        // The private listener list is read by reflection; zero entries means the dismissed panel
        // left no multi-anchor listener on the service.
        Field listeners = InteractService.class.getDeclaredField("multiAnchorListeners");
        listeners.setAccessible(true);
        assertEquals(0, ((List<?>) listeners.get(interact)).size());
    }
}
