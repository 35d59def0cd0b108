/*
 * Tests EffectPKGame's PK flow through the DataCenter it shares with the broadcast. The game is
 * started with a plain View as its PK button; a click on it sets the in-PK flag, and a CountPair
 * put under the PK result key clears the flag and becomes the game's result. A later put under the
 * same key must leave that first result in place.
 */
package com.bytedance.android.live.broadcast.livegame.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bytedance.android.live.broadcast.LiveBroadcastFragment;
import com.bytedance.android.live.broadcast.api.game.interactgame.CountPair;
import com.bytedance.android.live.broadcast.livegame.LiveGameControlWidget;
import com.bytedance.ies.sdk.widgets.DataCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two-player effect game: its PK button starts the PK, the first PK result ends it and is kept, later ones are not watched. */
@RunWith(RobolectricTestRunner.class)
public class EffectPKGameTest {
    @Test
    public void thePkButtonStartsThePkAndItsResultEndsIt() {
        DataCenter dataCenter = new DataCenter();
        EffectPKGame game = new EffectPKGame(dataCenter,
                new LiveGameControlWidget(new LiveBroadcastFragment.GameAudio(), 1L, null).getEngine());
        View pkButton = new View(RuntimeEnvironment.getApplication());
        game.start(pkButton);

        pkButton.performClick();
        assertTrue(game.getInPk());

        CountPair won = new CountPair(3, 1);
        // No looper is idled between put and the checks, so the game handles the result inside
        // put.
        dataCenter.put("cmd_interact_two_player_game_pk_result", won);
        assertFalse(game.getInPk());
        assertSame(won, game.getResult());

        // first stays 3: the second CountPair, whose first is 0, is not taken.
        dataCenter.put("cmd_interact_two_player_game_pk_result", new CountPair(0, 2));
        assertEquals(3, game.getResult().first);
    }
}
