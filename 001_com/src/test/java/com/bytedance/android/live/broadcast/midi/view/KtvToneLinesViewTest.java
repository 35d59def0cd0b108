/*
 * Tests how KtvToneLinesView maps notes to rows and draws notes and hits into a bitmap. Setup
 * fixes 0.1 pixels per millisecond and a pitch scale of 2 and lays the view out at 400 by 200, so
 * each expected position below follows from those numbers. Drawing runs in native graphics mode so
 * real pixels can be read back.
 */
package com.bytedance.android.live.broadcast.midi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.lyrics.midi.DurationModel;
import com.bytedance.android.livesdk.lyrics.midi.MidiSegmentModel;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The KTV scoring lines: each note of the song as a line, and what the singer hit over it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KtvToneLinesViewTest {
    private KtvToneLinesView view;

    @Before
    public void setUp() {
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        view = new KtvToneLinesView(RuntimeEnvironment.getApplication());
        view.setPixelsPerMs(0.1f);
        view.setPitchScale(2f);
        view.layout(0, 0, 400, 200);
    }

    @Test
    public void notesAreHighForHighTonesAndLowNotesShareOneRow() {
        int gap = view.getGapWidth();
        // Note 95 sits on the top row at the gap, note 58 one key width lower, and notes 40 and 57
        // both land at the far offset.
        assertEquals(gap, view.noteToY(95));
        assertEquals(gap + view.getKeyWidth(), view.noteToY(58));
        assertEquals(view.getFarOffset(), view.noteToY(40));
        assertEquals(view.getFarOffset(), view.noteToY(57));
        assertEquals(gap + 20 * 2, view.noteToY(70));
    }

    @Test
    public void drawsTheNoteAndOverItTheHitPartThatIsAlreadySung() {
        long pivot = 10_000L;
        MidiSegmentModel sung = new MidiSegmentModel(new DurationModel(pivot - 500, pivot + 500), 70,
                Collections.singletonList(new DurationModel(pivot - 400, pivot - 100)));
        MidiSegmentModel coming = new MidiSegmentModel(new DurationModel(pivot + 1000, pivot + 2000), 58,
                Collections.singletonList(new DurationModel(pivot + 1000, pivot + 1500)));
        // Both notes and their hits are built into paths around the pivot 10000 before drawing;
        // the bitmap matches the 400 by 200 layout.
        view.buildPaths$open_sdks(pivot, Arrays.asList(sung, coming));
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        int y = view.noteToY(70);
        // the line starts at (start - (pivot - 1180)) * 0.1 = 68 and the hit part runs from 78 to 108
        int hit = bitmap.getPixel(90, y);
        assertEquals(0xFF, Color.red(hit));
        assertTrue(Color.green(hit) < 0x80);
        // x 150 lies past the hit but before the line's end at (10500 - 8820) * 0.1 = 168, so it
        // shows the line's full green.
        int line = bitmap.getPixel(150, y);
        assertTrue(Color.alpha(line) > 0);
        assertEquals(0xFF, Color.green(line));
        // x 380 is beyond both notes on this row, so nothing is drawn there.
        assertEquals(0, Color.alpha(bitmap.getPixel(380, y)));

        // a note still to come shows its line but none of its hits
        int comingY = view.noteToY(58);
        // The coming note runs from (11000 - 8820) * 0.1 = 218 to 318, and its hit would cover 218
        // to 268; both x 250 and x 230 fall in that hit yet show the line's green.
        assertEquals(0xFF, Color.green(bitmap.getPixel(250, comingY)));
        assertEquals(0xFF, Color.green(bitmap.getPixel(230, comingY)));
    }
}
