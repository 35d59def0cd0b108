/*
 * Runs lucky box scenarios in a full room screen opened with LiveRoomFragmentTest's helpers. Boxes
 * are either set on the local server before the room opens or inserted as a message afterwards.
 * Box lists, rush results and refusals arrive asynchronously, so the tests wait through
 * OfficialLuckyBoxWidgetTest.waitFor before checking the entrance, the rush dialog, the toast and
 * the popup notice. The room test's teardown closes the room after each test.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.ui.RushRedEnvelopeDialog;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.message.model.LuckyBoxMessage;
import com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LuckyBoxWidgetTest {
    /**
     * Shared room teardown, run after each test.
     */
    @After
    public void closeRoom() {
        new LiveRoomFragmentTest().noServices();
    }

    @Test
    public void theRoomsRunningBoxShowsAndItsRushDialogRushesIt() throws Exception {
        // before the viewer comes in, the anchor sent box 61: 90 diamonds in 3 shares, open now for 60 s
        LiveRoomFragmentTest.server().luckyBoxes.send(7020, 61, 90, 3, 0, 60);
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7020, "Evening", "anchor", 10));
        // The count text sits inside the entrance, so the entrance is taken as its parent.
        TextView count = fragment.getView().findViewById(R.id.lucky_box_count);
        View entrance = (View) count.getParent();

        // the room's box list, asked of the server, shows the entrance with one box
        OfficialLuckyBoxWidgetTest.waitFor(() -> entrance.getVisibility() == View.VISIBLE);
        // One box was sent to room 7020, so the count reads 1, and the accessibility text is built
        // from the same count.
        assertEquals("1", count.getText().toString());
        assertEquals(entrance.getContext().getString(R.string.ttlive_accessibility_count, 1), entrance.getContentDescription());

        entrance.performClick();
        ShadowLooper.idleMainLooper();
        // The click opens a rush dialog for the box, showing its full amount of 90.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RushRedEnvelopeDialog);
        assertEquals(dialog.getContext().getString(R.string.ttlive_lucky_box_amount, 90L),
                ((TextView) dialog.findViewById(R.id.rush_amount)).getText().toString());

        // The rush goes to the server; the result view becomes visible once the answer arrives.
        dialog.findViewById(R.id.rush_envelope).performClick();
        TextView result = dialog.findViewById(R.id.rush_result);
        OfficialLuckyBoxWidgetTest.waitFor(() -> result.getVisibility() == View.VISIBLE);
        // 90 diamonds split in 3 shares gives 30 for this rush.
        assertEquals(dialog.getContext().getString(R.string.ttlive_lucky_box_got, 30L), result.getText().toString());
    }

    @Test
    public void aRushTheServerRefusesIsReportedAndTheBoxStaysRushable() throws Exception {
        // the anchor sent box 63, which opens in 30 s: the server refuses a rush before then
        LiveRoomFragmentTest.server().luckyBoxes.send(7022, 63, 90, 3, 30, 60);
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7022, "Early", "anchor", 10));
        View entrance = (View) fragment.getView().findViewById(R.id.lucky_box_count).getParent();
        // Waits until the server's box list makes the entrance visible before clicking.
        OfficialLuckyBoxWidgetTest.waitFor(() -> entrance.getVisibility() == View.VISIBLE);
        entrance.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.rush_envelope).performClick();
        // The refused rush closes the dialog and shows the server's refusal as a toast.
        OfficialLuckyBoxWidgetTest.waitFor(() -> !dialog.isShowing());
        assertEquals("The box is not open", ShadowToast.getTextOfLatestToast());
        // the box is still the room's: its dialog opens again, and its envelope takes a tap
        entrance.performClick();
        ShadowLooper.idleMainLooper();
        // A new click builds a new dialog instead of reusing the closed one, and its envelope
        // takes clicks again.
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.rush_envelope).hasOnClickListeners());
    }

    @Test
    public void aBoxThatAMessageBringsIsAnnouncedUnderTheEntranceForThreeSeconds() throws Exception {
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7021, "Night", "anchor", 10));
        User sender = new User();
        sender.setNickName("lucky sender");
        // Box 62 with amount 50 and a named sender goes straight into the room's message manager
        // instead of coming from the server.
        LuckyBoxMessage box = new LuckyBoxMessage();
        box.boxId = 62;
        box.amount = 50;
        box.user = sender;
        fragment.messageManager.insertMessage(box);

        // The notice is a popup window, so the test waits until the application has one and then
        // reads its content view.
        OfficialLuckyBoxWidgetTest.waitFor(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View notice = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView title = notice.findViewById(R.id.lucky_box_notice_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("lucky sender", title.getText().toString());
        // The description uses the same amount string as the rush dialog, here with the message's
        // 50.
        assertEquals(notice.getContext().getString(R.string.ttlive_lucky_box_amount, 50L),
                ((TextView) notice.findViewById(R.id.lucky_box_notice_desc)).getText().toString());

        // Three seconds on the main looper's clock hide the notice title.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, title.getVisibility());
    }
}
