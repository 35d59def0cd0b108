/*
 * Runs the link dialog's PK rival list page, and the search and settings pages it opens, against a
 * local server that holds two live anchors, Cyra and Dina. setUp seeds the anchors and then shows
 * the dialog with the recommend list as its first page. Each sub-page is reached through a button
 * on that page and then read from the top of pageStack. Invites write their outcome into the
 * LinkCrossRoomDataHolder singleton and into the server's channel status, and the tests compare
 * the two. Rows are read through rowIn, which lays the list out first. tearDown removes the
 * anchors and restores the match date, the PK length, the PK count limit and the holder.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch.AutoMatchManager;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder.PkRandomViewHolder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.liveinteract.api.InteractService;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkDialog;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The anchor opens the link dialog's PK page: the server's PK rivals are listed, and one is invited
 * to a PK; while viewers are linked with the anchor no PK invite goes out. From it the anchor opens
 * the rival search, finds an anchor by name, invites it and takes the invite back; and opens the PK
 * settings, whose length the next invite asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractPKUserListFragmentTest {
    private static final long ROOM = 9800;
    private OpenPlatformServer server;
    private InteractPKUserListFragment page;
    private LinkDialog dialog;

    @Before
    public void setUp() throws Exception {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        ServiceManager.registerService(IInteractService.class, new InteractService());
        server = LinkTestRoom.startServer();
        // two anchors of other devices are live
        server.anchorRivals.addAnchor(9801, 211, "sec-cyra", "Cyra");
        server.anchorRivals.addAnchor(9802, 212, "sec-dina", "Dina");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(activity.getApplication()));
        Room room = new Room();
        room.setId(ROOM);
        User owner = new User();
        owner.id = 1;
        room.setOwner(owner);
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        dialog = LinkDialog.newInstance(dataCenter, activity).build();
        page = InteractPKUserListFragment.newInstance(dialog, InteractPKUserListFragment.LIST_TYPE_RECOMMEND, dataCenter, true);
        dialog.contentFragment = page;
        dialog.show(activity.getSupportFragmentManager(), "link");
        idle();
    }

    @After
    public void tearDown() {
        dialog.dismissAllowingStateLoss();
        idle();
        AutoMatchManager.getInstance().stopMatching();
        LivePluginProperties.PK_MATCH_LAST_DATE.setValue("");
        // The anchors are removed so that the shared server pool does not carry them into other
        // tests.
        server.anchorRivals.removeAnchor(9801);
        server.anchorRivals.removeAnchor(9802);
        // 300 and 0 are the values that theLengthSetInThePkSettingsIsTheOneTheNextInviteAsksFor
        // changes. Restoring them means its count step starts again from 0.
        LivePluginProperties.PK_DURATION.setValue(300);
        LivePluginProperties.PK_COUNT_LIMIT.setValue(0);
        LinkCrossRoomDataHolder.inst().reset();
        ServiceManager.registerService(IInteractService.class, null);
        ServiceManager.registerService(IHostContext.class, null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the anchor named {@code name} (the local server may list other tests' anchors too). */
    private int rowOf(String name) {
        // Row 0 holds the random-match entry, not a Room, so the loop skips items that are not
        // rooms and matches on the owner's nickname. A result of -1 means no row matched, and the
        // row lookups that use it then fail.
        for (int i = 0; i < page.adapter.getItems().size(); i++) {
            Object item = page.adapter.getItems().get(i);
            if (item instanceof Room && name.equals(((Room) item).getOwner().getNickName())) {
                return i;
            }
        }
        return -1;
    }

    private RecyclerView.ViewHolder row(int position) {
        return rowIn(page.getView().findViewById(R.id.pk_user_list), position);
    }

    private String text(int position, int id) {
        // The view with this id inside the row must be a TextView.
        return ((TextView) row(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theRivalsAreListedAndOneIsInvitedToAPk() {
        int cy = rowOf("Cyra");
        int di = rowOf("Dina");
        assertEquals("Cyra", text(cy, R.id.pk_user_name));
        assertEquals("Dina", text(di, R.id.pk_user_name));

        // viewers are linked with the anchor: no PK invite goes out
        LinkCrossRoomDataHolder.inst().linkMode = InteractService.MODE_AUDIENCE;
        row(di).itemView.findViewById(R.id.pk_user_action).performClick();
        idle();
        assertEquals("End the link with viewers before a PK", ShadowToast.getTextOfLatestToast());
        // The channel id stays 0 because no invite request went out.
        assertEquals(0, LinkCrossRoomDataHolder.inst().channelId);

        // Mode 0 lifts the block, so the same click now sends the invite.
        LinkCrossRoomDataHolder.inst().linkMode = 0;
        row(di).itemView.findViewById(R.id.pk_user_action).performClick();
        idle();
        LinkCrossRoomDataHolder holder = LinkCrossRoomDataHolder.inst();
        // The holder's channel now exists on the server in the invited state, with Dina (user 212,
        // room 9802) as the invitee.
        assertEquals(LinkMicRooms.INVITED, server.linkMic.channelStatus(holder.channelId));
        assertEquals(212, holder.inviteeUserId);
        assertEquals(9802, holder.targetRoom.getId());
        assertEquals("Invited", text(di, R.id.pk_user_action));
        // The invited row turns into a disabled Invited label, while the other row keeps its
        // invite button.
        assertFalse(row(di).itemView.findViewById(R.id.pk_user_action).isEnabled());
        assertEquals("Invite to PK", text(cy, R.id.pk_user_action));
    }

    @Test
    public void theRandomMatchRowOpensTheRandomMatchPageWhichMatches() {
        // The random match entry sits at position 0, ahead of the rivals.
        assertTrue(page.adapter.getItems().get(0) instanceof PkRandomViewHolder.PkRandomData);
        assertEquals("Meet an anchor you don't know yet", text(0, R.id.tv_subtitle));
        assertEquals("Match", text(0, R.id.pk_random_button));
        // Pressing Match pushes the match page, and that page starts matching when it opens.
        row(0).itemView.findViewById(R.id.pk_random_button).performClick();
        idle();
        assertTrue(dialog.pageStack.peek() instanceof InteractPKMatchFragment);
        // The server learns of the match asynchronously, so the test waits for it.
        LinkTestRoom.await(server.anchorRivals::isMatching);
        assertTrue(AutoMatchManager.getInstance().isMatching());
    }

    private static RecyclerView.ViewHolder rowIn(RecyclerView list, int position) {
        // measure(0, 0) passes unspecified sizes, and layout then gives the list a 1080x1920 box.
        // This binds the visible rows so that findViewHolderForAdapterPosition can return them;
        // without it the lookup returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String textIn(RecyclerView list, int position, int id) {
        return ((TextView) rowIn(list, position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void foundAnchorsAreInvitedToAPkAndTheInviteIsTakenBack() {
        // The search button pushes the search page, which the next line reads from the top of
        // pageStack.
        page.searchButton.performClick();
        idle();
        InteractPKSearchFragment search = (InteractPKSearchFragment) dialog.pageStack.peek();
        // the rivals panel hints what to search until something is found
        View panel = search.getView().findViewById(R.id.pk_rivals_panel);
        // Before any search, the panel's empty hint is shown.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.pk_panel_selected_empty).getVisibility());
        search.input.setText("Dina");
        search.getView().findViewById(R.id.pk_search_button).performClick();
        idle();
        // Once results arrive, the loading and empty views are hidden and the panel's headers echo
        // the keyword and the count, which is 1 here because one anchor's name holds "Dina".
        assertEquals(View.GONE, panel.findViewById(R.id.pk_panel_loading).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.pk_panel_selected_empty).getVisibility());
        assertEquals("Results for \"Dina\"", ((TextView) ((ViewGroup) panel.findViewById(R.id.pk_panel_search)).getChildAt(0)).getText().toString());
        assertEquals("1 anchors found", ((TextView) ((ViewGroup) panel.findViewById(R.id.pk_panel_list)).getChildAt(0)).getText().toString());

        RecyclerView results = search.resultList;
        assertEquals(View.VISIBLE, results.getVisibility());
        // the anchor whose name holds the keyword, then the list's end
        assertEquals(2, search.resultAdapter.getItemCount());
        assertEquals("Dina", textIn(results, 0, R.id.pk_user_name));
        // The footer row's item view is itself the TextView.
        assertEquals("No more anchors", ((TextView) rowIn(results, 1).itemView).getText().toString());
        assertEquals("Invite to PK", textIn(results, 0, R.id.pk_user_action));

        rowIn(results, 0).itemView.findViewById(R.id.pk_user_action).performClick();
        idle();
        LinkCrossRoomDataHolder holder = LinkCrossRoomDataHolder.inst();
        // The channel id is kept so that the cancel below can be checked against the same channel.
        long channel = holder.channelId;
        assertEquals(LinkMicRooms.INVITED, server.linkMic.channelStatus(channel));
        assertEquals(212, holder.inviteeUserId);
        // An invited row in the search results offers Cancel invite, whereas the list page
        // disables the invited row.
        assertEquals("Cancel invite", textIn(results, 0, R.id.pk_user_action));

        // the invited anchor's row takes the invite back
        rowIn(results, 0).itemView.findViewById(R.id.pk_user_action).performClick();
        idle();
        // Taking the invite back returns the channel to watching and clears the holder's target
        // user to 0.
        assertEquals(LinkMicRooms.WATCHING, server.linkMic.channelStatus(channel));
        assertEquals(0, holder.targetUserId);
        assertEquals("Invite to PK", textIn(results, 0, R.id.pk_user_action));

        // a search that finds no one says so; the keywords searched are kept, newest first
        search.search("Zed");
        idle();
        assertEquals(View.VISIBLE, search.emptyView.getVisibility());
        assertEquals("No anchor found", search.emptyView.getText().toString());
        assertEquals("[Zed, Dina]", search.searchPresenter.history.toString());
    }

    @Test
    public void typingAfterASearchListsTheKeywordsSearchedThatItBegins() {
        page.searchButton.performClick();
        idle();
        InteractPKSearchFragment search = (InteractPKSearchFragment) dialog.pageStack.peek();
        // The completed search records Dina in the history.
        search.search("Dina");
        idle();
        // Typing after a search swaps the result list for the history list, filtered to the
        // keywords that begin with the typed text, so "Di" keeps Dina.
        search.input.setText("Di");
        idle();
        assertEquals(View.GONE, search.resultList.getVisibility());
        assertEquals(View.VISIBLE, search.historyList.getVisibility());
        assertEquals("[Dina]", search.historyAdapter.getHistoryItems().toString());
    }

    @Test
    public void theLengthSetInThePkSettingsIsTheOneTheNextInviteAsksFor() {
        // The settings button pushes the settings page on top of pageStack.
        page.settingsButton.performClick();
        idle();
        InteractPKSettingFragment settings = (InteractPKSettingFragment) dialog.pageStack.peek();
        assertEquals("PK settings", dialog.titleTextView.getText().toString());
        RadioGroup durations = settings.durationGroup;
        // The third radio button picks 600, which is written at once to PK_DURATION.
        durations.getChildAt(2).performClick();
        // One plus step from 0 gives 1, which is written at once to PK_COUNT_LIMIT.
        settings.getView().findViewById(R.id.pk_setting_count_plus).performClick();
        assertEquals("1", settings.countView.getText().toString());
        assertEquals(600, (int) LivePluginProperties.PK_DURATION.getValue());
        assertEquals(1, (int) LivePluginProperties.PK_COUNT_LIMIT.getValue());

        // onRoom invites a rival room directly, without going through a row.
        page.onRoom(rival(9801, 211));
        idle();
        LinkCrossRoomDataHolder holder = LinkCrossRoomDataHolder.inst();
        assertTrue(holder.channelId > 0);
        // The invite carries the length chosen in settings, 600, rather than the 300 that tearDown
        // restores.
        assertEquals(600, holder.pkDuration);
    }

    /**
     * Builds a bare Room with only its id and owner id set, which is all onRoom is given here.
     */
    private static Room rival(long roomId, long userId) {
        Room room = new Room();
        room.setId(roomId);
        User owner = new User();
        owner.id = userId;
        room.setOwner(owner);
        return room;
    }
}
