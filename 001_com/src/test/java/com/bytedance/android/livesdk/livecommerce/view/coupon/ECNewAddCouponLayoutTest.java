/*
 * Checks the coupon line's timed highlight: showNewCoupon swaps in the given text with a
 * background, and once the main looper is advanced past the delay, the default "Coupons" text, its
 * text color and the empty background all come back.
 */
package com.bytedance.android.livesdk.livecommerce.view.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ECNewAddCouponLayoutTest {

    @Test
    public void aNewCouponShowsHighlightedThenTheLineResets() {
        ECNewAddCouponLayout line = new ECNewAddCouponLayout(RuntimeEnvironment.getApplication());
        assertEquals("Coupons", line.getHolder().getTextView().getText().toString());
        // The plain color is kept so it can be compared with the color after the reset.
        int plain = line.getHolder().getTextView().getCurrentTextColor();

        line.showNewCoupon("¥5 off added");
        assertEquals("¥5 off added", line.getHolder().getTextView().getText().toString());
        Drawable background = line.getHolder().getTextView().getBackground();
        assertEquals(true, background != null);
        // After 2 seconds the highlighted text is still showing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("¥5 off added", line.getHolder().getTextView().getText().toString());

        // One more second (3 in all) brings the reset, so it falls after 2 s and no later than 3
        // s.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Coupons", line.getHolder().getTextView().getText().toString());
        assertEquals(plain, line.getHolder().getTextView().getCurrentTextColor());
        assertNull(line.getHolder().getTextView().getBackground());
    }
}
