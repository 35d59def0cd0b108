/*
 * The test shows the small beauty dialog directly and waits for its panel fragment to list the two
 * beauty effects from the local server. It then drags the slider, taps the second item and
 * confirms a reset. Levels are checked on the slider, from 0 to 100, and in the effect store, from
 * 0 to 1. The panel is found through the dialog's child fragment manager, while the slider, list
 * and reset button come from the dialog's own view.
 */
package com.bytedance.android.live.effect;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.base.AdjustPercentBar;
import com.bytedance.android.live.effect.beauty.smallitem.LiveSmallItemBeautyDialogFragment;
import com.bytedance.android.live.effect.beauty.smallitem.LiveSmallItemBeautyFragment;
import com.bytedance.android.livesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The small beauty panel: its items listed, the slider setting the chosen one's level, a reset putting it back. */
@RunWith(RobolectricTestRunner.class)
public class LiveSmallItemBeautyDialogFragmentTest {
    @Test
    public void theSliderSetsTheChosenItemsLevelAndResetPutsItBack() throws Exception {
        EffectPanelFixture room = new EffectPanelFixture();
        // the panel holds just these (another test may have published on it)
        room.server.effects.clear("beauty");
        room.server.effects.addEffect("beauty", "101", "Smooth", "{\"composer\":[{\"key\":\"smooth\",\"default\":50}]}");
        room.server.effects.addEffect("beauty", "102", "Whiten", "{\"composer\":[{\"key\":\"whiten\",\"default\":30}]}");

        // Made with new and shown at once, not built through the config store like the larger
        // panel.
        LiveSmallItemBeautyDialogFragment dialog = new LiveSmallItemBeautyDialogFragment();
        dialog.show(room.activity.getSupportFragmentManager(), "small_beauty");
        room.activity.getSupportFragmentManager().executePendingTransactions();
        LiveSmallItemBeautyFragment panel = (LiveSmallItemBeautyFragment) dialog.getChildFragmentManager().findFragmentById(R.id.l6k);
        EffectPanelFixture.await(() -> panel.getAdapter().getItemCount() == 2);

        // the first item is chosen, the slider at its default level
        AdjustPercentBar bar = dialog.requireView().findViewById(R.id.small_item_beauty_seek_bar);
        // Effect 101, the first one listed, is chosen without any tap.
        assertEquals("101", panel.getSelectedSticker().getEffectId());
        assertEquals(50, bar.getPercent());

        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 48);
        long now = SystemClock.uptimeMillis();
        // 785.6 px: 24 px of padding and thumb, then 0.8 of the 952 px track, so the drag ends at
        // 80 %.
        float x = 24 + 0.8f * 952;
        // The press starts 100 px to the left, so the move is a real drag that ends at x.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x - 100, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, 10, 0));
        // Level 80 reaches the store as 0.8 for the smooth key of effect 101.
        assertEquals(0.8f, LiveEffectManager.getEffectStore().getEffectValue("101", "smooth"), 0.001f);

        // a tap on the second item chooses it: the slider shows its level
        RecyclerView list = dialog.requireView().findViewById(R.id.small_item_beauty_list);
        // Layout makes the view holders, without which the lookup below returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Whiten was never moved, so its default of 30 shows.
        assertEquals(30, bar.getPercent());

        // reset, confirmed: every item back at its default
        dialog.requireView().findViewById(R.id.small_item_beauty_reset).performClick();
        // The reset asks first; the question is the latest dialog Robolectric saw shown.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the answer is handled and the question closed before reading the store.
        EffectPanelFixture.await(() -> !ask.isShowing());
        // Smooth returns from the 0.8 set above to its default of 0.5.
        assertEquals(0.5f, LiveEffectManager.getEffectStore().getEffectValue("101", "smooth"), 0.001f);
    }
}
