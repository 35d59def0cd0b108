package com.bytedance.android.livesdk.commerce.coupon;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The coupon's price text loses its trailing zeros, and the dot with them when nothing is left after it. */
@RunWith(RobolectricTestRunner.class)
public class CouponViewTest {
    @Test
    public void aPriceLosesItsTrailingZerosButNoOtherDigit() {
        CouponView coupon = new CouponView(0L, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("3", coupon.trimTrailingZeros("3.00"));
        assertEquals("3.5", coupon.trimTrailingZeros("3.50"));
        assertEquals("30", coupon.trimTrailingZeros("30.0"));
        assertEquals("3.05", coupon.trimTrailingZeros("3.05"));
    }
}
