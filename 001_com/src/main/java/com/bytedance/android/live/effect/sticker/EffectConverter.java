/*
 * Converts between the effect SDK's Effect and the panels' StickerModel in both directions.
 * toStickerModel copies the effect's fields, derives a numeric id and a panel, and then reads the
 * composer nodes out of the extra JSON through readComposer. toEffect hands back the Effect the
 * sticker already wraps, or else builds a new one from the sticker's fields.
 */
package com.bytedance.android.live.effect.sticker;

import com.bytedance.android.live.base.model.AdDataBundle;
import com.bytedance.android.live.effect.model.StickerModel;
import com.ss.android.ugc.effectmanager.common.model.UrlModel;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Turns the effect SDK's effects into the panels' stickers and back. An effect's extra may carry
 * its composer nodes ({@code {"composer":[{"key", "tag", "min", "max", "default", "bidirectional"}]}}),
 * the values a beauty item's slider sets.
 */
public final class EffectConverter {
    private EffectConverter() {
    }

    public static StickerModel toStickerModel(Effect effect) {
        StickerModel sticker = new StickerModel();
        // The source effect is kept so that toEffect can return this same object instead of
        // building a new one.
        sticker.effect = effect;
        sticker.realId = effect.getId();
        // When the SDK gives no effect id, the plain id is used instead, so effectId is null only
        // if both are null.
        sticker.effectId = effect.getEffectId() != null ? effect.getEffectId() : effect.getId();
        try {
            // This is the numeric form of effectId: "123" gives 123, while a non-numeric or null
            // effectId leaves id at 0, so every such sticker shares the id 0.
            sticker.id = Long.parseLong(sticker.effectId);
        } catch (NumberFormatException | NullPointerException e) {
            sticker.id = 0;
        }
        sticker.name = effect.getName();
        sticker.hint = effect.getHint();
        sticker.extra = effect.getExtra();
        sticker.tags = effect.getTags();
        sticker.types = effect.getTypes();
        // The first type names the panel; with null or empty types the panel is null.
        sticker.panel = effect.getTypes() == null || effect.getTypes().isEmpty() ? null : effect.getTypes().get(0);
        sticker.tagsUpdatedAt = effect.getTagsUpdatedAt();
        sticker.unzipPath = effect.getUnzipPath();
        // isNew is true only when one of the tags is exactly "new".
        sticker.isNew = effect.getTags() != null && effect.getTags().contains("new");
        UrlModel icon = effect.getIconUrl();
        // The icon is set only when the effect has an icon URL.
        if (icon != null) {
            sticker.icon = new AdDataBundle();
            sticker.icon.uri = icon.getUri();
            sticker.icon.urls = icon.getUrlList();
        }
        readComposer(sticker, effect.getExtra());
        return sticker;
    }

    /** {@link #toStickerModel}, under the host beauty SDK callbacks' name. */
    public static StickerModel convert(Effect effect) {
        return toStickerModel(effect);
    }

    public static Effect toEffect(StickerModel sticker) {
        // A sticker built by toStickerModel returns its wrapped effect as it is, so field changes
        // made on the sticker afterwards do not appear in it.
        if (sticker.effect != null) {
            return sticker.effect;
        }
        Effect effect = new Effect();
        effect.setId(sticker.realId);
        effect.setEffectId(sticker.effectId);
        effect.setName(sticker.name);
        effect.setHint(sticker.hint);
        effect.setExtra(sticker.extra);
        // On the new effect, null tags or types become empty lists.
        effect.setTags(sticker.tags != null ? sticker.tags : new ArrayList<>());
        effect.setTypes(sticker.types != null ? sticker.types : new ArrayList<>());
        effect.setUnzipPath(sticker.unzipPath);
        return effect;
    }

    private static void readComposer(StickerModel sticker, String extra) {
        // A null or empty extra carries no composer nodes, and the sticker's composer fields are
        // left untouched.
        if (extra == null || extra.isEmpty()) {
            return;
        }
        try {
            JSONArray nodes = new JSONObject(extra).optJSONArray("composer");
            if (nodes == null) {
                return;
            }
            // Each node is appended as a ComposerConfig, and missing fields take defaults: a node
            // with only "key" gets the range 0 to 100, default 0, and is not bidirectional.
            for (int i = 0; i < nodes.length(); i++) {
                // A node that is not an object throws JSONException, which ends the loop; configs
                // added before it stay on the sticker and the main config is not chosen.
                JSONObject node = nodes.getJSONObject(i);
                StickerModel.ComposerConfig config = new StickerModel.ComposerConfig();
                config.key = node.optString("key");
                config.tag = node.optString("tag");
                config.minValue = node.optInt("min", 0);
                config.maxValue = node.optInt("max", 100);
                config.defaultValue = node.optInt("default", 0);
                config.bidirectional = node.optBoolean("bidirectional", false);
                sticker.composerConfigList.add(config);
            }
            // The first node becomes the sticker's main composerConfig.
            if (!sticker.composerConfigList.isEmpty()) {
                sticker.composerConfig = sticker.composerConfigList.get(0);
            }
        } catch (org.json.JSONException e) {
            // an extra that is no JSON carries no composer nodes
        }
    }
}
