/*
 * Drives a room fragment opened through LiveRoomFragmentTest and checks the anchor card's fans
 * club line, avatar and height as fan club data arrives. Data reaches the card in two ways:
 * decoded protobuf messages inserted into the fragment's messageManager, or the fake server's
 * fansClubs record, which the card fetches and, per these tests, fetches again a minute later.
 * Each step is handled through the main looper, so assertions follow an idle of the looper or a
 * polling waitFor. Setup swaps in a dispatcher for launch tasks, and teardown restores it and
 * clears services so one test's state does not reach the next.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.ComplexMessage;
import com.bytedance.android.livesdk.message.model.FansclubStatisticMessage;
import com.bytedance.android.livesdk.message.model.RankListAwardMessage;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.ss.ugc.live.sdk.message.data.IMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The room's fan club messages reach the anchor card through FansClubMessagePresenter. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomUserInfoFansClubTest {

    /**
     * The value newDispatcher returned, kept so that teardown can hand it back to
     * restoreDispatcher.
     */
    private com.bytedance.android.livesdk.launch.TaskDispatcher keptDispatcher;

    @org.junit.Before
    public void newDispatcher() throws Exception {
        // the SDK's start that two tests run adds its launch tasks to a dispatcher of their own
        keptDispatcher = com.bytedance.android.livesdk.launch.LiveLaunchTasksTest.newDispatcher();
    }

    /**
     * Teardown order: the room's services are cleared first, then the dispatcher kept in setup is
     * restored and start registrations are cleared, and FanClubService is registered as null so it
     * does not carry over to the next test.
     */
    @After
    public void noServices() {
        new LiveRoomFragmentTest().noServices();
        com.bytedance.android.livesdk.launch.LiveLaunchTasksTest.restoreDispatcher(keptDispatcher);
        com.bytedance.android.livesdk.launch.LiveLaunchTasksTest.clearStartRegistrations();
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.live.fanclub.FanClubService.class, null);
    }

    /**
     * Builds a fresh adapter map on every call, fills it from ProtoAdapterRegistry and decodes the
     * wire bytes with the adapter registered for type; a type with no adapter gets null from the
     * map, and the call then throws NullPointerException.
     */
    private static IMessage decode(Class<?> type, ProtoWire wire) throws Exception {
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        new ProtoAdapterRegistry().registerAdapters(decoders);
        return (IMessage) decoders.get(type).decode(new ProtoReader(wire.bytes()));
    }

    @Test
    public void fanClubMessagesShowOnTheCardLine() throws Exception {
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7101, "Fans night", "anchor", 5));
        TextView line = fragment.getView().findViewById(R.id.user_info_fans_club);

        // The statistic message carries the name in field 2 and the count in field 3, and the card
        // formats them as "Stars: 321 fans".
        fragment.messageManager.insertMessage(decode(FansclubStatisticMessage.class, new ProtoWire()
                .string(2, "Stars").varint(3, 321)));
        // Inserted messages are handled through the main looper, so it is drained before the line
        // is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, line.getVisibility());
        assertEquals("Stars: 321 fans", line.getText().toString());

        // a fan club message asks for its guide tip (action 4): the card's line shows its text
        ComplexMessage guide = (ComplexMessage) decode(ComplexMessage.class, new ProtoWire().string(3, "Join the Stars"));
        // The action type is set on the decoded object rather than encoded in the wire bytes.
        guide.actionType = 4;
        fragment.messageManager.insertMessage(guide);
        ShadowLooper.idleMainLooper();
        // The guide's text from field 3 replaces the statistic text on the same line.
        assertEquals("Join the Stars", line.getText().toString());

        // only the daily rank's awards (rank type 100) are told
        fragment.messageManager.insertMessage(decode(RankListAwardMessage.class, new ProtoWire().varint(4, 7).varint(5, 2)));
        ShadowLooper.idleMainLooper();
        // Rank type 7 raises no toast; because assertNull checks the latest toast, this also shows
        // that no earlier step in the test showed one.
        assertNull(ShadowToast.getTextOfLatestToast());
        fragment.messageManager.insertMessage(decode(RankListAwardMessage.class, new ProtoWire().varint(4, 100).varint(5, 2)));
        ShadowLooper.idleMainLooper();
        // Field 5's value, 2, is the place shown in the toast.
        assertEquals("No. 2 of the daily rank", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPagesGuideToJoinTheClubShowsOnTheCardLine() {
        // Registration comes before the room opens, so the fragment finds those services when it
        // starts.
        com.bytedance.android.live.misc.LiveService$$livesdk.registerService();
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7103, "Moon night", "anchor", 5));
        TextView line = fragment.getView().findViewById(R.id.user_info_fans_club);

        // This guide comes over the SDK event bus rather than the message manager, with null as
        // its second argument, and it ends on the same line as a message's guide.
        com.bytedance.android.livesdk.eventbus.EventBus.getInstance()
                .post(new com.bytedance.android.live.browser.jsbridge.event.ShowFansClubGuideEvent("Join the Moons", null));
        ShadowLooper.idleMainLooper();
        assertEquals("Join the Moons", line.getText().toString());
    }

    @Test
    public void theAnchorsClubShowsOnTheCardAndItsLineOpensTheClubPage() throws Exception {
        com.bytedance.android.live.misc.LiveService$$livehybridimpl.registerService();
        com.bytedance.android.live.misc.LiveService$$livesdk.registerService();
        com.bytedance.android.livesdkapi.depend.model.live.Room room = LiveRoomFragmentTest.room(7102, "Club night", "anchor", 5);
        // Both ownerUserId and the owner's id are set to 4240, the id the fake server's club is
        // stored under, so the card's fetch for the anchor finds that club.
        room.ownerUserId = 4240;
        room.getOwner().setId(4240);
        // The fake server's club holds a page, the name Stars and level 3, which the card renders
        // as "Stars Lv.3".
        LiveRoomFragmentTest.server().fansClubs.setClub(4240, "https://static.example/club.html", "Stars", 3);
        // the viewer, signed in, is a member of the anchor's club
        com.bytedance.android.live.base.model.user.CurrentUser me = new com.bytedance.android.live.base.model.user.CurrentUser();
        me.setId(77);
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, LiveRoomFragmentTest.user(me));
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(room);
        TextView line = fragment.getView().findViewById(R.id.user_info_fans_club);

        // The club arrives asynchronously, so the line is polled until it turns visible rather
        // than checked after a single idle.
        com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest.waitFor(() -> line.getVisibility() == View.VISIBLE);
        assertEquals("Stars Lv.3", line.getText().toString());
        // the member's card shows the viewer's avatar with the level as the fans club icon
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.fans_avatar_layout).getVisibility());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.fans_icon_layout).getVisibility());
        assertEquals("3", ((TextView) fragment.getView().findViewById(R.id.fans_avatar_level)).getText().toString());
        // the click fetches the viewer (its worn club) before the fan club service opens the page
        while (com.bytedance.android.livesdk.DialogManager.isBlocking()) {
            com.bytedance.android.livesdk.DialogManager.getInstance().decrement();
        }
        line.performClick();
        // A one-element array lets the polling lambda hand the found fragment out.
        androidx.fragment.app.Fragment[] page = new androidx.fragment.app.Fragment[1];
        com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest.waitFor(() -> {
            // Any fragment whose arguments hold arg_url counts as the page; if several are listed,
            // the last one wins.
            for (androidx.fragment.app.Fragment shown : fragment.getActivity().getSupportFragmentManager().getFragments()) {
                if (shown.getArguments() != null && shown.getArguments().containsKey("arg_url")) {
                    page[0] = shown;
                }
            }
            return page[0] != null;
        });
        // The page's url is the club url with the entry query parameters appended.
        assertEquals("https://static.example/club.html?enter_from=fans_club_button&enter_method=top&action_type=top",
                page[0].getArguments().getString("arg_url"));
        // while the page shows the room's prompts wait; its dismissal lets them go
        org.junit.Assert.assertTrue(com.bytedance.android.livesdk.DialogManager.isBlocking());
        ((androidx.fragment.app.DialogFragment) page[0]).dismiss();
        // Idling the main looper runs the dismissal's callbacks, which release the block.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        org.junit.Assert.assertFalse(com.bytedance.android.livesdk.DialogManager.isBlocking());
    }

    @Test
    public void theCardAsksForTheAnchorsClubAnewEachMinute() throws Exception {
        com.bytedance.android.livesdkapi.depend.model.live.Room room = LiveRoomFragmentTest.room(7104, "Sun night", "anchor", 5);
        room.ownerUserId = 4241;
        room.getOwner().setId(4241);
        LiveRoomFragmentTest.server().fansClubs.setClub(4241, "https://static.example/suns.html", "Suns", 3);
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(room);
        TextView line = fragment.getView().findViewById(R.id.user_info_fans_club);
        // The first fetch gives level 3; the text is polled because the answer comes
        // asynchronously.
        com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest.waitFor(() -> "Suns Lv.3".equals(line.getText().toString()));

        // the viewer rose in the club: a minute on, the card shows the new level
        LiveRoomFragmentTest.server().fansClubs.setClub(4241, "https://static.example/suns.html", "Suns", 4);
        // Advancing the main looper's clock by 60 seconds triggers the card's next fetch, which
        // now returns level 4.
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
        com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest.waitFor(() -> "Suns Lv.4".equals(line.getText().toString()));
    }

    @Test
    public void aFailedAskForTheClubClearsTheViewersClubAndShrinksTheGrownCard() throws Exception {
        com.bytedance.android.livesdkapi.depend.model.live.Room room = LiveRoomFragmentTest.room(7105, "Star night", "anchor", 5);
        room.ownerUserId = 4242;
        room.getOwner().setId(4242);
        LiveRoomFragmentTest.server().fansClubs.setClub(4242, "https://static.example/stars.html", "Stars", 3);
        // With a signed-in viewer, the avatar layout becomes visible once the club has loaded,
        // which the wait below relies on.
        com.bytedance.android.live.base.model.user.CurrentUser me = new com.bytedance.android.live.base.model.user.CurrentUser();
        me.setId(78);
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, LiveRoomFragmentTest.user(me));
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(room);
        View root = fragment.getView();
        com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest.waitFor(
                () -> root.findViewById(R.id.fans_avatar_layout).getVisibility() == View.VISIBLE);
        // a guide tip grows the card
        ComplexMessage guide = (ComplexMessage) decode(ComplexMessage.class, new ProtoWire().string(3, "Join the Stars"));
        guide.actionType = 4;
        fragment.messageManager.insertMessage(guide);
        // One second on the clock gives the card time to apply its grown height before the height
        // is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        View card = root.findViewById(R.id.user_info_layout);
        assertEquals(LiveRoomUserInfoWidget.sExpandedHeight, card.getLayoutParams().height);

        // the anchor closed the club: a minute on the card asks in vain, and drops the viewer's club
        LiveRoomFragmentTest.server().fansClubs.closeClub(4242);
        // After closeClub, the fetch a minute later fails, and the failure hides the avatar
        // layout.
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
        com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest.waitFor(
                () -> root.findViewById(R.id.fans_avatar_layout).getVisibility() == View.GONE);
        // Another second lets the card settle back to sBaseHeight.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(LiveRoomUserInfoWidget.sBaseHeight, card.getLayoutParams().height);
        // With no club, the fans club line is hidden as well.
        assertEquals(View.GONE, root.findViewById(R.id.user_info_fans_club).getVisibility());
    }
}
