/*
 * The test lists two sounds on the local server and shows the sound effect dialog, set up with the
 * config store's sound effect manager. It waits for the list, taps the second sound, then waits
 * until the sound panel's category in the effect store holds a downloaded sound. It then checks
 * the title, the single sound on the voice and a host log event. A host log service that records
 * event names is registered so the pick's event can be seen.
 */
package com.bytedance.android.live.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.model.StickerModel;
import com.bytedance.android.live.effect.soundeffect.LiveSoundEffectHelper;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.IHostLog;
import com.bytedance.android.livesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The anchor's sound effect panel, on the sounds the effect server lists. */
@RunWith(RobolectricTestRunner.class)
public class LiveSoundEffectDialogFragmentTest {
    @Test
    public void aSoundPickedInThePanelGoesOnTheAnchorsVoice() throws Exception {
        EffectPanelFixture room = new EffectPanelFixture();
        room.server.effects.addEffect("livesoundeffect", "301", "Original", null);
        room.server.effects.addEffect("livesoundeffect", "302", "Robot", null);
        List<String> hostEvents = new ArrayList<>();
        // Keeps each logged event's name and drops its parameters.
        ServiceManager.registerService(IHostLog.class, (IHostLog) (event, params) -> hostEvents.add(event));

        LiveSoundEffectDialogFragment dialog = new LiveSoundEffectDialogFragment();
        // The dialog is made with new, so its manager is given by hand before show.
        dialog.soundEffectManager = LiveEffectManager.getConfigStore().getSoundEffectManager();
        dialog.show(room.activity.getSupportFragmentManager(), "sound_effect");
        room.activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = dialog.requireView().findViewById(R.id.rv_sound_item);
        EffectPanelFixture.await(() -> list.getAdapter().getItemCount() == 2);
        TextView title = dialog.requireView().findViewById(R.id.sound_title);
        // Before any pick, the title names the original voice.
        assertEquals("Sound effects: original voice", title.getText().toString());
        // The loading status is hidden once the list has filled.
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.loading_status).getVisibility());
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);

        // Position 1 is Robot.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The wait covers both the sound being in the store and its package having arrived.
        EffectPanelFixture.await(() -> !LiveEffectManager.getEffectStore().getEffectsByCategory(LiveSoundEffectHelper.PANEL).isEmpty()
                && LiveEffectManager.getEffectStore().getEffectsByCategory(LiveSoundEffectHelper.PANEL).get(0).isDownloaded);

        List<StickerModel> onVoice = LiveEffectManager.getEffectStore().getEffectsByCategory(LiveSoundEffectHelper.PANEL);
        assertEquals(1, onVoice.size());
        assertEquals("Robot", onVoice.get(0).name);
        // After a pick, the title loses the part about the original voice.
        assertEquals("Sound effects", title.getText().toString());
        assertTrue(hostEvents.contains("live_voice_select"));
        // its package came from the effect server
        assertTrue(onVoice.get(0).isDownloaded);
    }
}
