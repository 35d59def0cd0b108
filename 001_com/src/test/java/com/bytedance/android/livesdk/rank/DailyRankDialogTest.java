/*
 * Opens DailyRankDialog under the audience-style setting and checks which rank lists it requests
 * and shows. setUp saves the room, user-host and current-user services and registers test ones in
 * their place. It also registers a RoomManager proxy that records each requested rank type and
 * answers on the caller's Handler with a list built by ranks(). open() shows the sheet and drains
 * the main looper, and page() digs out the shown rank view. tearDown dismisses the sheet, puts the
 * saved services back and clears the setting, so every test must call open() before it ends.
 */
package com.bytedance.android.livesdk.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.live.room.RoomManager;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.module.RoomService;
import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.bytedance.android.livesdk.rank.model.DailyRankResult;
import com.bytedance.android.livesdk.rank.rankv2.RankV2Base;
import com.bytedance.android.livesdk.rank.view.TopRankListView;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The room's daily rank sheet: each rank's list as its request answers it, in the style the settings
 * give; the own row's rank label switches to the other rank.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyRankDialogTest {
    /**
     * Serves the rank requests of the test that registers the SDK's own services, through
     * local.server.roomRanks.
     */
    @org.junit.Rule
    public final com.bytedance.android.live.broadcast.LocalBroadcastServer local = new com.bytedance.android.live.broadcast.LocalBroadcastServer();
    /** The rank types asked for, in order (the room's rank requests, answered here as the server would). */
    final List<Integer> asked = new ArrayList<>();
    /**
     * Set by open() and dismissed in tearDown.
     */
    DailyRankDialog sheet;
    /**
     * Saved in setUp and registered again in tearDown, like keptUsers and keptUser below.
     */
    RoomService2 keptRooms;

    private Object keptUsers;
    private Object keptUser;

    @Before
    public void setUp() {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        // Taken before the registrations below replace it, so tearDown can restore what other
        // tests registered.
        keptRooms = ServiceManager.getService(RoomService2.class);
        // the host's user service (a guest)
        keptUsers = ServiceManager.getService(com.bytedance.android.live.user.UserHostService.class);
        ServiceManager.registerService(com.bytedance.android.live.user.UserHostService.class,
                new com.bytedance.android.live.user.UserHostServiceImpl());
        keptUser = ServiceManager.getService(com.bytedance.android.livesdk.user.CurrentUser.class);
        ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class,
                com.bytedance.android.livesdk.LiveRoomFragmentTest.user(null));
        ServiceManager.registerService(RoomService2.class, new RoomService());
        // args[0] is the Handler the answer goes to and args[3] is the rank type. The answer is
        // sent at once as a Message whose what is the type and whose obj is the response. Other
        // methods return null.
        ServiceManager.registerService(RoomManager.class, (RoomManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RoomManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("fetchRankListWithStyle")) {
                        int type = (Integer) args[3];
                        asked.add(type);
                        BaseResponse2<DailyRankResult, Object> answer = new BaseResponse2<>();
                        // Rank type 12 gets names starting "hourly" and every other type gets
                        // "regional", so a test can tell which request filled a page.
                        answer.data = ranks(type == 12 ? "hourly" : "regional");
                        ((Handler) args[0]).sendMessage(Message.obtain((Handler) args[0], type, answer));
                    }
                    return null;
                }));
    }

    @After
    public void tearDown() {
        sheet.dismissNow();
        ServiceManager.registerService(RoomService2.class, keptRooms);
        ServiceManager.registerService(com.bytedance.android.live.user.UserHostService.class, keptUsers);
        ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, keptUser);
        ServiceManager.registerService(RoomManager.class, null);
        // Unset, the setting leaves the dialog in the legacy list; see the last test.
        LiveSettingKeys.AUDIENCE_STYLE_DAILY_RANK.setValue(null);
    }

    /**
     * Gives three rank items, the third with no user and rank 0, plus the own row at place 7. Each
     * user id is 100 plus the place, so item(2, ...) gets id 102.
     */
    static DailyRankResult ranks(String name) {
        DailyRankResult result = new DailyRankResult();
        result.subtitle = name;
        result.ranks = Arrays.asList(item(1, name + "-first"), item(2, name + "-second"), new DailyRankItem());
        result.currentRank = item(7, "me");
        return result;
    }

    static DailyRankItem item(int place, String name) {
        DailyRankItem item = new DailyRankItem();
        item.rank = place;
        item.user = new User();
        item.user.setId(100 + place);
        item.user.setNickName(name);
        return item;
    }

    /**
     * Room id 6001 matches the room whose ranks the local server is given. Idling the main looper
     * commits the fragment transaction and delivers the Handler messages the RoomManager proxy
     * sends.
     */
    private DailyRankDialog open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Room room = new Room();
        room.setId(6001);
        sheet = DailyRankDialog.newInstance(room, false, true, new DataCenter(), 1);
        sheet.show(activity.getSupportFragmentManager(), DailyRankDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    /**
     * Child 0 of the sheet's root holds the tab header and child 1 holds the pages. Its first
     * child is the rank view asserted on.
     */
    private static View page(DailyRankDialog sheet) {
        ViewGroup root = (ViewGroup) sheet.getView();
        return ((ViewGroup) root.getChildAt(1)).getChildAt(0);
    }

    @Test
    public void theNewStyleShowsTheHourlyListAndTheOwnRowSwitchesToTheRegionalOne() {
        LiveSettingKeys.AUDIENCE_STYLE_DAILY_RANK.setValue(2);
        DailyRankDialog sheet = open();

        RankV2Base hourly = (RankV2Base) page(sheet);
        // Opening asks only for rank type 12, the hourly one.
        assertEquals(Arrays.asList(12), asked);
        assertEquals("Hourly rank", hourly.getTitle());
        // the title, then the two ranked users (a row without a user is left out)
        assertEquals(3, hourly.recyclerView.getAdapter().getItemCount());
        // Index 2 because index 0 of items is the title row.
        assertEquals("hourly-second", ((DailyRankItem) hourly.items.get(2)).user.getNickName());
        assertEquals(View.VISIBLE, hourly.anchorView.getVisibility());

        // the own row's rank label asks for the other rank, whose list then shows
        hourly.anchorView.findViewById(R.id.ttlive_top_rank_badge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The label's tap made a second request, for type 2, after the first one for type 12.
        assertEquals(Arrays.asList(12, 2), asked);
        RankV2Base regional = (RankV2Base) page(sheet);
        assertEquals(2, regional.getRankType());
        assertEquals("regional-first", ((DailyRankItem) regional.items.get(1)).user.getNickName());
        // The header's second tab turns selected once the regional list shows.
        assertTrue(((ViewGroup) ((ViewGroup) sheet.getView()).getChildAt(0)).getChildAt(1).isSelected());
    }

    @Test
    public void theHourlyTabListsTheServersRanksThroughTheRoomManagerOfTheSdksStart() throws Exception {
        // Services and the launch dispatcher are snapshotted here and restored in the finally
        // block, since the registration below changes what is registered globally.
        java.util.Map<Class<?>, Object> services = com.bytedance.android.live.service.ServiceManagerTest.registered();
        com.bytedance.android.livesdk.launch.TaskDispatcher dispatcher = com.bytedance.android.livesdk.launch.LiveLaunchTasksTest.newDispatcher();
        try {
            // The lists now come from the local server's ranks rather than from setUp's proxy, as
            // the asserted names show.
            com.bytedance.android.live.misc.LiveService$$livesdk.registerService();
            local.server.roomRanks.give(6001, 12, 801, "ann", 30);
            local.server.roomRanks.give(6001, 12, 802, "bo", 20);
            // A second gift from the same user to the same rank adds to that user's score rather
            // than adding a row.
            local.server.roomRanks.give(6001, 12, 802, "bo", 40);
            // Rank type 2 belongs to the other rank, so cy does not appear in the hourly list.
            local.server.roomRanks.give(6001, 2, 803, "cy", 90);
            LiveSettingKeys.AUDIENCE_STYLE_DAILY_RANK.setValue(2);

            RankV2Base hourly = (RankV2Base) page(open());
            // the title, then bo (60) and ann (30)
            assertEquals(3, hourly.items.size());
            assertEquals("bo", ((DailyRankItem) hourly.items.get(1)).user.getNickName());
            assertEquals("ann", ((DailyRankItem) hourly.items.get(2)).user.getNickName());
        } finally {
            com.bytedance.android.livesdk.launch.LiveLaunchTasksTest.restoreDispatcher(dispatcher);
            com.bytedance.android.live.service.ServiceManagerTest.restore(services);
        }
    }

    @Test
    public void withTheDailyRankOffTheListIsTheLegacyOne() {
        // With the setting left unset, the sheet shows the legacy TopRankListView.
        DailyRankDialog sheet = open();

        TopRankListView list = (TopRankListView) page(sheet);
        // Two rows for the two ranked users, with no title row and the item without a user left
        // out.
        assertEquals(2, list.rankList.getAdapter().getItemCount());
        // The header holds a single child, so there are no rank tabs to switch between.
        assertEquals(1, ((ViewGroup) ((ViewGroup) sheet.getView()).getChildAt(0)).getChildCount());
    }
}
