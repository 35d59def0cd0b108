/*
 * Tests the KTV pitch view's layout numbers and how it merges the singer's hit spans. A
 * KtvMidiView is built straight from the application context after a host context is registered;
 * its child KtvToneLinesView is found by id, its lead and scale values are checked, and
 * mergeSegments is called on spans sorted by start.
 */
package com.bytedance.android.live.broadcast.midi.view;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.lyrics.midi.DurationModel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The KTV pitch view: its lines' window, and the singer's hits merged into spans. */
@RunWith(RobolectricTestRunner.class)
public class KtvMidiViewTest {
    @Test
    public void theWindowPutsTheCursorAtItsLeadAndOverlappingHitsMerge() {
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        KtvMidiView view = new KtvMidiView(RuntimeEnvironment.getApplication());
        KtvToneLinesView lines = view.findViewById(R.id.midi_tone_lines_view);
        // An 800 ms lead in a 4800 ms window: a note is hit within the lead's time.
        assertEquals(800, lines.getHitWindow());
        // With the window fixed at 4800 ms the scale is width over 4800; a line view 1080 pixels
        // wide, for example, gets 0.225 pixels per millisecond.
        assertEquals(lines.getViewWidth() / 4800f, lines.getPixelsPerMs(), 1e-6f);

        view.setRange(60, 70);
        // The range 60 to 70 spans 10 tones, so each tone gets a tenth of the key width.
        assertEquals(lines.getKeyWidth() / 10f, lines.getPitchScale(), 1e-6f);

        // Trace: 0-100 and 50-200 overlap into 0-200, 150-180 lies inside it and adds nothing, and
        // 300-400 starts after 200 so it stays a span of its own.
        assertEquals(Arrays.asList(new DurationModel(0, 200), new DurationModel(300, 400)),
                view.mergeSegments(Arrays.asList(new DurationModel(0, 100), new DurationModel(50, 200),
                        new DurationModel(150, 180), new DurationModel(300, 400))));
    }
}
