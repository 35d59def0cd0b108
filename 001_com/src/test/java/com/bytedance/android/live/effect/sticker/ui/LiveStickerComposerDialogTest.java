/*
 * Opens the sticker composer dialog on a fixture's activity and server, seeded with three stickers
 * in two categories. It follows one sticker from a click through download and application, then
 * removal by the clear button. A listener records every change as a page index and sticker pair,
 * so the callbacks can be counted and inspected. The server's panel is cleared before seeding and
 * again at the end, so the stickers published here don't reach other tests that share the server.
 */
package com.bytedance.android.live.effect.sticker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.live.effect.EffectPanelFixture;
import com.bytedance.android.live.effect.api.EffectConstants;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.model.StickerModel;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import localserver.OpenPlatformServer;

/** The sticker composer panel on the sticker panel's categories as the effect server lists them. */
@RunWith(RobolectricTestRunner.class)
public class LiveStickerComposerDialogTest {
    /**
     * Lays the pager out at 1000 by 400, then picks the child RecyclerView whose left edge equals
     * the pager's scroll offset, which is the page on screen; pages kept off screen sit at other
     * offsets. The chosen list is laid out at 1000 by 360 so its view holders exist. It throws
     * when no child qualifies, as when the adapter has not produced pages yet.
     */
    private static RecyclerView shownPage(ViewPager pager) {
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 400);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child instanceof RecyclerView && child.getLeft() == pager.getScrollX()) {
                RecyclerView list = (RecyclerView) child;
                list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1000, 360);
                return list;
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void aPickedStickerIsDownloadedThenGoesOnThePictureAndTheClearButtonTakesItOff() throws Exception {
        // The host context is registered before the fixture is built.
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        EffectPanelFixture fixture = new EffectPanelFixture();
        OpenPlatformServer server = fixture.server;
        FragmentActivity activity = fixture.activity;
        String panel = EffectConstants.STICKER_PANEL_TITLE;
        // the panel titles may be one string when read before the app's resources (another test's panel)
        server.effects.clear(panel);
        server.effects.addSticker(panel, "Hot", "701", "Crown");
        server.effects.addSticker(panel, "Hot", "702", "Glasses");
        server.effects.addSticker(panel, "Cute", "703", "Ears");

        LiveStickerComposerDialog dialog = new LiveStickerComposerDialog();
        List<Object[]> changes = new ArrayList<>();
        dialog.setOnStickerChangedListener((page, sticker) -> changes.add(new Object[]{page, sticker}));
        dialog.show(activity.getSupportFragmentManager(), "sticker_composer");
        activity.getSupportFragmentManager().executePendingTransactions();
        ViewPager pager = dialog.requireView().findViewById(R.id.sticker_pager);
        // One page per category, two in all; the first title is Hot, the first category added.
        EffectPanelFixture.await(() -> pager.getAdapter().getCount() == 2);
        assertEquals(View.GONE, dialog.statusView.getVisibility());
        assertEquals("Hot", dialog.getPageAdapter().getPageTitle(0).toString());

        RecyclerView hot = shownPage(pager);
        LiveStickerComposerListAdapter adapter = (LiveStickerComposerListAdapter) hot.getAdapter();
        // Hot holds Crown and Glasses, with no placeholder item, unlike the gesture panel's list.
        assertEquals(2, adapter.getItemCount());
        // Glasses, at position 1, is not downloaded yet, so its mask shows.
        assertEquals(View.VISIBLE, hot.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mask).getVisibility());

        // not downloaded: downloaded first, then it is the sticker on the picture
        hot.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Unlike the gesture panel, one click both downloads and applies; the wait lasts until the
        // download has finished and the store holds the sticker.
        EffectPanelFixture.await(() -> !LiveEffectManager.getEffectStore().getEffectsByCategory(panel).isEmpty());
        List<StickerModel> applied = LiveEffectManager.getEffectStore().getEffectsByCategory(panel);
        assertEquals(1, applied.size());
        assertEquals("Glasses", applied.get(0).name);
        assertEquals("Glasses", adapter.getSelectedSticker().name);
        // One change event so far, reported for page index 0.
        assertEquals(1, changes.size());
        assertEquals(0, changes.get(0)[0]);

        // The clear button empties the panel's stickers before the next line runs, and it reports
        // a second change whose sticker is null.
        dialog.requireView().findViewById(R.id.sticker_clear).performClick();
        assertTrue(LiveEffectManager.getEffectStore().getEffectsByCategory(panel).isEmpty());
        assertEquals(2, changes.size());
        assertNull(changes.get(1)[1]);
        // Leaves the shared server's panel empty for whichever test runs next.
        server.effects.clear(panel);
    }
}
