/*
 * Runs LyricsStyleConfigurer on a fresh LyricStyle, once for an audio Room and once for a null
 * room, and compares the bottom padding, alignment, line count, outline and shadow colour it sets.
 * A second check passes a count to LyricsLineCountConfigurer. The host context is registered
 * inside the test and cleared after each test.
 */
package com.bytedance.android.livesdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.lyrics.style.LyricStyle;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The room's lyrics: two outlined lines at the right, higher up in an audio room. */
@RunWith(RobolectricTestRunner.class)
public class LyricsStyleConfigurerTest {

    @After
    public void tearDown() {
        // ServiceManager.registerService is static, so the registration outlives this instance;
        // clearing it keeps later tests from seeing this test's host context.
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void lyricsSitHigherInAnAudioRoomWithTheRoomsColours() {
        // The host context wraps the same Robolectric application whose resources give the
        // expected shadow colour below.
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        Room audio = new Room();
        audio.isLiveTypeAudio = true;
        LyricStyle style = new LyricStyle();
        new LyricsStyleConfigurer(audio).invoke(style);
        // A delta of 0 demands the exact value: 240 here against 205 for the null room below, so
        // the audio room's lyrics sit 35 higher.
        assertEquals(240f, style.getPaddingBottom(), 0f);
        assertEquals(Paint.Align.RIGHT, style.getAlign());
        assertEquals(2, style.getLineCount());
        assertTrue(style.getOutlined());
        // The cast to int makes the comparison an exact match with the colour resolved from the
        // same resource.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.ttlive_lyrics_shadow), (int) style.getShadowColor());

        LyricStyle video = new LyricStyle();
        // A null room takes the non-audio path, and only its padding is checked.
        new LyricsStyleConfigurer(null).invoke(video);
        assertEquals(205f, video.getPaddingBottom(), 0f);
    }

    @Test
    public void aLineCountOfTwoKeepsTwoLines() {
        LyricStyle style = new LyricStyle();
        // A count of two comes back unchanged.
        new LyricsLineCountConfigurer(2).invoke(style);
        assertEquals(2, style.getLineCount());
    }
}
