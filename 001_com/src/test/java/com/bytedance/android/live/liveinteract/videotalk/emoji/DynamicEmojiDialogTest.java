/*
 * Robolectric test of the emoji panel that a video talk guest opens from the toolbar's emoji
 * button. setUp starts the local server with three emojis and a one-minute time control for ROOM.
 * It registers a current user that answers SELF for its id, plus the user host and interact
 * services, and puts the room and a message recorder into the data center. openPanel clicks the
 * toolbar behavior, takes the dialog that click showed, waits for its list and lays the list out;
 * tap clicks one cell's inner view. Tests then check played messages, the time control's toast and
 * the silence button against the server's records.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.liveinteract.api.InteractService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.EmojiTipsBehavior;
import com.bytedance.android.livesdk.message.model.EmojiMessage;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ss.ugc.live.sdk.message.data.IMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import localserver.OpenPlatformServer;

/**
 * A video talk guest taps the toolbar's emoji button: the room's emojis are listed in pages, a tapped
 * one reaches the room's messages (not again within the room's time control), and the guest
 * silences itself and speaks again.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicEmojiDialogTest {
    private static final long ROOM = 9400;
    private static final long SELF = 77;
    private OpenPlatformServer server;
    private FragmentActivity activity;
    private DataCenter dataCenter;
    /**
     * Collects every emoji message the recorder delivers, in arrival order.
     */
    private final List<IMessage> played = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        server = LinkTestRoom.startServer();
        server.talkEmojis.addEmoji(ROOM, 1, "wave", "http://127.0.0.1/wave.png");
        server.talkEmojis.addEmoji(ROOM, 2, "laugh", "http://127.0.0.1/laugh.png");
        server.talkEmojis.addEmoji(ROOM, 3, "dice", "http://127.0.0.1/dice.png");
        // 60,000 ms is one minute: a second emoji within that time is refused, and this text is
        // shown.
        server.talkEmojis.setTimeControl(ROOM, 60_000, "One emoji a minute");
        // The proxy returns SELF for any method whose name ends in UserId and null for every other
        // method. A null returned for a primitive return type throws a NullPointerException.
        CurrentUser user = (CurrentUser) Proxy.newProxyInstance(CurrentUser.class.getClassLoader(), new Class<?>[]{CurrentUser.class},
                (proxy, method, args) -> method.getName().endsWith("UserId") ? (Object) SELF : null);
        ServiceManager.registerService(CurrentUser.class, user);
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        ServiceManager.registerService(IInteractService.class, new InteractService());

        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Room room = new Room();
        room.setId(ROOM);
        dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        LinkTestRoom.Messages messages = new LinkTestRoom.Messages();
        // The listener is keyed by the int type of a new EmojiMessage, so only emoji messages
        // reach played.
        messages.addMessageListener(new EmojiMessage().getIntType(), played::add);
        dataCenter.put("data_message_manager", messages);
    }

    @After
    public void tearDown() {
        // Registers null for each service that setUp registered, so later tests do not find these
        // instances.
        ServiceManager.registerService(IInteractService.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(CurrentUser.class, null);
    }

    /** The toolbar's emoji button opens the panel, as the room's toolbar does; it waits for the list. */
    private DynamicEmojiDialog openPanel() {
        EmojiTipsBehavior button = new EmojiTipsBehavior(activity);
        button.bindView(new FrameLayout(activity), dataCenter);
        button.onClick(new FrameLayout(activity));
        // The click shows the panel as the latest dialog; the cast assumes it is the emoji panel.
        DynamicEmojiDialog panel = (DynamicEmojiDialog) ShadowDialog.getLatestDialog();
        // The list comes from the server asynchronously, so the panel is returned only once its
        // adapter has items.
        LinkTestRoom.await(() -> panel.getAdapter().getItemCount() > 0);
        RecyclerView list = panel.findViewById(R.id.emoji_list);
        // measure(0, 0) measures both sides in unspecified mode; the layout then sizes the list at
        // 1080 by 400, so the cells get view holders.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        return panel;
    }

    private static void tap(DynamicEmojiDialog panel, int position) {
        RecyclerView list = panel.findViewById(R.id.emoji_list);
        // The click goes to the cell's inner view with id e6u, not to the cell itself.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.e6u).performClick();
    }

    @Test
    public void aTappedEmojiIsPlayedAndTheNextWaitsForTheTimeControl() {
        DynamicEmojiDialog panel = openPanel();
        // three emojis and five empty cells fill the one page of eight
        assertEquals(8, panel.getAdapter().getItemCount());
        // Eight cells fit on one page, so the indicator reads page 1 of 1.
        assertEquals("1 / 1", ((TextView) panel.findViewById(R.id.emoji_page_indicator)).getText().toString());

        tap(panel, 1);
        LinkTestRoom.await(() -> !played.isEmpty());
        assertEquals(1, played.size());
        // Position 1 holds the second emoji added, laugh, so the played message names laugh.
        assertEquals("laugh", ((EmojiMessage) played.get(0)).dynamicEmoji.emojiName);
        // Playing an emoji closes the panel.
        assertFalse(panel.isShowing());

        DynamicEmojiDialog again = openPanel();
        tap(again, 0);
        // The condition never holds, so this waits as long as await allows and gives any reply to
        // the second tap time to arrive.
        LinkTestRoom.await(() -> false);
        assertEquals(1, played.size());
        // The second tap falls within the minute, so nothing more is played, the server's time
        // control text is shown as a toast and the panel stays open.
        assertTrue(ShadowToast.showedToast("One emoji a minute"));
        assertTrue(again.isShowing());
    }

    @Test
    public void theGuestSilencesItselfAndSpeaksAgain() {
        DynamicEmojiDialog panel = openPanel();
        TextView silence = panel.findViewById(R.id.emoji_silence);

        silence.performClick();
        // The panel's mute state changes only after the server answers, so it is polled.
        LinkTestRoom.await(panel::isMuted);
        assertTrue(server.talkEmojis.isSilenced(ROOM, SELF));
        // The button reads Unmute while the guest is silenced and Mute again after it speaks.
        assertEquals("Unmute", silence.getText().toString());

        silence.performClick();
        LinkTestRoom.await(() -> !panel.isMuted());
        assertFalse(server.talkEmojis.isSilenced(ROOM, SELF));
        assertEquals("Mute", silence.getText().toString());
    }
}
