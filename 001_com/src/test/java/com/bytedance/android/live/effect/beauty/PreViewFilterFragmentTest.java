/*
 * Two tests add preview pages straight into the activity's content view. In the first, the filter
 * page's list and strength slider write the filter intensity into the effect store and report the
 * picked index to its listener. In the second, the beauty page shows a note that says why beauty
 * is off. After each test the shared filter state is released and the store is enabled again,
 * because the second test turns it off.
 */
package com.bytedance.android.live.effect.beauty;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.effect.EffectFilterState;
import com.bytedance.android.live.effect.EffectPanelFixture;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.base.AdjustPercentBar;
import com.bytedance.android.livesdk.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start-live preview's filter and beauty pages. */
@RunWith(RobolectricTestRunner.class)
public class PreViewFilterFragmentTest {

    @After
    public void release() {
        EffectFilterState.INSTANCE.release();
        // Undoes the second test's setEnabled(false), so the store starts enabled for whatever
        // runs next.
        LiveEffectManager.getEffectStore().setEnabled(true);
    }

    /**
     * Measures both sides exactly and lays the view out at the origin, so a list makes its view
     * holders and a bar maps touches onto a known width.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void theSliderSetsThePickedFiltersStrengthAndTheNextFilterKeepsIt() throws Exception {
        EffectPanelFixture room = new EffectPanelFixture();
        // a new process's panel: no filters listed yet (the manager keeps them once loaded)
        com.bytedance.android.live.effect.LiveFilterManager.getInstance().getFilterModels().clear();
        room.server.effects.clear("filter");
        room.server.effects.addEffect("filter", "301", "Natural", null);
        room.server.effects.addEffect("filter", "302", "Warm", null);
        PreViewFilterFragment page = new PreViewFilterFragment();
        List<Integer> told = new ArrayList<>();
        // Collects the indices the page reports, both when a filter is picked and when its
        // strength changes.
        page.filterSelectListener = told::add;
        // commitNow builds the page's view before returning, so requireView works on the next
        // line.
        room.activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.requireView().findViewById(R.id.filter_list);
        EffectPanelFixture.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layout(list, 1000, 200);

        // Warm, at position 1, starts at an intensity of 0.8.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(0.8f, LiveEffectManager.getEffectStore().getEffectValue("302", "intensity"), 0.001f);

        // 16 dp of padding and the 8 dp thumb on each side: 40 % lies at 24 + 0.4 * 952
        AdjustPercentBar bar = page.requireView().findViewById(R.id.preview_filter_percent);
        layout(bar, 1000, 48);
        long now = SystemClock.uptimeMillis();
        // A press and a lift at one spot, 404.8 px, set the bar with no drag: (404.8 - 24) / 952 =
        // 0.4.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 24 + 0.4f * 952, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 24 + 0.4f * 952, 10, 0));
        assertEquals(0.4f, LiveEffectManager.getEffectStore().getEffectValue("302", "intensity"), 0.001f);
        // After the strength change, the listener's last report is again Warm's index 1.
        assertEquals(Integer.valueOf(1), told.get(told.size() - 1));

        // set by hand: the next filter picked keeps the strength
        layout(list, 1000, 200);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Natural takes 0.4, not its starting strength, and the slider still shows 40.
        assertEquals(0.4f, LiveEffectManager.getEffectStore().getEffectValue("301", "intensity"), 0.001f);
        assertEquals(40, bar.getPercent());
    }

    @Test
    public void whileAStickerKeepsTheBeautyOffTheBeautyPageSaysWhy() {
        EffectPanelFixture room = new EffectPanelFixture();
        // With the store turned off, as a sticker in use does, the beauty page shows its note.
        LiveEffectManager.getEffectStore().setEnabled(false);
        PreViewBeautyFragment page = new PreViewBeautyFragment();
        room.activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        View note = page.requireView().findViewById(R.id.preview_beauty_repel);
        assertEquals(View.VISIBLE, note.getVisibility());
        // Tapping the note gives the reason in a toast.
        note.performClick();
        assertEquals("The sticker in use keeps the beauty off", ShadowToast.getTextOfLatestToast());
    }
}
