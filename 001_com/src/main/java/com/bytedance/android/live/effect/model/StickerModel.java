package com.bytedance.android.live.effect.model;

import com.bytedance.android.live.base.model.AdDataBundle;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.ArrayList;
import java.util.List;

/**
 * A sticker, makeup, filter or sound effect as the effect panels show and apply it: the effect
 * side of the host's {@code livesdkapi.depend.model.Sticker} (StickerConverter copies one into the
 * other).
 */
public class StickerModel {
    public long id;
    public String realId;
    public String effectId;
    public AdDataBundle icon;
    public String name;
    /** The panel that lists it. */
    public String panel;
    /** The id of the panel category it was listed in. */
    public String category;
    public String hint;
    public String unzipPath;
    public boolean isNew;
    public String stickerFeature;
    public List<String> tags;
    public List<String> types;
    public String tagsUpdatedAt;
    public boolean isDownloaded;
    public boolean isDownloading;
    public List<ComposerConfig> composerConfigList = new ArrayList<>();
    /** The composer node that the panel's slider sets (the sticker's first one). */
    public ComposerConfig composerConfig;
    public List<StickerModel> subStickers;
    public List<String> updateKeys;
    public Effect effect;
    public List<String> coexistGroup;
    public boolean isWithoutFace;
    public boolean isBlessing;
    public boolean game;
    public boolean isVideoUsedSticker;
    public String parentResId;
    public String extra;
    private boolean isDefault;
    public String videoTag;
    public String sdkExtra;
    public ItemMessage sdkExtraModel;
    public MapMessage gameInfo = new MapMessage();
    /** Bit 0x1: the makeup gives way when a filter is picked. */
    public int flags;

    /** The composer nodes, as the host beauty SDK's callbacks name them. */
    public List<ComposerConfig> getConfigs() {
        return composerConfigList;
    }

    /** The keys of the effect's composer nodes, the values it takes. */
    public List<String> getParams() {
        List<String> keys = new ArrayList<>();
        for (ComposerConfig config : composerConfigList) {
            keys.add(config.key);
        }
        return keys;
    }

    public String getEffectId() {
        return effectId;
    }

    /** Both stand for one effect: the same effect id (or, with none, the same id); two nulls are one. */
    public static boolean isSameEffect(StickerModel a, StickerModel b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.effectId != null ? a.effectId.equals(b.effectId) : b.effectId == null && a.id == b.id;
    }

    public boolean getDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /** One composer node of the effect: the key the renderer takes, its tag and its range. */
    public static class ComposerConfig {
        public String key;
        public float value;
        public String tag;
        public int minValue;
        public int maxValue;
        public int defaultValue;
        /** The slider runs both ways from the middle (-50..50) instead of 0..100. */
        public boolean bidirectional;

        /** A node's id, as the host beauty SDK names it: its key. */
        public String getId() {
            return key;
        }
    }

    /** The effect SDK's extra data of the sticker. */
    public static class ItemMessage {
        public String content;
    }

    /** The game that the sticker starts. */
    public static class MapMessage {
        public String gameId;
        public String gameName;
        public int gameType;
        public String gameVersion;
        public int status;
        public int mode;
        public String extra;
    }
}
