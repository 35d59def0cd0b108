/*
 * Tests that an official room whose owner has tasks on the server shows the task count on an
 * entry, and that a tap opens the tasks page as a fragment carrying arg_url. Sign-in, polling and
 * teardown are reused from OfficialLuckyBoxWidgetTest.
 */
package com.bytedance.android.livesdk.official.taskpacket;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OfficialTaskEntryWidgetTest {
    @After
    public void noServices() {
        // Reuses that class's teardown, which closes rooms and clears the services loggedIn
        // registered.
        new OfficialLuckyBoxWidgetTest().noServices();
    }

    @Test
    public void theOwnersTasksShowTheirCountAndATapOpensTheirPage() throws Exception {
        OfficialLuckyBoxWidgetTest.loggedIn();
        com.bytedance.android.live.misc.LiveService$$livehybridimpl.registerService();
        Room official = LiveRoomFragmentTest.room(7030, "Channel", "channel", 10);
        official.isOfficial = true;
        // Set before the server call because the tasks are registered under the owner id read back
        // by getOwnerUserId.
        official.ownerUserId = 4230;
        // the channel's owner gives its viewers three tasks, listed on its page
        LiveRoomFragmentTest.server().luckyBoxes.openOfficialTasks(official.getOwnerUserId(), 3, "https://static.example/tasks.html");
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(official);
        TextView count = fragment.getView().findViewById(R.id.official_task_entry_container).findViewById(R.id.count);
        // The entry is the parent of the count view and is the tap target.
        View entry = (View) count.getParent();

        // Both must be visible; the count arrives from a request answered off the main thread.
        OfficialLuckyBoxWidgetTest.waitFor(() -> entry.getVisibility() == View.VISIBLE && count.getVisibility() == View.VISIBLE);
        assertEquals("3", count.getText().toString());

        entry.performClick();
        ShadowLooper.idleMainLooper();
        Fragment page = null;
        // One scan is enough here: the looper was idled after the tap, so the page fragment is
        // already added.
        for (Fragment shown : fragment.getActivity().getSupportFragmentManager().getFragments()) {
            if (shown.getArguments() != null && shown.getArguments().containsKey("arg_url")) {
                page = shown;
            }
        }
        assertEquals("https://static.example/tasks.html", page.getArguments().getString("arg_url"));
    }
}
