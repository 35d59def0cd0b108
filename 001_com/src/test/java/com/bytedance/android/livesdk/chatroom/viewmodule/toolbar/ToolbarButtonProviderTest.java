/*
 * Checks that the ToolbarButtonLists service from ServiceRegistry picks its buttons by the live
 * mode stored in a DataCenter. The anchor backtrack setting is turned on through SettingsCache,
 * and tearDown resets the settings to an empty JSON object so later tests see defaults. A
 * screen-record room with its entry info flagged on must get PUSH_URL first, plus backtrack, share
 * and the promote entry, and an empty PK list. An audio anchor must get GAME_EXIT but not
 * TRANSFORM_WIDGET, and a game-live anchor the reverse.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.base.model.douplus.DouPlusEntryInfo;
import com.bytedance.android.live.core.setting.SettingsCache;
import com.bytedance.android.livesdk.services.ServiceRegistry;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolbarButtonProviderTest {
    @After
    public void tearDown() throws Exception {
        SettingsCache.update(new JSONObject());
    }

    @Test
    public void registryHandsOutTheListsOfTheRoomsType() throws Exception {
        // The backtrack button is expected in the room list only because this setting is on.
        SettingsCache.update(new JSONObject().put("live_anchor_backtrack_enable", true));
        ToolbarButtonLists lists = ServiceRegistry.getService(ToolbarButtonLists.class);

        DataCenter screenCast = new DataCenter();
        screenCast.put("data_live_mode", LiveMode.SCREEN_RECORD);
        DouPlusEntryInfo entry = new DouPlusEntryInfo();
        entry.hasDouPlusEntry = true;
        screenCast.put("data_dou_plus_entry", entry);
        List<ToolbarButton> room = lists.getLiveRoomToolbarButtons(screenCast);
        // Only PUSH_URL is checked for position, at index 0; the other buttons are checked only
        // for presence.
        assertEquals(ToolbarButton.PUSH_URL, room.get(0));
        assertTrue(room.contains(ToolbarButton.ANCHOR_BACKTRACK));
        assertTrue(room.contains(ToolbarButton.SHARE));
        assertTrue(room.contains(ToolbarButton.DOU_PLUS_PROMOTE));

        DataCenter radio = new DataCenter();
        radio.put("data_live_mode", LiveMode.AUDIO);
        List<ToolbarButton> radioAnchor = lists.getAnchorToolbarButtons(radio);
        assertTrue(radioAnchor.contains(ToolbarButton.GAME_EXIT));
        assertFalse(radioAnchor.contains(ToolbarButton.TRANSFORM_WIDGET));

        DataCenter game = new DataCenter();
        game.put("data_live_mode", LiveMode.GAME_LIVE);
        List<ToolbarButton> gameAnchor = lists.getAnchorToolbarButtons(game);
        assertTrue(gameAnchor.contains(ToolbarButton.TRANSFORM_WIDGET));
        assertFalse(gameAnchor.contains(ToolbarButton.GAME_EXIT));
        // The PK list is requested with the screen-record data center and must be empty.
        assertTrue(lists.getPkToolbarButtons(screenCast).isEmpty());
    }
}
