/*
 * Drives the VIP tab end to end through the daily rank dialog. Room fixtures supply a local
 * server, an activity, and a message source that tests push into. Setup registers the host
 * context, a real room service and a RoomManager proxy, and turns the VIP config on. Teardown
 * dismisses the sheet and undoes each registration in turn. Each test seeds VIPs or privileges on
 * the server, opens the tab through openVipTab, then reads the page's fields or pushes
 * VIPInfoMessages.
 */
package com.bytedance.android.livesdk.rank.view.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.live.base.model.vip.UserVipInfo;
import com.bytedance.android.live.room.RoomManager;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.message.model.VIPInfoMessage;
import com.bytedance.android.livesdk.module.RoomService;
import com.bytedance.android.livesdk.rank.DailyRankDialog;
import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.bytedance.android.livesdk.rank.presenter.VipRankPresenter;
import com.bytedance.android.livesdkapi.model.LiveVipSettings;
import com.google.gson.Gson;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

/**
 * The daily rank sheet's VIP tab: the room's VIPs as the local server's /webcast/ranklist/vip/ answers
 * them, highest level first; the privileges while the room has none; the viewer's VIP bar from a
 * decoded VIP info message.
 */
@RunWith(RobolectricTestRunner.class)
public class VipRankListViewTest {
    GiftRoomFixtures room;
    /**
     * Setup puts this under data_message_manager in the data center, so whatever a test pushes
     * here reaches the page.
     */
    final GiftRoomFixtures.RoomMessages messages = new GiftRoomFixtures.RoomMessages();
    DailyRankDialog sheet;

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
        room.dataCenter.put("data_message_manager", messages);
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        ServiceManager.registerService(RoomService2.class, new RoomService());
        // The proxy answers every RoomManager call with null, so none of its methods does any work
        // during these tests.
        ServiceManager.registerService(RoomManager.class, (RoomManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RoomManager.class}, (proxy, method, args) -> null));
        // The VIP config is parsed from JSON with only enabled set to true. Teardown sets it back
        // to null.
        LiveSettingKeys.LIVE_VIP_CONFIG_KEY.setValue(new Gson().fromJson("{\"enabled\":true}", LiveVipSettings.class));
    }

    @After
    public void tearDown() {
        // Teardown dismisses the sheet without a check, so every test must open it through
        // openVipTab first.
        sheet.dismissNow();
        LiveSettingKeys.LIVE_VIP_CONFIG_KEY.setValue(null);
        ServiceManager.registerService(RoomManager.class, null);
        ServiceManager.registerService(RoomService2.class, null);
        ServiceManager.registerService(IHostContext.class, null);
        room.tearDown();
    }

    /**
     * Opens the sheet and idles so it lays out and loads. It then clicks the last tab in the first
     * child of the root and idles again. The page is found purely by position: the root's second
     * child, then that child's first child. A change in the dialog's layout order breaks this
     * lookup.
     */
    private VipRankListView openVipTab() {
        sheet = DailyRankDialog.newInstance(room.room, false, true, room.dataCenter, 1);
        sheet.show(room.activity.getSupportFragmentManager(), DailyRankDialog.TAG);
        GiftRoomFixtures.idle();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) sheet.getView()).getChildAt(0);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        GiftRoomFixtures.idle();
        return (VipRankListView) ((ViewGroup) ((ViewGroup) sheet.getView()).getChildAt(1)).getChildAt(0);
    }

    @Test
    public void theVipTabListsTheRoomsVipsHighestLevelFirstAndTheViewersBarFollowsItsMessages() throws Exception {
        // Bob joins after alice but has the higher level, so the expected order shows the list is
        // sorted by level and not by join order.
        room.server.vipRanks.join(4242L, 1L, "alice", 3);
        room.server.vipRanks.join(4242L, 2L, "bob", 5);

        VipRankListView page = openVipTab();

        MultiTypeAdapter adapter = (MultiTypeAdapter) page.rankList.getAdapter();
        // the title row, then bob (level 5), then alice (level 3)
        assertEquals(3, adapter.getItemCount());
        assertEquals("bob", ((DailyRankItem) adapter.getItems().get(1)).user.getNickName());
        assertEquals("alice", ((DailyRankItem) adapter.getItems().get(2)).user.getNickName());
        // With VIPs present, the privileges panel stays hidden. The viewer bar also stays hidden
        // until a VIP info message arrives.
        assertEquals(View.GONE, page.privilegeView.getVisibility());
        assertEquals(View.GONE, page.topBar.getVisibility());

        VIPInfoMessage message = new VIPInfoMessage();
        message.userVipInfo = new UserVipInfo();
        message.userVipInfo.status = 1;
        message.userVipInfo.remainTime = 30;
        message.userVipInfo.endTime = 1_700_000_000L;
        messages.push(message);

        // The bar is checked straight after the push with no idle, so the message is handled
        // synchronously.
        assertEquals(View.VISIBLE, page.topBar.getVisibility());
        assertEquals(page.getContext().getString(R.string.livesdk_vip_enter_live_room_privilege_active),
                ((TextView) page.topBar.findViewById(R.id.vip_privilege)).getText().toString());
        // Only the prefix is compared, which leaves the rest of the formatted end time unchecked.
        assertTrue(((TextView) page.topBar.findViewById(R.id.remain_time)).getText().toString().startsWith("VIP until 2023."));
    }

    @Test
    public void aVipInfoMessageAsksForTheListAgainAMomentLater() throws Exception {
        // No other test here uses room 4545, so the list counts only the VIPs joined below.
        room.room.setId(4545L);
        room.server.vipRanks.join(4545L, 1L, "alice", 3);
        VipRankListView page = openVipTab();
        // The viewer joins after the tab has loaded, so only a later reload can show it.
        room.server.vipRanks.join(4545L, 7L, "viewer", 1);

        VIPInfoMessage message = new VIPInfoMessage();
        message.userVipInfo = new UserVipInfo();
        message.userVipInfo.status = 1;
        message.userVipInfo.endTime = 1_700_000_000L;
        messages.push(message);
        MultiTypeAdapter adapter = (MultiTypeAdapter) page.rankList.getAdapter();
        // Right after the message, the list still holds only the title row and alice, because the
        // reload is not immediate.
        assertEquals(2, adapter.getItemCount());

        // Advancing the main looper by DELAYED_ACTION_MS runs the delayed request. The idle then
        // lets the answer arrive, giving title, alice and viewer: 3 rows.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(VipRankPresenter.DELAYED_ACTION_MS));
        GiftRoomFixtures.idle();
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void aClosedSheetsVipPageNoLongerHearsTheRoomsVipMessages() throws Exception {
        room.room.setId(4646L);
        room.server.vipRanks.join(4646L, 1L, "alice", 3);
        VipRankListView page = openVipTab();
        // The sheet is dismissed before the push, so the page must drop its message subscription
        // when the sheet closes.
        sheet.dismissNow();
        GiftRoomFixtures.idle();

        VIPInfoMessage message = new VIPInfoMessage();
        message.userVipInfo = new UserVipInfo();
        message.userVipInfo.status = 1;
        message.userVipInfo.endTime = 1_700_000_000L;
        messages.push(message);
        // The bar staying GONE shows the detached page did not handle the message.
        assertEquals(View.GONE, page.topBar.getVisibility());
    }

    @Test
    public void aRoomWithoutVipsShowsThePrivilegesOfAVip() {
        // a room of its own: the local server keeps the other rooms' VIPs
        room.room.setId(4343L);
        // Privileges are added without a room id and keep their order, so the second one added
        // sits at index 1 of getPrivileges.
        room.server.vipRanks.addPrivilege("A badge by your name");
        room.server.vipRanks.addPrivilege("A seat by the anchor");

        VipRankListView page = openVipTab();

        assertEquals(View.VISIBLE, page.privilegeView.getVisibility());
        // With no VIPs, the rank list is hidden and the privilege view takes its place.
        assertEquals(View.GONE, page.rankList.getVisibility());
        // the header, the two privileges, the footer
        assertEquals(4, page.privilegeView.getPrivilegeAdapter().getItemCount());
        assertEquals("A seat by the anchor", page.privilegeView.getPrivilegeAdapter().getPrivileges().get(1).description);
    }
}
