/*
 * Runs the coupon flow in a room opened through LiveRoomFragmentTest, whose local server serves
 * the coupons put up for room 7061. await polls until the entry is shown, and a tap then takes the
 * coupon. The claim animation is timed on a TestScheduler, which is installed as the computation
 * scheduler only after the entry has loaded. A second coupon put up on the server makes the next
 * tap come back refused with a toast.
 */
package com.bytedance.android.livesdk.coupon;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LiveCouponWidgetTest {
    private View root;

    @After
    public void tearDown() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
        new LiveRoomFragmentTest().noServices();
    }

    @Test
    public void theRoomsCouponShowsATapTakesItWithItsAnimationAndAReplacedOneIsRefused() throws Exception {
        // the anchor puts up two coupons: 5 yuan off orders over 30, for ten minutes
        LiveRoomFragmentTest.server().coupons.putUp(7061, "meta-1", 1, 500, 3000, 2, 600);
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7061, "Coupon", "anchor", 10));
        root = fragment.interactionFragment.getView();
        ViewGroup entry = root.findViewById(R.id.coupon_container);
        ViewGroup layer = root.findViewById(R.id.ttlive_gift_root_layer);
        View icon = root.findViewById(R.id.live_coupon_icon);
        TextView label = root.findViewById(R.id.live_coupon_label);
        await(() -> entry.getChildCount() > 0 && entry.getChildAt(0).getVisibility() == View.VISIBLE);
        assertEquals("Get coupon", label.getText().toString());

        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        icon.performClick();
        // The claim's answer comes off the main thread, so the test waits for the coupon's title
        // view to exist.
        await(() -> root.findViewById(R.id.coupon_title_textView) != null);
        assertEquals("¥5", text(R.id.coupon_title_textView));
        assertEquals("On orders over ¥30", text(R.id.coupon_alignTextView));
        assertEquals("Valid for 7 days", text(R.id.coupon_valueText));
        // the animation plays over the room at the entry, which comes back once it is over
        assertEquals(1, layer.getChildCount());
        assertEquals(View.INVISIBLE, icon.getVisibility());
        // 3800 ms on the clock is enough for the animation to end and its layer child to go;
        // idling then runs what it posted.
        clock.advanceTimeBy(3800, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(0, layer.getChildCount());
        assertEquals(View.VISIBLE, icon.getVisibility());

        // the anchor has put up another coupon since: the one shown is refused
        LiveRoomFragmentTest.server().coupons.putUp(7061, "meta-2", 1, 800, 5000, 1, 600);
        icon.performClick();
        await(() -> "The coupon is gone".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was added to the layer: a refused tap plays no animation.
        assertEquals(0, layer.getChildCount());
    }

    /** The room's requests are answered off the main thread: waits for their answer to show. */
    private static void await(BooleanSupplier shown) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds; sleeping lets background answers
        // arrive, and idling runs what they posted.
        for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Fails the test if the view never showed in time.
        assertEquals(true, shown.getAsBoolean());
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
