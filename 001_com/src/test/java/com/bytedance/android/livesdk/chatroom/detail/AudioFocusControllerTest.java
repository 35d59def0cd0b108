/*
 * Drives AudioFocusController through a focus loss and a focus gain. It takes the listener the
 * controller registered from Robolectric's shadow audio manager and calls that listener directly.
 * The MuteControl and the mute callback both append to one list, so the last assertion checks what
 * ran and in what order. On each change the callback is heard before the mute control: "muted
 * true" comes before "mute".
 */
package com.bytedance.android.livesdk.chatroom.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.bytedance.android.livesdkapi.view.MuteControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioManager;

import java.util.ArrayList;
import java.util.List;

/** The room's player holds the audio focus: another app taking it mutes the room, giving it back unmutes. */
@RunWith(RobolectricTestRunner.class)
public class AudioFocusControllerTest {
    @Test
    public void aFocusLossMutesTheRoomAndTheGainUnmutesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        AudioFocusController controller = new AudioFocusController();
        controller.setContext(activity);
        controller.setMuteControl(new MuteControl() {
            @Override
            public void mute() {
                heard.add("mute");
            }

            @Override
            public void unmute() {
                heard.add("unmute");
            }
        });
        controller.setCallback((muted, context) -> heard.add("muted " + muted));
        // The focus request must succeed first; the shadow only records a request, and so a
        // listener to fetch, once one has been made.
        assertTrue(controller.requestFocus());

        ShadowAudioManager audio = Shadows.shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE));
        // The listener passed in the request made by requestFocus above, so calling it acts as the
        // system reporting a focus change.
        AudioManager.OnAudioFocusChangeListener listener = audio.getLastAudioFocusRequest().listener;
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        // While muted, getMutedAt holds a positive value; after the gain it is back to -1, the
        // value asserted below for not muted.
        assertTrue(controller.getMutedAt() > 0);
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(-1L, controller.getMutedAt());
        assertEquals("[muted true, mute, muted false, unmute]", heard.toString());
    }
}
