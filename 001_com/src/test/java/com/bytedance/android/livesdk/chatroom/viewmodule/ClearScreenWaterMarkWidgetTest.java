/*
 * Opens two rooms through the room fragment helpers. The first uses default settings, and its
 * watermark container is expected to be gone. The second opens after the settings cache sets the
 * watermark type to 2; its text is the name passed to the room helper, a line break, and the
 * display id set on the owner.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.core.setting.SettingsCache;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's watermark: the anchor's name and display id with the setting's text type, none without it. */
@RunWith(RobolectricTestRunner.class)
public class ClearScreenWaterMarkWidgetTest {

    @After
    public void noServices() {
        new LiveRoomFragmentTest().noServices();
    }

    @Test
    public void theTextWatermarkNamesTheAnchorAndNoneShowsByDefault() throws Exception {
        Room plain = LiveRoomFragmentTest.room(7041, "Plain", "anchor", 10);
        LiveRoomFragment first = LiveRoomFragmentTest.open(plain);
        assertEquals(View.GONE, first.getView().findViewById(R.id.water_mark_container).getVisibility());

        // Updated only after the first room has opened, so that room kept the default and the
        // second room reads the new type during setup.
        SettingsCache.update(new JSONObject("{\"water_mark_type\":2}"));
        Room room = LiveRoomFragmentTest.room(7042, "Marked", "anchor", 10);
        room.getOwner().displayId = "anchor_42";
        LiveRoomFragment screen = LiveRoomFragmentTest.open(room);
        TextView mark = screen.getView().findViewById(R.id.water_mark_text);
        assertEquals("anchor\nID: anchor_42", mark.getText().toString());
    }
}
