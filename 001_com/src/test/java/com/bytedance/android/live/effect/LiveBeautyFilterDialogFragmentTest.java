/*
 * Each test drives the anchor's beauty and filter dialog against the local effect server. A test
 * builds a fresh fixture and puts on the server the effects a tab should list. It shows the dialog
 * through the config store, switches tab if needed, then waits with the fixture's await until the
 * adapter holds the expected count, because the server replies on its own thread. Picks are made
 * by laying out the list or slider at a fixed size and sending clicks or touch events. The effect
 * store is then read to see what is on the picture. The last test skips the panel: it calls the
 * downloader and the makeups manager directly and records each download state.
 */
package com.bytedance.android.live.effect;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.effect.api.EffectConstants;
import com.bytedance.android.live.effect.api.EffectManagerBridge;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.base.AdjustPercentBar;
import com.bytedance.android.live.effect.beauty.makeups.LiveMakeupsBeautyFragment;
import com.bytedance.android.live.effect.beauty.makeups.StickerMakeupsManager;
import com.bytedance.android.live.effect.beauty.smallitem.LiveSmallSubItemBeautyAdapter;
import com.bytedance.android.live.effect.model.StickerModel;
import com.bytedance.android.live.effect.sticker.EffectConverter;
import com.bytedance.android.live.effect.sticker.download.EffectDownloader;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The anchor's beauty and filter panel, on the effects the effect server lists. */
@RunWith(RobolectricTestRunner.class)
public class LiveBeautyFilterDialogFragmentTest {
    /**
     * JUnit runs this after every test in the class, including one that fails, so a filter chosen
     * in one test cannot leak into the next.
     */
    @After
    public void release() {
        // the chosen filter is the process's: the next panel starts with none
        EffectFilterState.INSTANCE.release();
    }

    /**
     * Keeps list order, so an assertion can compare the stickers as a plain list of names; an
     * empty input gives an empty list.
     */
    private static List<String> names(List<StickerModel> stickers) {
        List<String> names = new ArrayList<>();
        for (StickerModel sticker : stickers) {
            names.add(sticker.name);
        }
        return names;
    }

    /**
     * Presses 100 px to the left of x, moves to x and lifts there, all at y 10 with event times 10
     * ms apart, so the bar sees a drag that ends at x. Callers lay the bar out first so x falls on
     * a known width.
     */
    private static void drag(View bar, float x) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x - 100, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void theBeautyTabListsTheItemsAndItsSliderSetsTheLevelOfThePickedOne() throws Exception {
        // A new fixture per test gives a new activity, a reset effect store and the host effect
        // service pointed at this server.
        EffectPanelFixture room = new EffectPanelFixture();
        // the panel holds just these (another test may have published on it)
        room.server.effects.clear("beauty");
        // The extra lists one composer key with its default level out of 100; the store keeps
        // levels as fractions, so 50 is read back as 0.5.
        room.server.effects.addEffect("beauty", "101", "Smooth", "{\"composer\":[{\"key\":\"smooth\",\"default\":50}]}");
        room.server.effects.addEffect("beauty", "102", "Whiten", "{\"composer\":[{\"key\":\"whiten\",\"default\":30}]}");

        // The second argument is the filter listener, left null here because this test picks no
        // filter.
        LiveBeautyFilterDialogFragment dialog = LiveEffectManager.getConfigStore().createFilterDialog(room.activity, null, null, "test");
        dialog.show(room.activity.getSupportFragmentManager(), "beauty_filter");
        // Runs the show transaction now, so the dialog's view and its first tab exist before they
        // are looked up.
        room.activity.getSupportFragmentManager().executePendingTransactions();
        // The beauty tab is the one in the container when the dialog opens, so no tab click comes
        // first.
        Fragment tab = dialog.getChildFragmentManager().findFragmentById(R.id.effect_panel_container);
        RecyclerView list = tab.requireView().findViewById(R.id.beauty_list_content_recyclerview);
        LiveSmallSubItemBeautyAdapter items = (LiveSmallSubItemBeautyAdapter) list.getAdapter();
        // The list fills only after the server's reply is handled on the main thread, which await
        // keeps running.
        EffectPanelFixture.await(() -> items.getItemCount() == 2);

        assertEquals(List.of("Smooth", "Whiten"), names(items.getItems()));
        // the first item is picked: the slider shows its default level, which it has on the picture
        AdjustPercentBar bar = tab.requireView().findViewById(R.id.small_item_beauty_seek_bar);
        assertEquals(50, bar.getPercent());
        // The picked item's default is already applied: 50 shows on the slider and 0.5 is in the
        // store before any touch.
        assertEquals(0.5f, LiveEffectManager.getEffectStore().getEffectValue("101", "smooth"), 0.001f);

        // 16 dp of padding and the 8 dp thumb on each side: 80 % lies at 24 + 0.8 * 952
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 48);
        // The drag ends at 785.6 px: (785.6 - 24) / 952 = 0.8, which the bar reports as 80.
        drag(bar, 24 + 0.8f * 952);

