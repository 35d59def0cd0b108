/*
 * Checks how the view measures its width from two text layouts. With no layout set it measures
 * zero. With a wide layout and a narrow pre-layout, it takes the wide layout's width plus its
 * horizontal padding when that fits the offered width. When it does not fit, it takes the
 * pre-layout's width plus the padding.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.widget;

import static org.junit.Assert.assertEquals;

import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A chat line laid out ahead: its layout where it fits, the narrower one kept for it where it does not. */
@RunWith(RobolectricTestRunner.class)
public class TextMessagePreLayoutViewTest {
    @Test
    public void theLineTakesItsNarrowerLayoutWhereTheWideOneDoesNotFit() {
        TextMessagePreLayoutView view = new TextMessagePreLayoutView(RuntimeEnvironment.getApplication());
        view.setPadding(10, 0, 10, 0);
        view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // With no layout set, even the 10 + 10 of padding is not counted, so the width stays at 0.
        assertEquals(0, view.getMeasuredWidth());

        view.setLayout(layout(300));
        view.setPreLayout(layout(150));
        view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The 300-wide layout plus 10 + 10 padding gives 320, which fits under the 500 offered.
        assertEquals(320, view.getMeasuredWidth());

        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Here 320 would exceed the 200 offered, so the 150-wide pre-layout is used: 150 + 20 =
        // 170.
        assertEquals(170, view.getMeasuredWidth());
    }

    private static StaticLayout layout(int width) {
        // Lays out all ten characters of the sample line at the given wrap width; the layout's
        // width is that given width, and measurement reads it.
        return StaticLayout.Builder.obtain("amy: hello", 0, 10, new TextPaint(), width).build();
    }
}
