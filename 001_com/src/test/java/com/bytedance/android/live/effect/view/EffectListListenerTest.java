/*
 * Seeds the sticker panel with Hat and Glasses, fetches that list, and downloads only Hat. It then
 * puts both on the picture and feeds a fetched list to the listener. The fetched list holds only
 * Glasses, yet Hat stays and Glasses comes off, so what decides is download state, not presence in
 * the fetched list. The fetch, the download and the listener's pruning all finish asynchronously,
 * so each is awaited.
 */
package com.bytedance.android.live.effect.view;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.live.effect.EffectPanelFixture;
import com.bytedance.android.live.effect.api.EffectConstants;
import com.bytedance.android.live.effect.api.EffectManagerBridge;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.model.StickerModel;
import com.bytedance.android.live.effect.sticker.EffectConverter;
import com.bytedance.android.live.effect.sticker.download.EffectDownloader;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import com.ss.android.ugc.effectmanager.effect.model.net.EffectListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A fetched sticker list: the sticker panel's stickers on the picture keep only the downloaded ones. */
@RunWith(RobolectricTestRunner.class)
public class EffectListListenerTest {
    @Test
    public void stickersNotDownloadedComeOffThePictureOnceThePanelIsListed() throws Exception {
        EffectPanelFixture room = new EffectPanelFixture();
        String panel = EffectConstants.STICKER_PANEL_TITLE;
        room.server.effects.clear(panel);
        room.server.effects.addSticker(panel, "801", "Hat");
        room.server.effects.addSticker(panel, "802", "Glasses");
        // Reset after seeding, so no sticker from an earlier test is on the picture.
        LiveEffectManager.getEffectStore().reset();
        EffectDownloader downloader = LiveEffectManager.getConfigStore().getEffectDownloader();
        List<EffectCategoryResponse> lists = new ArrayList<>();
        // The panel list arrives through a callback on another thread; it is collected into a list
        // and awaited.
        downloader.fetchPanel(panel, lists::add);
        EffectPanelFixture.await(() -> !lists.isEmpty());
        List<Effect> effects = lists.get(0).getEffects();
        // Effects come back in seeding order: Hat first, then Glasses.
        StickerModel hat = EffectConverter.toStickerModel(effects.get(0));
        StickerModel glasses = EffectConverter.toStickerModel(effects.get(1));
        List<String> done = new ArrayList<>();
        // Only Hat is downloaded; the start callback is ignored, and success or failure is
        // recorded to await.
        downloader.downloadEffect(panel, hat, new EffectManagerBridge.EffectStateListener() {
            @Override
            public void onDownloadFailed(String p, StickerModel model) {
                done.add("failed");
            }

            @Override
            public void onDownloadStart(String p, StickerModel model) {
            }

            @Override
            public void onDownloadSuccess(String p, StickerModel model) {
                done.add("success");
            }
        });
        EffectPanelFixture.await(() -> !done.isEmpty());
        assertEquals("success", done.get(0));
        // Both stickers are put on the picture whatever their download state.
        LiveEffectManager.getEffectStore().addEffect(panel, hat);
        LiveEffectManager.getEffectStore().addEffect(panel, glasses);

        EffectListResponse fetched = new EffectListResponse();
        // The fetched data carries only Glasses, the sticker that is not downloaded.
        fetched.data.add(effects.get(1));
        new EffectListListener().onSuccess(fetched);
        // Waits until pruning leaves one sticker in the panel.
        EffectPanelFixture.await(() -> LiveEffectManager.getEffectStore().getEffectsByCategory(panel).size() == 1);
        List<StickerModel> applied = LiveEffectManager.getEffectStore().getEffectsByCategory(panel);
        assertEquals(1, applied.size());
        assertEquals("Hat", applied.get(0).name);
    }
}
