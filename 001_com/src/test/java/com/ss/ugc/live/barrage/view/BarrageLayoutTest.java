/*
 * Places three 100 by 30 barrages into a two-line scrolling item on a 700 by 200 BarrageLayout. It
 * checks positions after one update and again after 700 ms more, then checks which barrages a real
 * draw reaches, observed through the shared drawn list.
 */
package com.ss.ugc.live.barrage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;

import com.ss.ugc.live.barrage.item.ScrollLineLayout;
import com.ss.ugc.live.barrage.model.Barrage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Danmaku on a BarrageLayout: queued barrages enter at the right edge, one a line, and scroll left. */
@RunWith(RobolectricTestRunner.class)
public class BarrageLayoutTest {
    final List<Barrage> drawn = new ArrayList<>();

    /**
     * Builds a barrage whose draw only records itself, so a draw pass can be checked without
     * looking at pixels; its rect fixes the size at 100 by 30.
     */
    Barrage barrage() {
        Barrage barrage = new Barrage() {
            @Override
            public void draw(Canvas canvas) {
                drawn.add(this);
            }
        };
        barrage.rect.set(0, 0, 100, 30);
        return barrage;
    }

    @Test
    public void queuedBarragesEnterOneALineAndScrollLeft() {
        BarrageLayout layout = new BarrageLayout(RuntimeEnvironment.getApplication());
        layout.layout(0, 0, 700, 200);
        // The asserts below put the second line's top at 40 and show two barrages at once,
        // matching the 40 and 2 passed here.
        ScrollLineLayout lines = new ScrollLineLayout(layout, 40, 2, 7000);
        layout.addItem(lines);
        Barrage first = barrage();
        Barrage second = barrage();
        Barrage third = barrage();
        lines.addBarrage(first, false);
        lines.addBarrage(second, false);
        lines.addBarrage(third, false);

        layout.update();
        assertEquals(700f, first.rect.left, 0f);
        assertEquals(0f, first.rect.top, 0f);
        assertEquals(40f, second.rect.top, 0f);
        // both lines hold a barrage that has not fully entered: the third waits
        assertEquals(3, lines.getBarrageCount());
        assertEquals(2, lines.getBarrages().size());

        // After time passes, both on-screen barrages have moved left from the right edge and stay
        // level with each other.
        SystemClock.sleep(700);
        layout.update();
        assertTrue(first.rect.left < 700f);
        assertEquals(first.rect.left, second.rect.left, 0f);

        layout.draw(new Canvas(Bitmap.createBitmap(700, 200, Bitmap.Config.ARGB_8888)));
        // A draw reaches the two placed barrages and not the queued third.
        assertTrue(drawn.contains(first) && drawn.contains(second) && !drawn.contains(third));
    }
}
