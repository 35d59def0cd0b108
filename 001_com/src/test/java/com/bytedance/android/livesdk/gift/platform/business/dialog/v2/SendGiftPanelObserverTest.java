/*
 * Opens a full live room through LiveRoomFragmentTest and puts a User under cmd_send_gift in the
 * interaction fragment's data center. The test then checks that a panel appears under
 * SendGiftPanelObserver.TAG aimed at that user, that a rose sent from it credits the user in the
 * fixture server's wallet, and that dismissing the panel removes it. The fixtures here are only
 * set up and torn down; the room and the server come from LiveRoomFragmentTest.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2;

import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.idle;
import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.ies.sdk.widgets.DataCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendGiftPanelObserverTest {
    private GiftRoomFixtures services;

    @Before
    public void setUp() throws Exception {
        services = new GiftRoomFixtures();
    }

    @After
    public void tearDown() {
        services.tearDown();
    }

    @Test
    public void aRankListsSendButtonOpensTheGiftPanelForItsUserWhoGetsTheGiftSent() {
        LiveRoomFragment room = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(9902, "Ranks", "anchor", 3));
        DataCenter dataCenter = room.interactionFragment.dataCenter;
        User linked = new User();
        linked.setId(4455L);
        linked.setNickName("Linked guest");
        LiveRoomFragmentTest.buyDiamonds(1);
        // Baseline of what user 4455 has received, so the check after the send is relative.
        long got = LiveRoomFragmentTest.server().getGiftWallet().getReceived(4455L);

        // the linker rank's send button names its user
        dataCenter.put("cmd_send_gift", linked);
        idle();
        FragmentManager fragments = room.getActivity().getSupportFragmentManager();
        GiftDialogFragmentV2 panel = (GiftDialogFragmentV2) fragments.findFragmentByTag(SendGiftPanelObserver.TAG);
        // The panel's target user is the one put into the data center, not the room owner.
        assertEquals(4455L, panel.getViewModelManager().getToUser().getId());
        View view = panel.getView();
        layout(view);
        View rose = ((RecyclerView) ((ViewPager) view.findViewById(R.id.viewpager)).findViewWithTag(1)).getChildAt(0);
        rose.performClick();
        layout(view);
        rose.findViewById(R.id.ttlive_gift_send).performClick();
        idle();
        // One rose sent adds one to the linked user's received amount.
        assertEquals(got + 1, LiveRoomFragmentTest.server().getGiftWallet().getReceived(4455L));

        panel.dismiss();
        idle();
        assertNull(fragments.findFragmentByTag(SendGiftPanelObserver.TAG));
    }
}
