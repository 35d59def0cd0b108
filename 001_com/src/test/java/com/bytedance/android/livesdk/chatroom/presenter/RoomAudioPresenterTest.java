/*
 * Opens rooms against the test server and reads the audio comment settings that the room layer
 * stores in its data center. The request finishes after the screen opens, so opened() waits for
 * the auto-play key before returning the data center.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room layer asks the live server for the room's audio comment settings and keeps them in the room's data. */
@RunWith(RobolectricTestRunner.class)
public class RoomAudioPresenterTest {
    @After
    public void noServices() {
        new LiveRoomFragmentTest().noServices();
    }

    private static DataCenter opened(Room room) throws Exception {
        LiveRoomFragment screen = LiveRoomFragmentTest.open(room);
        DataCenter data = screen.interactionFragment.dataCenter;
        // get with a null default returns null until the key is stored, so the wait ends once the
        // request has answered.
        OfficialLuckyBoxWidgetTest.waitFor(() -> data.get("data_room_audio_comment_auto_play", null) != null);
        return data;
    }

    @Test
    public void theRoomsSettingsReachItsDataAndAnAudioRoomNeverPlaysThemByItself() throws Exception {
        // Gives room 7311 the settings false and true, which the asserts read back as enable false
        // and auto-play true.
        LiveRoomFragmentTest.server().audioChatConfigs.set(7311, false, true);
        DataCenter data = opened(LiveRoomFragmentTest.room(7311, "No voices", "anchor", 3));
        // Each default is the opposite of the expected value, so a missing key also fails the
        // assert.
        assertEquals(false, data.get("data_room_audio_comment_enable", true));
        assertEquals(true, data.get("data_room_audio_comment_auto_play", false));

        Room audio = LiveRoomFragmentTest.room(7312, "Radio", "anchor", 3);
        // This room has no settings of its own on the server. The test expects enable true and
        // auto-play false for it.
        audio.isLiveTypeAudio = true;
        data = opened(audio);
        assertEquals(true, data.get("data_room_audio_comment_enable", false));
        assertEquals(false, data.get("data_room_audio_comment_auto_play", true));
    }
}
