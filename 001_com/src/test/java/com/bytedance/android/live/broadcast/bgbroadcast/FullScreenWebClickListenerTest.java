package com.bytedance.android.live.broadcast.bgbroadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A page link on the game broadcast's screen opens its page full screen, with its loading progress shown. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenWebClickListenerTest {
    @After
    public void noServices() {
        new com.bytedance.android.live.broadcast.FullScreenWebClickListenerTest().noServices();
    }

    @Test
    public void aClickOpensThePageFullScreenWithItsProgress() {
        BgBroadcastFragment fragment = new BgBroadcastFragment();
        com.bytedance.android.live.broadcast.FullScreenWebClickListenerTest.Host host =
                com.bytedance.android.live.broadcast.FullScreenWebClickListenerTest.attach(fragment);
        new FullScreenWebClickListener(fragment, "https://host.test/game-rules").onClick(null);
        assertEquals("https://host.test/game-rules", host.url);
        assertTrue(host.extras.getBoolean("show_progress"));
    }
}
