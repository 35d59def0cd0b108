/*
 * Drives the bottom-left container only through data center keys. A view put under the
 * introduction card key becomes the container's single child and sets the promotion container flag
 * true. The commerce ad command empties the container and sets the flag false. The one test also
 * checks that a later card replaces the earlier one and that a card put while the ad shows is not
 * added.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import com.bytedance.ies.sdk.widgets.DataCenter;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The room's bottom-left card: a card handed to the room shows (the next one takes its place), and a commerce ad hides it. */
@RunWith(RobolectricTestRunner.class)
public class BottomLeftBannerContainerWidgetTest {
    @Test
    public void aCardShowsTakesThePlaceOfTheLastAndGoesWhileAnAdShows() {
        DataCenter dataCenter = new DataCenter();
        WidgetHost host = new WidgetHost(dataCenter);
        host.load(BottomLeftBannerContainerWidget.class);
        TextView first = new TextView(host.activity);
        TextView second = new TextView(host.activity);

        dataCenter.put("data_view_bottom_left_introduction_card", first);
        // Each put is followed by a main looper drain, so posted view work runs before the asserts
        // read the container.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, host.root.getVisibility());
        assertSame(first, host.root.getChildAt(0));
        assertEquals(1f, host.root.getAlpha(), 0f);
        assertEquals(Boolean.TRUE, dataCenter.get("data_promotion_card_container_show"));

        dataCenter.put("data_view_bottom_left_introduction_card", second);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A count of one shows that the first card was removed, not left under the second.
        assertEquals(1, host.root.getChildCount());
        assertSame(second, host.root.getChildAt(0));

        dataCenter.put("cmd_commerce_ad_show", true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, host.root.getChildCount());
        assertEquals(Boolean.FALSE, dataCenter.get("data_promotion_card_container_show"));

        // a card handed over while the ad shows stays away
        dataCenter.put("data_view_bottom_left_introduction_card", first);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, host.root.getChildCount());
    }
}
