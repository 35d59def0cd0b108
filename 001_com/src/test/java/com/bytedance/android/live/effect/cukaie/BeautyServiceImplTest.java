/*
 * Drives one beauty service instance through three checks: a makeup being applied, an intensity
 * written and read back, and a beauty list pushed through the observer singleton. Each check is
 * read back from where the service reports it: the makeup sticker id, the intensity getter, or the
 * effect store's beauty panel. The fixture is built before the service, so the effect panel
 * environment exists when the service runs.
 */
package com.bytedance.android.live.effect.cukaie;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.live.effect.EffectPanelFixture;
import com.bytedance.android.live.effect.api.EffectConstants;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.model.StickerModel;
import com.ss.android.ugc.aweme.tools.beautycore.Gender;
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host beauty SDK's panels drive the live SDK's beauty: a makeup put on, its intensity set and read, a beauty list on the picture. */
@RunWith(RobolectricTestRunner.class)
public class BeautyServiceImplTest {

    private static Effect effect(String id, String name, String key) {
        Effect effect = new Effect();
        effect.setId(id);
        effect.setEffectId(id);
        effect.setName(name);
        effect.setExtra("{\"composer\":[{\"key\":\"" + key + "\",\"default\":50}]}");
        return effect;
    }

    @Test
    public void theHostsPanelsPutOnAMakeupSetItsIntensityAndListTheBeauty() {
        // The fixture is created only for its setup; the instance is not kept.
        new EffectPanelFixture();
        BeautyServiceImpl service = new BeautyServiceImpl();
        ComposerBeauty lips = new ComposerBeauty(effect("601", "Red lips", "lips"));

        service.applyBeauty(lips, Gender.FEMALE);
        // After applying, the makeup slot for the same gender reports the applied effect's id,
        // 601.
        assertEquals("601", service.getStickerId("makeup", Gender.FEMALE));

        // Intensity is written on a 0 to 1 scale and read back on a 0 to 100 scale: 0.35 comes
        // back as 35, hence the small tolerance.
        service.setBeautyIntensity(lips, Gender.FEMALE, "lips", 0.35f);
        assertEquals(35f, service.getBeautyIntensity(lips, Gender.FEMALE, "lips", 0f), 0.001f);
        // no value set for a node: the caller's default
        assertEquals(7f, service.getBeautyIntensity(new ComposerBeauty(effect("602", "Blush", "blush")), Gender.FEMALE, "blush", 7f), 0.001f);

        List<ComposerBeauty> beauty = new ArrayList<>();
        beauty.add(new ComposerBeauty(effect("611", "Smooth", "smooth")));
        beauty.add(new ComposerBeauty(effect("612", "Whiten", "whiten")));
        // Pushing the list through the observer fills the beauty panel's stickers; the asserted
        // names keep the order they were added in.
        BeautyListObserver.INSTANCE.onChanged(beauty);
        List<String> names = new ArrayList<>();
        for (StickerModel sticker : LiveEffectManager.getEffectStore().getEffectsByCategory(EffectConstants.BEAUTY_PANEL_TITLE)) {
            names.add(sticker.name);
        }
        assertEquals(List.of("Smooth", "Whiten"), names);
    }
}
