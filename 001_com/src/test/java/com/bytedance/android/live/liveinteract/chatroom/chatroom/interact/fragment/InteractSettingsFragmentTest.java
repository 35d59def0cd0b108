/*
 * Shows the link dialog with the link settings page as its only page, against a local server. The
 * test turns the invite switch on and checks that the server stores that one setting for room
 * 9910. The save goes out when the switch changes, with no further action, and arrives
 * asynchronously, so the test waits on the server before asserting.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.liveinteract.LinkTestRoom;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkDialog;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.InteractDialogSettingPresenter;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import localserver.OpenPlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The link settings page (from a PK invite page's title button): a switch turned is saved with the room's link settings. */
@RunWith(RobolectricTestRunner.class)
public class InteractSettingsFragmentTest {
    @Test
    public void aSwitchTurnedIsSavedForTheRoom() throws Exception {
        OpenPlatformServer server = LinkTestRoom.startServer();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Room room = new Room();
        room.setId(9910);
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", room);
        LinkDialog dialog = LinkDialog.newInstance(dataCenter, activity).build();
        InteractSettingsFragment page = InteractSettingsFragment.newInstance(dialog);
        dialog.contentFragment = page;
        dialog.show(activity.getSupportFragmentManager(), "link");
        // Drains the main looper so that the page is created and its switches exist before they
        // are used.
        ShadowLooper.idleMainLooper();

        page.inviteSwitch.setChecked(true);
        // Waits until the server holds any value for the invite key, because setChecked only
        // starts the save.
        LinkTestRoom.await(() -> server.anchorRivals.setting(9910, InteractDialogSettingPresenter.KEY_INVITE) != null);
        assertEquals(Boolean.TRUE, server.anchorRivals.setting(9910, InteractDialogSettingPresenter.KEY_INVITE));
        assertTrue(page.inviteSwitch.isChecked());
        // The apply key stays unset, since only the switch that was turned is sent.
        assertEquals(null, server.anchorRivals.setting(9910, InteractDialogSettingPresenter.KEY_APPLY));
    }
}
