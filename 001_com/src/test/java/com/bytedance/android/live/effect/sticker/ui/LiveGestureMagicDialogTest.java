/*
 * Runs the gesture magic dialog against a local effect server seeded with three stickers in two
 * categories, then follows one effect through download, application and removal. Setup order
 * matters: Fresco and the host context come before the activity and dialog, the effect service is
 * pointed at the server's base URL, and the effect store is reset so nothing applied by earlier
 * tests remains. Each asynchronous step is awaited by pumping the main looper until the adapters
 * or the store reflect the server's answer.
 */
package com.bytedance.android.live.effect.sticker.ui;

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

/** The gesture magic panel on the guest panel's categories as the effect server lists them. */
@RunWith(RobolectricTestRunner.class)
public class LiveGestureMagicDialogTest {
    /**
     * Polls the condition up to 200 times, idling the main looper and sleeping 10 ms between
     * tries, so it waits about 2 s at most. It returns quietly on timeout or interruption, which
     * leaves the caller's assertions to report the failure. The final idle runs work posted by the
     * last answer.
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
     * A RecyclerView creates its view holders only after measure and layout, which the test must
     * run itself. The fixed exact size of 1000 by 400 makes the positions looked up below exist.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 400);
    }

    @Test
    public void anEffectOfAPageIsDownloadedOnTheFirstClickAndGoesOnThePictureOnTheNext() throws Exception {
        // Fresco is initialized only when no earlier test in the run has done so.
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
        server.effects.addSticker(panel, "Hands", "601", "Heart");
        server.effects.addSticker(panel, "Hands", "602", "Wave");
        server.effects.addSticker(panel, "Faces", "603", "Cat");

        LiveGestureMagicDialog dialog = new LiveGestureMagicDialog();
        dialog.show(activity.getSupportFragmentManager(), "gesture_magic");
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView pages = dialog.requireView().findViewById(R.id.gesture_page_list);
        // Two categories, Hands and Faces, give two pages; the status view is expected hidden once
        // they are listed.
        await(() -> pages.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, dialog.statusView.getVisibility());
        layOut(pages);

        // Page 0 is Hands, the first category added, and its inner list needs its own layout pass
        // before holders can be found.
        RecyclerView hands = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_view);
        layOut(hands);
        LiveGestureMagicAdapter adapter = (LiveGestureMagicAdapter) hands.getAdapter();
        // two effects and the placeholder after a short list
        assertEquals(3, adapter.getItemCount());
        // Position 1 is Wave; its mask shows while it is not downloaded.
        assertEquals(View.VISIBLE, hands.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mask).getVisibility());

        // The first click only downloads: the panel's store stays empty, and the toast reports the
        // download.
        hands.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> adapter.effects.get(1).isDownloaded);
        assertTrue(LiveEffectManager.getEffectStore().getEffectsByCategory(panel).isEmpty());
        assertEquals("Downloaded", ShadowToast.getTextOfLatestToast());
        // Laying out again rebinds the holder with the downloaded state, which hides the mask.
        layOut(hands);
        assertEquals(View.GONE, hands.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mask).getVisibility());

        // A click on the now-downloaded effect applies it: exactly one sticker, Wave, and the page
        // adapter's selected category becomes Hands.
        hands.findViewHolderForAdapterPosition(1).itemView.performClick();
        List<StickerModel> applied = LiveEffectManager.getEffectStore().getEffectsByCategory(panel);
        assertEquals(1, applied.size());
        assertEquals("Wave", applied.get(0).name);
        assertEquals("Hands", dialog.getPageAdapter().selectedCategory.getName());

        // clicked again, it comes off
        layOut(hands);
        hands.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(LiveEffectManager.getEffectStore().getEffectsByCategory(panel).isEmpty());
    }
}
