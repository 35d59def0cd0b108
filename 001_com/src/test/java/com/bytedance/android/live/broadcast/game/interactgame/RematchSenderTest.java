/*
 * Runs RematchSender once against an InteractGameService with one registered SEI receiver and
 * checks that exactly one SEI string arrives. That string is JSON whose interact_game_sei field
 * holds a second JSON string, and the inner object's state is rematch, so the test parses the
 * string twice.
 */
package com.bytedance.android.live.broadcast.game.interactgame;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.live.broadcast.api.game.interactgame.IInteractGameSEIWidget;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rematch goes once onto the stream's SEI, as the viewers' game widget reads it. */
@RunWith(RobolectricTestRunner.class)
public class RematchSenderTest {
    @Test
    public void theRematchReachesTheViewersOnceAsTheirWidgetReadsIt() throws Exception {
        List<String> received = new ArrayList<>();
        InteractGameService service = new InteractGameService();
        // The receiver stores each SEI string it is given, so the number of sends can be counted.
        service.getReceivers().add(new IInteractGameSEIWidget() {
            @Override
            public void onSeiReceived(String sei) {
                received.add(sei);
            }
        });

        // run() is called directly on this thread, so any SEI it sends has reached the receiver by
        // the time it returns.
        new RematchSender(service).run();

        assertEquals(1, received.size());
        String gameSei = new JSONObject(received.get(0)).optString("interact_game_sei");
        assertEquals("rematch", new JSONObject(gameSei).optString("state"));
    }
}
