/*
 * Tests the makeup panel's EffectDownloader against the local effect server of EffectPanelFixture.
 * fetchPanel lists the stickers the server was given, EffectConverter turns one into a
 * StickerModel, downloadEffect reports start and then success or failure to a listener, and
 * setEffectSelected puts the sticker into the effect store. Every step runs off the test thread,
 * so the test waits with EffectPanelFixture.await; the host log registered in ServiceManager
 * records the event names sent for listing, downloading and failing.
 */
package com.bytedance.android.live.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.effect.api.EffectConstants;
import com.bytedance.android.live.effect.api.EffectManagerBridge;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.model.StickerModel;
import com.bytedance.android.live.effect.sticker.EffectConverter;
import com.bytedance.android.live.effect.sticker.download.EffectDownloader;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.IHostLog;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A sticker panel's effects (the makeups) as the effect server lists them, downloaded and chosen. */
@RunWith(RobolectricTestRunner.class)
public class EffectDownloaderImplTest {
    /** Keeps what the downloader tells of each sticker. */
    static EffectManagerBridge.EffectStateListener recorder(List<String> states) {
        // Each entry carries the model's flag at the moment of the callback, so the test sees the
        // flag the downloader had set by then.
        return new EffectManagerBridge.EffectStateListener() {
            @Override
            public void onDownloadFailed(String panel, StickerModel model) {
                states.add("failed " + model.name + " " + model.isDownloading);
            }

            @Override
            public void onDownloadStart(String panel, StickerModel model) {
                states.add("start " + model.name);
            }

            @Override
            public void onDownloadSuccess(String panel, StickerModel model) {
                states.add("success " + model.name + " " + model.isDownloaded);
            }
        };
    }

    @Test
    public void aListedStickerIsDownloadedAndChosenAndAFailedDownloadIsReported() throws Exception {
        EffectPanelFixture room = new EffectPanelFixture();
        String panel = EffectConstants.MAKEUP_TYPE;
        // Only the two stickers added below are listed for this panel.
        room.server.effects.clear(panel);
        room.server.effects.addSticker(panel, "521", "Natural");
        room.server.effects.addSticker(panel, "522", "Glam");
        List<String> hostEvents = new ArrayList<>();
        // The IHostLog stub keeps only event names, to check which events were sent.
        ServiceManager.registerService(IHostLog.class, (IHostLog) (event, params) -> hostEvents.add(event));

        EffectDownloader downloader = LiveEffectManager.getConfigStore().getEffectDownloader();
        List<EffectCategoryResponse> lists = new ArrayList<>();
        downloader.fetchPanel(panel, lists::add);
        // The listing arrives on another thread; the test waits for the first response.
        EffectPanelFixture.await(() -> !lists.isEmpty());
        List<Effect> effects = lists.get(0).getEffects();
        assertEquals(2, effects.size());
        // Effects come back in the order they were added, so Glam is second.
        assertEquals("Glam", effects.get(1).getName());
        assertTrue(hostEvents.toString(), hostEvents.contains("ttlive_load_makeups_list_all"));

        StickerModel glam = EffectConverter.toStickerModel(effects.get(1));
        // A listed sticker is not ready until its package is downloaded.
        assertFalse(downloader.isEffectReady(panel, glam));
        List<String> states = new ArrayList<>();
        downloader.downloadEffect(panel, glam, recorder(states));
        // Waits for both the start and the end callback.
        EffectPanelFixture.await(() -> states.size() == 2);
        assertEquals(Arrays.asList("start Glam", "success Glam true"), states);
        assertTrue(downloader.isEffectReady(panel, glam));
        assertTrue(hostEvents.toString(), hostEvents.contains("ttlive_download_makeups_all"));
        downloader.setEffectSelected(panel, glam, true);
        // Selecting the sticker puts it first among the store's effects for this panel.
        assertEquals("Glam", LiveEffectManager.getEffectStore().getEffectsByCategory(panel).get(0).name);

        // a package the server does not have
        StickerModel natural = EffectConverter.toStickerModel(effects.get(0));
        // Only the first download URL of the sticker is pointed at a path the server does not
        // serve.
        natural.effect.getFileUrl().getUrlList().set(0, room.server.getBaseUrl() + "/effect/missing/521.zip");
        states.clear();
        downloader.downloadEffect(panel, natural, recorder(states));
        EffectPanelFixture.await(() -> states.size() == 2);
        // The failure callback sees the model no longer marked as downloading.
        assertEquals(Arrays.asList("start Natural", "failed Natural false"), states);
        assertFalse(downloader.isEffectReady(panel, natural));
        assertTrue(hostEvents.toString(), hostEvents.contains("ttlive_download_makeups_error"));
    }
}
