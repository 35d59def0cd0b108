package com.bytedance.android.livesdk.coupon;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.widget.AnimationLayer;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LiveCouponWidgetTest {
    private GiftRoomFixtures room;

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
    }

    @After
    public void tearDown() {
        room.tearDown();
    }

    @Test
    public void theRoomsCouponShowsATapTakesItWithItsAnimationAndAReplacedOneIsRefused() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        AnimationLayer layer = new AnimationLayer(room.activity);
        layer.setId(R.id.ttlive_gift_root_layer);
        room.root.addView(layer);
        // the anchor puts up two coupons: 5 yuan off orders over 30, for ten minutes
        room.server.coupons.putUp(room.room.getId(), "meta-1", 1, 500, 3000, 2, 600);
        LiveCouponWidget widget = new LiveCouponWidget();
        room.widgetManager.load(GiftRoomFixtures.CONTAINER_ID, widget);

        View icon = room.root.findViewById(R.id.live_coupon_icon);
        TextView label = room.root.findViewById(R.id.live_coupon_label);
        assertEquals(View.VISIBLE, widget.contentView.getVisibility());
        assertEquals("Get coupon", label.getText().toString());

        icon.performClick();
        assertEquals("¥5", text(R.id.coupon_title_textView));
        assertEquals("On orders over ¥30", text(R.id.coupon_alignTextView));
        assertEquals("Valid for 7 days", text(R.id.coupon_valueText));
        // the animation plays over the room at the entry, which comes back once it is over
        assertEquals(1, layer.getChildCount());
        assertEquals(View.INVISIBLE, icon.getVisibility());
        clock.advanceTimeBy(3800, TimeUnit.MILLISECONDS);
        assertEquals(0, layer.getChildCount());
        assertEquals(View.VISIBLE, icon.getVisibility());

        // the anchor has put up another coupon since: the one shown is refused
        room.server.coupons.putUp(room.room.getId(), "meta-2", 1, 800, 5000, 1, 600);
        icon.performClick();
        assertEquals("The coupon is gone", ShadowToast.getTextOfLatestToast());
        assertEquals(0, layer.getChildCount());
    }

    private String text(int id) {
        return ((TextView) room.root.findViewById(id)).getText().toString();
    }
}
