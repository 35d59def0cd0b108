/*
 * Checks the gesture dialog variant that keeps one effect applied across all of its category
 * pages. A single click on an effect downloads it and then applies it. The setup matches the older
 * gesture dialog's test: Fresco only if needed, the host context, a local server seeded with three
 * stickers in two categories, the effect service pointed at it, and a reset store. The choose
 * helper waits for the download toast and then resets the toast record, so each later choice waits
 * for a toast of its own.
 */
package com.bytedance.android.live.effect.sticker.ui.gestureV3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.effect.api.EffectConstants;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.model.StickerModel;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.example.host.HostEffectService;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import localserver.OpenPlatformServer;

/** The gesture panel's categories as the effect server lists them: one effect on the picture at a time. */
@RunWith(RobolectricTestRunner.class)
public class LiveGestureMagicDialogFragmentVCDTest {
    /**
     * Pumps the main looper for up to 200 tries of 10 ms each, about 2 s, while the server answers
     * on its own thread. It gives up quietly on timeout or interruption, and a final idle runs
     * whatever the last answer posted.
     */
    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Fixed exact measure and layout, so the list creates holders for the positions the test
     * clicks.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 400);
    }

    /** Clicks the effect at {@code position} of a page: it downloads and, downloaded, is chosen. */
    private static void choose(RecyclerView page, int position) {
        // The page is laid out first, because the holder at {@code position} exists only after
        // layout.
        layOut(page);
        page.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The download is asynchronous; its toast is the signal that the effect has finished
        // downloading.
        await(() -> "Gesture effect downloaded".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("Gesture effect downloaded", ShadowToast.getTextOfLatestToast());
        // Clears the recorded toasts, so the next call cannot pass on this call's toast.
        ShadowToast.reset();
    }

    @Test
    public void aDownloadedEffectGoesOnThePictureAndAnotherPagesChoiceLetsItGo() throws Exception {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        OpenPlatformServer server = OpenPlatformServer.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveEffectManager.getInstance().setEffectService(new HostEffectService(activity, server.getBaseUrl()));
        LiveEffectManager.getEffectStore().reset();
        String panel = EffectConstants.GUEST_PANEL_TITLE;
        // the panel holds just these (another test may have published on it)
        server.effects.clear(panel);
        server.effects.addSticker(panel, "Hands", "761", "Heart");
        server.effects.addSticker(panel, "Hands", "762", "Wave");
        server.effects.addSticker(panel, "Faces", "763", "Cat");

        LiveGestureMagicDialogFragmentVCD dialog = new LiveGestureMagicDialogFragmentVCD();
        dialog.show(activity.getSupportFragmentManager(), "gesture_magic_vcd");
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView pages = dialog.requireView().findViewById(R.id.gesture_page_list);
        await(() -> pages.getAdapter().getItemCount() == 2);
        // This variant's status view has its own id; it is expected hidden once both pages are
        // listed.
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.ttlive_linker_rank_status).getVisibility());
        layOut(pages);

        RecyclerView hands = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_view);
        // Hands lists exactly its two effects here, with no placeholder after them.
        assertEquals(2, hands.getAdapter().getItemCount());
        choose(hands, 1);
        List<StickerModel> applied = LiveEffectManager.getEffectStore().getEffectsByCategory(panel);
        assertEquals(1, applied.size());
        // Wave, at position 1, was applied by the one click inside choose.
        assertEquals("Wave", applied.get(0).name);

        // an effect of the other page takes the first one's place
        RecyclerView faces = pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycler_view);
        // Choosing Cat on the Faces page replaces Wave, so the panel still holds one sticker.
        choose(faces, 0);
        applied = LiveEffectManager.getEffectStore().getEffectsByCategory(panel);
        assertEquals(1, applied.size());
        assertEquals("Cat", applied.get(0).name);

        // clicked again, it comes off
        layOut(faces);
        faces.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(LiveEffectManager.getEffectStore().getEffectsByCategory(panel).isEmpty());
    }
}
