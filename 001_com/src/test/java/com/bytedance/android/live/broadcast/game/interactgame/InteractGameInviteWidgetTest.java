/*
 * Follows game invites through GameInviteService and its InteractGameInviteWidget while the
 * broadcast screen runs against LocalBroadcastServer. In the sending half, the current user is
 * 3003 and a proxied IInteractService names anchor 2002 as the rival. An invite is sent through
 * the widget's InviteManager, the inviting dialog is shown, and its button withdraws the invite.
 * In the receiving half, an invite is placed on the server and a BroadcastInviteState pushed on
 * beInviteStates opens the invited dialog. Accept is pressed twice: with KTV mode on it is
 * refused, with it off the reply becomes 1. tearDown clears the registered services.
 */
package com.bytedance.android.live.broadcast.game.interactgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.broadcast.LiveBroadcastContext;
import com.bytedance.android.live.broadcast.LiveBroadcastFragment;
import com.bytedance.android.live.broadcast.LiveService;
import com.bytedance.android.live.broadcast.LocalBroadcastServer;
import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.live.broadcast.api.BroadcastRoomApi;
import com.bytedance.android.live.broadcast.api.game.interactgame.AcceptedInviteState;
import com.bytedance.android.live.broadcast.api.game.interactgame.BroadcastInviteState;
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteApi;
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteInfo;
import com.bytedance.android.live.broadcast.api.game.interactgame.InviteInfoProvider;
import com.bytedance.android.live.broadcast.api.model.InteractItem;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import localserver.GameInvites;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The broadcast screen's game invites: one sent shows its dialog with the countdown and is withdrawn
 * from it; a received one shows the game it names and is accepted, unless the anchor sings KTV.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractGameInviteWidgetTest {
    @Rule
    public final LocalBroadcastServer local = new LocalBroadcastServer();

    @After
    public void tearDown() {
        // Registering null clears each service this test registered.
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(IInteractService.class, null);
    }

    /**
     * Builds a user with the given id and an avatar whose key and URL are made from it: id 2002
     * gives the key avatar2002.
     */
    private static com.bytedance.android.live.base.model.user.CurrentUser anchor(long id) {
        com.bytedance.android.live.base.model.user.CurrentUser user = new com.bytedance.android.live.base.model.user.CurrentUser();
        user.setId(id);
        user.avatarThumb = new ImageModel("avatar" + id, Collections.singletonList("http://127.0.0.1:9/avatar" + id + ".png"));
        return user;
    }

    @Test
    public void anInviteIsSentAndWithdrawnAndAReceivedOneIsAnswered() {
        FragmentActivity activity = local.activity();
        Room room = ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class)
                .createRoom("Game night", 3, 0).blockingFirst().data;
        LiveService.getInstance().init();
        LiveBroadcastFragment fragment = LiveBroadcastFragment.newInstance(room);
        // commitNow creates the fragment's view and data center at once, so the game list can be
        // read from it on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The broadcast screen asks for the games the room offers.
        List<InteractItem> games = fragment.dataCenter.get("data_broadcast_game_list", null);
        assertEquals("Racing", games.get(0).getName());
        // The invite goes to the anchor the room is linked with, whose avatar the dialog shows beside ours.
        ServiceManager.registerService(CurrentUser.class, LiveRoomFragmentTest.user(anchor(3003)));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        com.bytedance.android.live.base.model.user.CurrentUser rival = anchor(2002);
        // The proxy returns the rival for getPkRival and null for every other call.
        ServiceManager.registerService(IInteractService.class, (IInteractService) Proxy.newProxyInstance(
                IInteractService.class.getClassLoader(), new Class<?>[]{IInteractService.class},
                (proxy, method, args) -> method.getName().equals("getPkRival") ? rival : null));
        // The cast to GameInviteService gives access to getWidget and beInviteStates.
        GameInviteService invites = (GameInviteService) ServiceManager.getService(GameInviteApi.class);
        InteractGameInviteWidget widget = invites.getWidget();

        // The invite goes to the rival's id, 2002, and the server records that id as toUserId for
        // this room.
        widget.inviteManager.inviteGame(room.getId(), rival.getId(), 101, 1, "toolbar", null);
        assertTrue(invites.isInGameInviting());
        assertEquals(2002, local.server.gameInvites.inviteOf(room.getId()).toUserId);
        invites.showGameInviteDialog(false);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog inviting = ShadowDialog.getLatestDialog();
        TextView withdraw = inviting.findViewById(R.id.button);
        // The withdraw button shows a countdown that starts at 10 seconds.
        assertEquals("Withdraw the invite (10 s)", withdraw.getText().toString());
        withdraw.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Withdrawing removes the invite from the server, clears the inviting flag and closes the
        // dialog.
        assertNull(local.server.gameInvites.inviteOf(room.getId()));
        assertFalse(invites.isInGameInviting());
        assertFalse(inviting.isShowing());

        List<InviteInfoProvider> answers = new ArrayList<>();
        // Collects every state emitted from here on; only the last one is checked, after the
        // accept.
        invites.beInviteStates.subscribe(answers::add);
        // The server holds invite 77 from user 1002 to 3003 for game 102, with reply 0 until it is
        // answered; the GameInviteInfo below uses the same invite id, sender and game.
        GameInvites.Invite received = local.server.gameInvites.receive(77, 1002, 3003, 102);
        GameInviteInfo info = new GameInviteInfo(77, 1002, 102, 1, "toolbar", null);
        invites.beInviteStates.onNext(new BroadcastInviteState(info));
        Dialog invited = ShadowDialog.getLatestDialog();
        assertEquals("Puzzle tower", ((TextView) invited.findViewById(R.id.be_invite_game_name)).getText().toString());
        // While a song is sung the game is refused and the invite waits.
        LiveBroadcastContext.inst().setKtvMode(true);
        // With KTV mode on, accept shows a toast and sends no reply, and the invite stays open.
        invited.findViewById(R.id.invite_right_button).performClick();
        assertEquals("KTV is on: games can't start", ShadowToast.getTextOfLatestToast());
        assertEquals(0, received.reply);
        LiveBroadcastContext.inst().setKtvMode(false);
        // The same button, pressed again with KTV mode off, sends reply 1 and closes the dialog.
        invited.findViewById(R.id.invite_right_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.reply);
        assertTrue(answers.get(answers.size() - 1) instanceof AcceptedInviteState);
        assertFalse(invited.isShowing());
    }
}
