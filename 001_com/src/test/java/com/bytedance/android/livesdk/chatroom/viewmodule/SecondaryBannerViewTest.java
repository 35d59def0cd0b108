/*
 * Opens a full LiveRoomFragment for room 7301 through LiveRoomFragmentTest and checks the
 * secondary banner. It is hidden at first and shows with its title once a Bundle is put under
 * "data_secondary_banner". A click posts one BundleParams on the EventBus with the bundle's room
 * id and extras, then hides the banner. Cleanup goes through LiveRoomFragmentTest.noServices.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdkapi.request.BundleParams;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecondaryBannerViewTest {

    @After
    public void noServices() {
        // A fresh LiveRoomFragmentTest instance is made only to run its noServices cleanup.
        new LiveRoomFragmentTest().noServices();
    }

    @Test
    public void theRoomShowsTheSecondaryBannerAndAClickEntersItsRoomAndHidesIt() {
        LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7301, "Room", "anchor", 5));
        View banner = screen.getView().findViewById(R.id.secondary_banner_container);
        assertEquals(View.GONE, banner.getVisibility());

        Bundle extras = new Bundle();
        extras.putLong("live.intent.extra.ROOM_ID", 7302);
        extras.putLong("anchor_id", 88);
        extras.putString("title", "Next room");
        // The value under "live.intent.extra.ROOM_ID", 7302, is what shows up as BundleParams.id
        // below.
        screen.dataCenter.put("data_secondary_banner", extras);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Next room", ((TextView) banner.findViewById(R.id.secondary_banner_title)).getText().toString());

        List<BundleParams> asked = new ArrayList<>();
        // Subscribes before the click so that the posted BundleParams is caught.
        EventBus.getInstance().register(BundleParams.class).subscribe(asked::add);
        banner.performClick();
        // The main looper runs 300 ms ahead before the checks, so both the request and the hide
        // are expected only once that time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, asked.size());
        assertEquals(7302, asked.get(0).id);
        assertEquals(88, asked.get(0).extras.getLong("anchor_id"));
        assertEquals(View.GONE, banner.getVisibility());
    }
}