        assertEquals(80, bar.getPercent());
        assertEquals(0.8f, LiveEffectManager.getEffectStore().getEffectValue("101", "smooth"), 0.001f);
        // Only the picked item changes; the second item, never picked, has no value in the store
        // at all.
        assertEquals(null, LiveEffectManager.getEffectStore().getEffectValue("102", "whiten"));
    }

    @Test
    public void aBeautyItemWithoutSettingsIsPickedWithTheSliderAtZero() throws Exception {
        EffectPanelFixture room = new EffectPanelFixture();
        room.server.effects.clear("beauty");
        // A null extra gives the effect no composer settings, so there is no default level to
        // show.
        room.server.effects.addEffect("beauty", "103", "Glow", null);

        LiveBeautyFilterDialogFragment dialog = LiveEffectManager.getConfigStore().createFilterDialog(room.activity, null, null, "test");
        dialog.show(room.activity.getSupportFragmentManager(), "beauty_filter");
        room.activity.getSupportFragmentManager().executePendingTransactions();
        Fragment tab = dialog.getChildFragmentManager().findFragmentById(R.id.effect_panel_container);
        RecyclerView list = tab.requireView().findViewById(R.id.beauty_list_content_recyclerview);
        EffectPanelFixture.await(() -> list.getAdapter().getItemCount() == 1);

        // With no default to show, the slider stays at 0 for the item picked on open.
        assertEquals(0, ((AdjustPercentBar) tab.requireView().findViewById(R.id.small_item_beauty_seek_bar)).getPercent());
    }

    @Test
    public void aFilterPickedInTheFilterTabGoesOnThePictureAndToTheListener() throws Exception {
        EffectPanelFixture room = new EffectPanelFixture();
        room.server.effects.addEffect("filter", "201", "Natural", null);
        room.server.effects.addEffect("filter", "202", "Warm", null);
        // Collects the indices the dialog passes to its filter listener.
        List<Integer> picked = new ArrayList<>();

        // Unlike the other tests, a listener is given; picked::add receives the position of each
        // filter picked.
        LiveBeautyFilterDialogFragment dialog = LiveEffectManager.getConfigStore().createFilterDialog(room.activity, picked::add, null, "test");
        dialog.show(room.activity.getSupportFragmentManager(), "beauty_filter");
        room.activity.getSupportFragmentManager().executePendingTransactions();
        // The filter tab replaces the beauty tab in the same container, so the fragment is looked
        // up only after the click.
        dialog.requireView().findViewById(R.id.tab_filter).performClick();
        Fragment tab = dialog.getChildFragmentManager().findFragmentById(R.id.effect_panel_container);
        RecyclerView list = tab.requireView().findViewById(R.id.filter_list);
        // The filter list may have no adapter yet when the tab opens, hence the null check before
        // counting.
        EffectPanelFixture.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // RecyclerView makes view holders only during layout; without this measure and layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);

        // Position 1 is Warm, the second filter added.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(List.of(1), picked);
        // The picked index is also kept in the LIVE_FILTER_ID property: 1 for Warm.
        assertEquals(1, (int) LivePluginProperties.LIVE_FILTER_ID.getValue());
        // The filter category holds Warm alone; the pick replaced any earlier filter rather than
        // adding to it.
        assertEquals(List.of("Warm"), names(LiveEffectManager.getEffectStore().getEffectsByCategory("filter")));

        // the config store's filter manager (the composer that ComposerFactory makes; a makeup with its own colouring asks it)
        // puts the first filter back
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.foundation.IHostContext.class,
                com.bytedance.android.live.service.ServiceManagerTest.hostContext(room.activity.getApplication()));
        // The host context service is registered only for this call and cleared in finally, so
        // later tests do not see it even if the call throws.
        try {
            // Index 0 is Natural; selecting it replaces Warm in the store, as the next line
            // checks.
            LiveEffectManager.getConfigStore().getFilterManager().selectFilter(0);
        } finally {
            com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.foundation.IHostContext.class, null);
        }
        assertEquals(List.of("Natural"), names(LiveEffectManager.getEffectStore().getEffectsByCategory("filter")));
    }

    @Test
    public void aMakeupPickedInTheMakeupsTabIsTheOneOnThePictureAndNoneTakesItOff() throws Exception {
        EffectPanelFixture room = new EffectPanelFixture();
        // The two listed makeups share this one composer setting; it is what gets them onto the
        // list.
        String composer = "{\"composer\":[{\"key\":\"lips\",\"default\":60}]}";
        room.server.effects.clear(EffectConstants.MAKEUP_TYPE);
        room.server.effects.addStickerWithExtra(EffectConstants.MAKEUP_TYPE, "511", "Natural", composer);
        room.server.effects.addStickerWithExtra(EffectConstants.MAKEUP_TYPE, "512", "Glam", composer);
        // a makeup with neither tags nor settings is not listed
        room.server.effects.addSticker(EffectConstants.MAKEUP_TYPE, "513", "Plain");

        LiveBeautyFilterDialogFragment dialog = LiveEffectManager.getConfigStore().createFilterDialog(room.activity, null, null, "test");
        dialog.show(room.activity.getSupportFragmentManager(), "beauty_filter");
        room.activity.getSupportFragmentManager().executePendingTransactions();
        dialog.requireView().findViewById(R.id.tab_makeups).performClick();
        LiveMakeupsBeautyFragment tab = (LiveMakeupsBeautyFragment) dialog.getChildFragmentManager().findFragmentById(R.id.effect_panel_container);
        RecyclerView list = tab.requireView().findViewById(R.id.makeups_list);
        // The adapter counts three cells for two makeups: position 0 is the cell that takes the
        // makeup off, so item i sits at position i + 1.
        EffectPanelFixture.await(() -> tab.getAdapter().getItemCount() == 3);
        // items holds the makeups alone, without the cell at position 0.
        assertEquals(List.of("Natural", "Glam"), names(tab.getAdapter().items));
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // This first layout makes the cells, and so starts the downloads awaited next.
        list.layout(0, 0, 1000, 200);
        // the cells start the makeups' downloads
        EffectPanelFixture.await(() -> LiveEffectManager.getConfigStore().getEffectDownloader().isModelReady(tab.getAdapter().items.get(1)));
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);

        // Position 2 is Glam, item index 1, whose package is ready.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(List.of("Glam"), names(LiveEffectManager.getEffectStore().getEffectsByCategory(EffectConstants.MAKEUP_TYPE)));
        // selectedPosition counts the cell at position 0 too, so Glam is 2, not 1.
        assertEquals(2, tab.getAdapter().selectedPosition);

        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        // Position 0 takes the makeup off; the makeup category is left empty.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(List.of(), LiveEffectManager.getEffectStore().getEffectsByCategory(EffectConstants.MAKEUP_TYPE));
    }

    @Test
    public void aMakeupPickedBeforeItIsDownloadedGoesOnThePictureOnceItIs() throws Exception {
        EffectPanelFixture room = new EffectPanelFixture();
        room.server.effects.clear(EffectConstants.MAKEUP_TYPE);
        room.server.effects.addStickerWithExtra(EffectConstants.MAKEUP_TYPE, "521", "Soft", "{\"composer\":[{\"key\":\"lips\",\"default\":60}]}");

        LiveBeautyFilterDialogFragment dialog = LiveEffectManager.getConfigStore().createFilterDialog(room.activity, null, null, "test");
        dialog.show(room.activity.getSupportFragmentManager(), "beauty_filter");
        room.activity.getSupportFragmentManager().executePendingTransactions();
        dialog.requireView().findViewById(R.id.tab_makeups).performClick();
        LiveMakeupsBeautyFragment tab = (LiveMakeupsBeautyFragment) dialog.getChildFragmentManager().findFragmentById(R.id.effect_panel_container);
        RecyclerView list = tab.requireView().findViewById(R.id.makeups_list);
        // One makeup gives two cells, the first being the one that takes makeups off.
        EffectPanelFixture.await(() -> tab.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        EffectDownloader downloader = LiveEffectManager.getConfigStore().getEffectDownloader();
        // Waits until the package the cell's download brings is in place.
        EffectPanelFixture.await(() -> downloader.isModelReady(tab.getAdapter().items.get(0)));
        // its package is gone again: the pick waits for the download that its cell starts
        downloader.effectManager.diskCache.remove("521.zip");

        // Position 1 is Soft; right after the click nothing is on the picture yet.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(List.of(), LiveEffectManager.getEffectStore().getEffectsByCategory(EffectConstants.MAKEUP_TYPE));
        // A fresh layout lets the cell run again; await then keeps the main thread going until the
        // waiting pick lands.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        EffectPanelFixture.await(() -> !LiveEffectManager.getEffectStore().getEffectsByCategory(EffectConstants.MAKEUP_TYPE).isEmpty());
        assertEquals(List.of("Soft"), names(LiveEffectManager.getEffectStore().getEffectsByCategory(EffectConstants.MAKEUP_TYPE)));
    }

    @Test
    public void aMakeupPutOnIsToldAsChangedOnlyOnceItsDownloadSucceeds() throws Exception {
        EffectPanelFixture room = new EffectPanelFixture();
        EffectDownloader downloader = LiveEffectManager.getConfigStore().getEffectDownloader();
        String composer = "{\"composer\":[{\"key\":\"lips\",\"default\":60}]}";
        room.server.effects.clear(EffectConstants.MAKEUP_TYPE);
        room.server.effects.addStickerWithExtra(EffectConstants.MAKEUP_TYPE, "531", "Rose", composer);
        room.server.effects.addStickerWithExtra(EffectConstants.MAKEUP_TYPE, "532", "Coral", composer);
        List<EffectCategoryResponse> lists = new ArrayList<>();
        // fetchPanel hands the category's server response to the callback; the list is how the
        // test waits for it to arrive.
        downloader.fetchPanel(EffectConstants.MAKEUP_TYPE, lists::add);
        EffectPanelFixture.await(() -> !lists.isEmpty());
        List<Effect> effects = lists.get(0).getEffects();
        // The server's Effect objects are turned into the StickerModel that the makeups manager
        // applies.
        StickerModel rose = EffectConverter.toStickerModel(effects.get(0));
        StickerModel coral = EffectConverter.toStickerModel(effects.get(1));
        // a package the server does not have
        coral.effect.getFileUrl().getUrlList().set(0, room.server.getBaseUrl() + "/effect/missing/532.zip");
        List<String> states = new ArrayList<>();
        // The recorder writes each download state as a line such as "start Rose"; the exact lines
        // are checked below.
        EffectManagerBridge.EffectStateListener recorder = EffectDownloaderImplTest.recorder(states);
        StickerMakeupsManager makeups = new StickerMakeupsManager();
        List<String> changed = new ArrayList<>();
        // Records the name of each makeup the manager reports as changed.
        makeups.addCallback(sticker -> changed.add(sticker.name));
        // The listener list is the downloader's own and outlives the test, so the recorder is
        // removed in finally even if a wait fails.
        downloader.listeners.add(recorder);
        try {
            makeups.applySticker(rose);
            // Two states per makeup, a start and an outcome, so Rose is done at 2 and Coral at 4.
            // Applying Coral only after Rose finishes keeps the order fixed.
            EffectPanelFixture.await(() -> states.size() == 2);
            makeups.applySticker(coral);
            EffectPanelFixture.await(() -> states.size() == 4);
        } finally {
            downloader.listeners.remove(recorder);
        }

        assertEquals(List.of("start Rose", "success Rose true", "start Coral", "failed Coral false"), states);
        // Coral's download failed, so only Rose is reported as changed.
        assertEquals(List.of("Rose"), changed);
    }
}
