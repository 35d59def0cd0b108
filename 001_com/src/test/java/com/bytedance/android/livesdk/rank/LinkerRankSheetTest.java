/*
 * Drives a linked room's anchor ticket widget and checks the linker rank sheet it opens.
 * openRoom() builds the GiftRoomFixtures room, sets it as the current room and registers the rank
 * and interact modules' generated services. openSheet() taps the ticket, finds the dialog by tag
 * and lays out its list so rows exist to read. Contributions are given to room.server.linkerRanks
 * under the room's id before the sheet opens. tearDown clears every service the tests may
 * register, then tears down the fixtures.
 */
package com.bytedance.android.livesdk.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.broadcast.BroadcastService;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.bytedance.android.live.misc.LiveService$$liveinteractimpl;
import com.bytedance.android.live.misc.LiveService$$liverankimpl;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.gift.platform.core.GiftAnchorTicketWidget;
import com.bytedance.android.livesdk.module.RoomService;
import com.bytedance.android.livesdk.module.UserService;
import com.bytedance.android.livesdkapi.ad.IAdService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * In a linked room the anchor's ticket opens the linker rank sheet: the rank comes from the local
 * server's /webcast/ranklist/linker/ and the sheet lists the contributors, most first.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkerRankSheetTest {
    /**
     * Created by openRoom(), so each test calls it first and tearDown can assume it exists.
     */
    private GiftRoomFixtures room;

    @After
    public void tearDown() {
        ServiceManager.registerService(RoomService2.class, null);
        ServiceManager.registerService(com.bytedance.android.live.room.IRoomService.class, null);
        ServiceManager.registerService(IUserService.class, null);
        ServiceManager.registerService(IRankService.class, null);
        ServiceManager.registerService(IInteractService.class, null);
        ServiceManager.registerService(IBroadcastService.class, null);
        ServiceManager.registerService(IAdService.class, null);
        room.tearDown();
    }

    private void openRoom() throws Exception {
        room = new GiftRoomFixtures();
        // Clears any IRoomService another test left, before the current room is set through
        // RoomService2.
        ServiceManager.registerService(com.bytedance.android.live.room.IRoomService.class, null);
        ServiceManager.registerService(RoomService2.class, new RoomService());
        ServiceManager.getService(RoomService2.class).setCurrentRoom(room.room);
        ServiceManager.registerService(IUserService.class, new UserService());
        // Registers the generated services of the rank and interact modules, which handle the
        // ticket's tap and the sheet.
        LiveService$$liverankimpl.registerService();
        LiveService$$liveinteractimpl.registerService();
    }

    /** Taps the anchor's ticket and lays out the sheet's list. */
    private RecyclerView openSheet() {
        room.root.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The tag is used exactly as written; a different tag makes the lookup return null and the
        // assertion fail.
        DialogFragment sheet = (DialogFragment) room.activity.getSupportFragmentManager().findFragmentByTag("LinerRankDialog");
        assertNotNull(sheet);
        RecyclerView list = sheet.requireView().findViewById(R.id.ttlive_linker_rank_list);
        // Without a measure and layout the RecyclerView makes no child views, and getChildAt would
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void theTicketOpensTheSheetWithTheServersContributorsMostFirst() throws Exception {
        openRoom();
        room.server.linkerRanks.contribute(4242L, 1L, "sec-1", "alice", 300L);
        room.server.linkerRanks.contribute(4242L, 2L, "sec-2", "bob", 500L);
        // Alice's second contribution joins her existing row, bringing her to 400 against bob's
        // 500.
        room.server.linkerRanks.contribute(4242L, 1L, "sec-1", "alice", 100L);

        room.dataCenter.put("data_link_state", 32);
        LinkMicUser guest = new LinkMicUser();
        guest.user = new User();
        guest.user.setId(9L);
        guest.fanTicket = 520L;
        // The guest's fan ticket of 520 gives no row of its own: the sheet's three rows are the
        // header and the two server contributors.
        room.dataCenter.put("data_online_changed_list", new ArrayList<>(Arrays.asList(guest)));
        room.widgetManager.load(GiftRoomFixtures.CONTAINER_ID, new GiftAnchorTicketWidget());

        RecyclerView list = openSheet();
        // the currency header, then bob (500), then alice (400)
        assertEquals(3, list.getAdapter().getItemCount());
        // Child 0 is the currency header, so the contributors start at child 1.
        assertEquals("bob", ((TextView) list.getChildAt(1).findViewById(R.id.fa5)).getText().toString());
        assertEquals("alice", ((TextView) list.getChildAt(2).findViewById(R.id.fa5)).getText().toString());
    }

    @Test
    public void followingTheAnchorFromTheSheetSendsTheAdLogOnlyWhenAnAdBroughtTheViewer() throws Exception {
        openRoom();
        ServiceManager.registerService(IBroadcastService.class, new BroadcastService());
        List<String> adLogs = new ArrayList<>();
        // Records only the label of each ad log, so the test can check what was logged and how
        // often.
        ServiceManager.registerService(IAdService.class, (IAdService) (isAd, tag, label, roomId) -> adLogs.add(label));
        // A room id of its own, so only the contribution below is listed for it.
        room.room.setId(4343L);
        room.server.linkerRanks.contribute(4343L, 42L, "anchor-sec-42", "anchor", 100L);
        room.widgetManager.load(GiftRoomFixtures.CONTAINER_ID, new GiftAnchorTicketWidget());
        RecyclerView list = openSheet();
        View anchorAvatar = list.getChildAt(1).findViewById(R.id.f8_);
        // No enter_from_dou_plus flag is set yet, so this follow tap logs nothing.
        anchorAvatar.performClick();
        assertTrue(adLogs.isEmpty());

        // a viewer whom a promotion ad brought in follows the anchor: the host's ad service logs it
        room.dataCenter.put("enter_from_dou_plus", true);
        anchorAvatar.performClick();
        // Exactly one "follow" label: only the tap made after the flag was set logged.
        assertEquals(Arrays.asList("follow"), adLogs);
    }
}
