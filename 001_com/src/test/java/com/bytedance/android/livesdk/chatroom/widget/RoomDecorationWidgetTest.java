/*
 * Tests the decoration layer of a room fragment opened through LiveRoomFragmentTest; the cards are
 * the children of the first child of room_decoration_container. The anchor path goes from a
 * toolbar button to RoomDecorationDialog, picks a card, sends the card's text through the input
 * dialog to the fake server's audit, and reopens the room to find the card restored from
 * LivePluginProperties. The viewer paths decode a DecorationListMessage carrying a JSON list,
 * insert it into the message manager, and check the cards drawn and, for a reservation card, its
 * panel.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.chatroom.ui.RoomDecorationDialog;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.DecorationListMessage;
import com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.ss.ugc.live.sdk.message.data.IMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The room's decorations: the anchor's decoration button opens the cards the server offers, a picked
 * card goes up on the room, its text passes the server's audit or is refused; a viewer sees the
 * cards that the room's decoration message lists.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomDecorationWidgetTest {
    /**
     * The view registered as the decoration button, kept so teardown can unregister it; it stays
     * null in tests that never register one.
     */
    private View button;

    /**
     * Runs before and after each test, because the anchor's picked cards and text are kept in
     * these properties between rooms; resetting them keeps one test's cards from showing up in
     * another.
     */
    @Before
    @After
    public void noDecorations() {
        LivePluginProperties.LIVE_DECORATION_ANCHOR_ID.setValue(0L);
        LivePluginProperties.LIVE_DECORATION_LIST.setValue("");
        LivePluginProperties.LIVE_DECORATION_TEXT.setValue("");
        LivePluginProperties.LIVE_DECORATION_TEXT_AUDIT_STATUS.setValue(0);
    }

    @After
    public void noServices() {
        if (button != null) {
            ((ToolbarBehaviorManager) ToolbarManager.getFansToolbar()).unregisterButtonView(ToolbarButton.DECORATION, button);
        }
        new LiveRoomFragmentTest().noServices();
    }

    /**
     * Returns the view group the cards are added to; in the viewer test its children follow the
     * message's list order.
     */
    private static ViewGroup layer(LiveRoomFragment screen) {
        return (ViewGroup) ((ViewGroup) screen.interactionFragment.getView().findViewById(R.id.room_decoration_container)).getChildAt(0);
    }

    /** Types {@code text} into the text card's input and sends it to the audit. */
    private static void write(TextView card, String text) throws InterruptedException {
        card.performClick();
        // The click opens the input dialog, which is taken to be the latest shown dialog.
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.ttlive_decoration_text_input)).setText(text);
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theAnchorPutsUpAPickedCardAndItsTextGoesThroughTheAudit() throws Exception {
        // Two offers for room 7301; only the second carries text, "Welcome", which the card shows
        // once it is put up.
        LiveRoomFragmentTest.server().decorations.offer(7301, 11, false, null, 0);
        LiveRoomFragmentTest.server().decorations.offer(7301, 12, true, "Welcome", 20);
        // The fake audit refuses a text containing "spoiler" and answers with the warning checked
        // below.
        LiveRoomFragmentTest.server().decorations.block("spoiler");
        com.bytedance.android.live.base.model.user.CurrentUser me = new com.bytedance.android.live.base.model.user.CurrentUser();
        me.setId(42);
        ServiceManager.registerService(CurrentUser.class, LiveRoomFragmentTest.user(me));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7301, "Mine", "anchor", 4));
        // The offered list loads asynchronously into the data center, and nothing is on the layer
        // until a card is picked.
        OfficialLuckyBoxWidgetTest.waitFor(() -> screen.interactionFragment.dataCenter.get("data_room_decoration_list", null) != null);
        assertEquals(0, layer(screen).getChildCount());

        // the anchor toolbar's decoration button opens the offered cards: a title and a card of each kind
        button = new View(screen.getActivity());
        ((ToolbarBehaviorManager) ToolbarManager.getFansToolbar()).registerButtonView(ToolbarButton.DECORATION.extended(), button);
        // The plain View registered above under DECORATION.extended() stands in for the toolbar
        // button, and its click opens the decoration dialog.
        button.performClick();
        ShadowLooper.idleMainLooper();
        RoomDecorationDialog dialog = (RoomDecorationDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.ttlive_rv_room_decoration_list);
        // The list is measured and laid out at 900 by 1600 so the RecyclerView binds its items;
        // without a layout, findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, 1600);
        assertEquals(4, list.getAdapter().getItemCount());

        // the text card picked goes up on the room with its own text
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // Position 3, the last item, is the text card, and picking it closes the dialog.
        assertTrue(!dialog.isShowing());
        TextView card = (TextView) layer(screen).getChildAt(0);
        assertEquals("Welcome", card.getText().toString());

        // the anchor's text passes the audit and shows; a refused one is cleared with the server's warning
        write(card, "Live at eight");
        // The audit answers asynchronously, so the card's text is polled; the server then holds
        // the passed text for room 7301.
        OfficialLuckyBoxWidgetTest.waitFor(() -> "Live at eight".equals(card.getText().toString()));
        assertEquals("Live at eight", LiveRoomFragmentTest.server().decorations.text(7301));
        write(card, "No spoiler today");
        // The refused text is rolled back to the card's own "Welcome", the server's warning is
        // shown as a toast, and the kept text property is left empty.
        OfficialLuckyBoxWidgetTest.waitFor(() -> "Welcome".equals(card.getText().toString()));
        assertEquals("\"spoiler\" may not be shown", ShadowToast.getTextOfLatestToast());
        assertEquals("", LivePluginProperties.LIVE_DECORATION_TEXT.getValue());

        // the card is kept for the anchor's next room, where it is up again
        screen.getActivity().finish();
        // Finishing the activity ends the first room; the next room for 7301 reads the kept
        // properties and puts the card up again.
        LiveRoomFragment next = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7301, "Mine again", "anchor", 4));
        OfficialLuckyBoxWidgetTest.waitFor(() -> layer(next).getChildCount() == 1);
        assertEquals("Welcome", ((TextView) layer(next).getChildAt(0)).getText().toString());
        // a long press takes it down
        layer(next).getChildAt(0).performLongClick();
        // A long press removes the card from the layer and rewrites the kept list as an empty JSON
        // array.
        assertEquals(0, layer(next).getChildCount());
        assertEquals("[]", LivePluginProperties.LIVE_DECORATION_LIST.getValue());
    }

    @Test
    public void aViewerSeesTheCardsThatTheRoomsDecorationMessageLists() throws Exception {
        LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7302, "Theirs", "anchor", 4));
        // A viewer's room has no decoration list until the message arrives.
        assertNull(screen.interactionFragment.dataCenter.get("data_room_decoration_list", null));
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        new ProtoAdapterRegistry().registerAdapters(decoders);
        // Field 2 holds the JSON list: id 5 of type 0, and id 6 of type 1 with text and a
        // position.
        IMessage message = (IMessage) decoders.get(DecorationListMessage.class).decode(new ProtoReader(new ProtoWire()
                .string(2, "[{\"id\": 5, \"type\": 0}, {\"id\": 6, \"type\": 1, \"content\": \"Good evening\", \"x\": 40, \"y\": 300}]").bytes()));
        screen.messageManager.insertMessage(message);
        ShadowLooper.idleMainLooper();

        // Type 0 is drawn as an ImageView and type 1 as a TextView, in list order; the y value 300
        // becomes the text card's top margin.
        assertEquals(2, layer(screen).getChildCount());
        assertTrue(layer(screen).getChildAt(0) instanceof ImageView);
        TextView text = (TextView) layer(screen).getChildAt(1);
        assertEquals("Good evening", text.getText().toString());
        assertEquals(300, ((ViewGroup.MarginLayoutParams) text.getLayoutParams()).topMargin);
        // a viewer cannot write on it
        assertTrue(!text.hasOnClickListeners());
    }

    @Test
    public void aViewersTapOnAReservationCardOpensItsReservationsWhichItReserves() throws Exception {
        LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7303, "Soon", "anchor", 4));
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        new ProtoAdapterRegistry().registerAdapters(decoders);
        // One text card with sub_type 2, whose reservation object carries id 31 and the name shown
        // on the panel's row.
        IMessage message = (IMessage) decoders.get(DecorationListMessage.class).decode(new ProtoReader(new ProtoWire()
                .string(2, "[{\"id\": 8, \"type\": 1, \"sub_type\": 2, \"content\": \"Next live\","
                        + " \"reservation\": {\"reservation_id\": 31, \"name\": \"Friday at eight\"}}]").bytes()));
        screen.messageManager.insertMessage(message);
        ShadowLooper.idleMainLooper();

        // Tapping the card opens a panel with one row per reservation.
        layer(screen).getChildAt(0).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        ViewGroup rows = panel.findViewById(R.id.room_reservation_list);
        assertEquals(1, rows.getChildCount());
        TextView row = (TextView) rows.getChildAt(0);
        assertEquals("Friday at eight", row.getText().toString());

        // a tap reserves it, once
        row.performClick();
        // The tapped row switches to the reserved string and is disabled, so a second tap cannot
        // reserve it again.
        assertEquals(screen.getString(R.string.ttlive_live_end_reserved), row.getText().toString());
        assertTrue(!row.isEnabled());
        // The close button dismisses the panel.
        panel.findViewById(R.id.room_reservation_close).performClick();
        assertTrue(!panel.isShowing());
    }
}
