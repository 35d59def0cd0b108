/*
 * Opens a room screen, taps its user info area, and finds the profile card in the interaction
 * layer's child fragment manager under the tag "LiveProfileDetailFragment". The first test gives
 * the owner honor and anchor-level figures, then checks how far each progress bar fills, and that
 * a long press copies the special id with a toast. The second signs in a viewer, confirms a follow
 * on the card, and checks that the local server recorded it. The third shows the channel programme
 * dialog with the SDK's action handler as schema service, and checks that its avatar opens the
 * owner's card. The fourth posts profile events and checks that only one for the card's own user
 * closes it.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.bytedance.android.live.base.model.user.UserHonor;
import com.bytedance.android.live.base.model.user.UserLevelInfo;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdkapi.depend.event.ProfileDetailEvent;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveProfileDetailFragmentTest {

    @After
    public void noServices() {
        new LiveRoomFragmentTest().noServices();
    }

    @Test
    public void theAnchorsCardFillsItsLevelBarsAndCopiesTheSpecialId() {
        Room room = LiveRoomFragmentTest.room(7131, "Levels", "anchor", 4);
        UserHonor honor = new UserHonor();
        // A score of 150 inside a grade running from 100 to 299, 200 diamonds wide when both ends
        // are counted.
        honor.currentScore = 150;
        honor.thisGradeMinDiamond = 100;
        honor.thisGradeMaxDiamond = 299;
        room.getOwner().setUserHonor(honor);
        UserLevelInfo level = new UserLevelInfo();
        // Experience of 74 inside a level running from 0 to 99, 100 wide when both ends are
        // counted.
        level.experience = 74;
        level.lowestExperienceThisLevel = 0;
        level.highestExperienceThisLevel = 99;
        room.getOwner().anchorLevel = level;
        room.getOwner().specialId = "888888";
        LiveRoomFragment screen = LiveRoomFragmentTest.open(room);

        // Tapping the owner's info area opens the card inside the interaction layer.
        screen.getView().findViewById(R.id.user_info_layout).performClick();
        ShadowLooper.idleMainLooper();
        LiveProfileDetailFragment card = (LiveProfileDetailFragment)
                screen.interactionFragment.getChildFragmentManager().findFragmentByTag("LiveProfileDetailFragment");
        View root = card.getView();
        // Runs main-looper work posted with delays of up to 1100 ms before the bar widths are
        // read.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);

        // each bar fills, within its level, up to the score reached: (150 - 100 + 1) / 200 and 75 / 100
        int track = card.honorProgressTrack.getWidth();
        // The track has to be laid out with some width; at 0 both sides of the width checks would
        // be 0 and prove nothing.
        assertTrue(track > 0);
        assertEquals(View.VISIBLE, root.findViewById(R.id.profile_honor_layout).getVisibility());
        // 51 / 200 = 0.255 of the track width, cut to an int the same way on both sides.
        assertEquals((int) (track * 0.255f), card.honorProgressView.getLayoutParams().width);
        assertEquals(View.VISIBLE, card.anchorLevelProgressTrack.getVisibility());
        // 75 / 100 = 0.75 of the anchor level track's own width.
        assertEquals((int) (card.anchorLevelProgressTrack.getWidth() * 0.75f), card.anchorLevelProgressView.getLayoutParams().width);

        // a long press on the special id copies it
        assertTrue(root.findViewById(R.id.profile_special_id).performLongClick());
        ClipboardManager clipboard = (ClipboardManager) root.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item holds exactly the special id.
        assertEquals("888888", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Special ID copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFollowConfirmedOnTheCardFollowsTheUserThroughTheServer() throws Exception {
        // Signs in the viewer whose follow the server should record.
        RoomActionResultConsumerTest.signedIn("card-viewer");
        Room room = LiveRoomFragmentTest.room(7133, "Follow", "anchor", 4);
        // The owner is given an empty FollowInfo before the room opens.
        room.getOwner().setFollowInfo(new com.bytedance.android.live.base.model.user.FollowInfo());
        LiveRoomFragment screen = LiveRoomFragmentTest.open(room);
        screen.getView().findViewById(R.id.user_info_layout).performClick();
        ShadowLooper.idleMainLooper();
        LiveProfileDetailFragment card = (LiveProfileDetailFragment)
                screen.interactionFragment.getChildFragmentManager().findFragmentByTag("LiveProfileDetailFragment");

        card.followView.performClick();
        // The follow tap first raises a confirmation dialog; its message names the owner.
        android.app.AlertDialog confirm = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Follow anchor?", org.robolectric.Shadows.shadowOf(confirm).getMessage().toString());
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The follow goes through the server asynchronously; the follow button hiding marks that
        // it has been handled.
        com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest.waitFor(() -> card.followView.getVisibility() == View.GONE);
        // The local server's follow records are checked for the signed-in viewer.
        assertTrue(LiveRoomFragmentTest.server().follows.follows("card-viewer", 42));
    }

    @Test
    public void theChannelProgrammesAvatarOpensTheChannelUsersCardInTheRoom() {
        Room room = LiveRoomFragmentTest.room(7134, "Programme", "channel anchor", 4);
        LiveRoomFragment screen = LiveRoomFragmentTest.open(room);
        // the SDK's start: its links through its action handler; the host's actions
        java.util.Map<Class<?>, Object> services = com.bytedance.android.live.service.ServiceManagerTest.registered();
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.platform.IHostAction.class,
                new com.ss.android.ugc.aweme.live.livehostimpl.HostActionImpl(null));
        // The SDK's action handler becomes the schema service, so links the dialog opens go
        // through it.
        schemas(new com.bytedance.android.livesdk.schema.LiveActionHandlerImpl());
        // The finally block undoes the schema service and the services even when an assertion
        // fails.
        try {
            Room channelRoom = new Room();
            // The channel room shares the open room's id.
            channelRoom.setId(room.getId());
            channelRoom.officialChannelInfo = new com.bytedance.android.livesdkapi.depend.model.live.OfficialChannelInfo();
            // The channel's user is the room owner, so the card is expected to carry the owner's
            // name.
            channelRoom.officialChannelInfo.user = room.getOwner();
            com.bytedance.ies.sdk.widgets.DataCenter channel = new com.bytedance.ies.sdk.widgets.DataCenter();
            channel.put("data_room", channelRoom);
            com.bytedance.android.livesdk.microom.CarouselListDialog programme =
                    new com.bytedance.android.livesdk.microom.CarouselListDialog(screen.requireContext(), channel);
            programme.show();
            ShadowLooper.idleMainLooper();

            programme.findViewById(R.id.avatar).performClick();
            ShadowLooper.idleMainLooper();
            LiveProfileDetailFragment card = (LiveProfileDetailFragment)
                    screen.interactionFragment.getChildFragmentManager().findFragmentByTag("LiveProfileDetailFragment");
            // The card found under the usual tag shows the owner's name, so the avatar opened it
            // in this room.
            assertEquals("channel anchor", ((android.widget.TextView) card.getView().findViewById(R.id.profile_name)).getText().toString());
            // Dismissed inside the try block, before the services are put back.
            programme.dismiss();
        } finally {
            schemas(null);
            com.bytedance.android.live.service.ServiceManagerTest.restore(services);
        }
    }

    /** The schema service that the SDK's pages ask its registry for; null puts back none. */
    private static void schemas(com.bytedance.android.livesdk.schema.interfaces.SchemaService schemas) {
        ((com.bytedance.android.livesdk.services.ServiceLocator) com.bytedance.android.livesdk.services.AppDependenciesImpl.getInstance().getServiceLookup())
                .register(com.bytedance.android.livesdk.schema.interfaces.SchemaService.class,
                        new com.bytedance.android.livesdk.services.ServiceRegistry.ServiceProvider<com.bytedance.android.livesdk.schema.interfaces.SchemaService>() {
                            @Override
                            public ServiceProviderConfig<com.bytedance.android.livesdk.schema.interfaces.SchemaService> provide(
                                    ServiceProviderConfig<com.bytedance.android.livesdk.schema.interfaces.SchemaService> config) {
                                // With null the config is returned as it came, so no schema
                                // service is supplied; otherwise the given service is supplied.
                                return schemas == null ? config : config.provideWith(schemas);
                            }
                        });
    }

    @Test
    public void theCardClosesOnAProfileDetailEventForItsUserOnly() {
        Room room = LiveRoomFragmentTest.room(7132, "Close", "anchor", 4);
        LiveRoomFragment screen = LiveRoomFragmentTest.open(room);
        screen.getView().findViewById(R.id.user_info_layout).performClick();
        ShadowLooper.idleMainLooper();
        // Held so the card can be looked up again after each event.
        androidx.fragment.app.FragmentManager fragments = screen.interactionFragment.getChildFragmentManager();

        // An event for another user id, the owner's id plus 1, must leave the card open.
        EventBus.getInstance().post(new ProfileDetailEvent(room.getOwnerUserId() + 1));
        ShadowLooper.idleMainLooper();
        assertTrue(fragments.findFragmentByTag("LiveProfileDetailFragment").isAdded());

        EventBus.getInstance().post(new ProfileDetailEvent(room.getOwnerUserId()));
        ShadowLooper.idleMainLooper();
        // An event for the owner's own id removes the card, so nothing is left under its tag.
        assertNull(fragments.findFragmentByTag("LiveProfileDetailFragment"));
    }
}
