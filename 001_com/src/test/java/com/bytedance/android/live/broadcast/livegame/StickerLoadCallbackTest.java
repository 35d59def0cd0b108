/*
 * Checks that StickerLoadCallback turns an effect manager's load reports into calls on the
 * listener it was given, each under the key it was created with. The test records every listener
 * call as a key and result pair, makes three report calls about one effect, and checks which
 * results arrive and in what order.
 */
package com.bytedance.android.live.broadcast.livegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bytedance.android.livesdkapi.depend.model.Sticker;
import com.ss.android.ugc.effectmanager.common.task.d_2;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A game's effect load reports, under its key, the sticker it gave or why it failed; its start is not reported. */
@RunWith(RobolectricTestRunner.class)
public class StickerLoadCallbackTest {
    @Test
    public void theLoadedEffectComesAsAStickerAndAFailureAsItsError() {
        List<Object[]> results = new ArrayList<>();
        // The lambda is the listener; game-7 is the key that must come back with each result.
        StickerLoadCallback callback = new StickerLoadCallback((key, result) -> results.add(new Object[]{key, result}), "game-7");
        Effect effect = new Effect();
        // The effect id is given as a string, and the sticker below must carry it as the long
        // 4201.
        effect.setEffectId("4201");
        effect.setName("Balloons");
        effect.setUnzipPath("/effects/4201");

        callback.a(effect);
        callback.onSuccess(effect);
        d_2 error = new d_2(2002, "download failed", null);
        callback.a(effect, error);

        // Three calls, two entries: index 0 holds the sticker made from the effect, index 1 the
        // very d_2 object passed in, as assertSame checks.
        assertEquals(2, results.size());
        assertEquals("game-7", results.get(0)[0]);
        Sticker sticker = (Sticker) results.get(0)[1];
        assertEquals(4201L, sticker.id);
        assertEquals("Balloons", sticker.name);
        assertEquals("/effects/4201", sticker.unzipPath);
        assertSame(error, results.get(1)[1]);
    }
}
