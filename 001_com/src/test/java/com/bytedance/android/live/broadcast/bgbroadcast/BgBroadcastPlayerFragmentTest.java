/*
 * Opens the game broadcast fragment on a third-party-mode room. First it registers the room's
 * owner as the signed-in user, along with the user host service and a pull stream service, and
 * starts the broadcast module. After 2.1 seconds of looper time the fragment has shown a dialog
 * with the room's RTMP push url, and its copy button puts that url on the clipboard. A chatroom
 * action event posted on the shared bus then opens the auto reply setting dialog.
 */
package com.bytedance.android.live.broadcast.bgbroadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.broadcast.LiveService;
import com.bytedance.android.live.broadcast.LocalBroadcastServer;
import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.live.broadcast.api.BroadcastRoomApi;
import com.bytedance.android.live.broadcast.dialog.AutoReplySettingDialog;
import com.bytedance.android.live.broadcast.dialog.CopyPushUrlDialog;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.concurrent.TimeUnit;

import com.bytedance.android.live.livepullstream.PullStreamServiceImpl;
import com.bytedance.android.live.livepullstream.api.PullStreamService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.user.CurrentUser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A broadcast from the anchor's streaming app plays the room's stream and shows the push url to copy. */
@RunWith(RobolectricTestRunner.class)
public class BgBroadcastPlayerFragmentTest {
    @Rule
    public final LocalBroadcastServer local = new LocalBroadcastServer();

    /**
     * Reuses the room fragment test's teardown, because this test registers its services in the
     * same ServiceManager registry.
     */
    @After
    public void noServices() {
        new LiveRoomFragmentTest().noServices();
    }

    @Test
    public void thePushUrlShowsToCopyAndTheAutoReplyEventOpensItsSetting() {
        FragmentActivity activity = local.activity();
        // The THIRD_PARTY ordinal is sent as the mode, and the next check confirms the server made
        // a third-party room.
        Room room = ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class)
                .createRoom("Desk stream", 3, LiveMode.THIRD_PARTY.ordinal()).blockingFirst().data;
        assertTrue(room.isThirdParty());
        // the host's signed-in anchor, the room's owner
        com.bytedance.android.live.base.model.user.CurrentUser anchor = new com.bytedance.android.live.base.model.user.CurrentUser();
        // Giving the user the room's owner id makes the signed-in user the anchor of this room.
        anchor.setId(room.getOwnerUserId());
        ServiceManager.registerService(CurrentUser.class, LiveRoomFragmentTest.user(anchor));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        // the live SDK's players, as its start registers them
        ServiceManager.registerService(PullStreamService.class, new PullStreamServiceImpl());
        LiveService.getInstance().init();
        BgBroadcastFragment fragment = BgBroadcastFragment.newInstance(room);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The player's header is visible for this room.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bg_broadcast_player_top).getVisibility());

        // Advances the looper clock by 2100 ms so that delayed tasks due by then run, including
        // the one that shows the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(2100, TimeUnit.MILLISECONDS);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof CopyPushUrlDialog);
        String pushUrl = room.getStreamUrl().getRtmpPushUrl();
        // The push url the dialog must show is an RTMP one.
        assertTrue(pushUrl.startsWith("rtmp://"));
        assertEquals(pushUrl, ((TextView) shown.findViewById(R.id.push_url_text)).getText().toString());
        shown.findViewById(R.id.push_url_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button put exactly the push url into the first item of the primary clip.
        assertEquals(pushUrl, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        EventBus.getInstance().post(new ChatroomActionEvent(27));
        // The event reaches the fragment through the bus once the looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AutoReplySettingDialog);
    }
}
