/*
 * Holds one sticker as a plain data object that other code fills in field by field and reads back.
 * Most fields are public and set directly. A few are private and reached only through getters and
 * setters. Three nested types hold its composer values, its SDK extra and the game it starts.
 * Nothing here checks or links fields to each other: each setter stores exactly what it is given.
 */
package com.bytedance.android.livesdkapi.depend.model;

import com.bytedance.android.live.base.model.AdDataBundle;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.ArrayList;
import java.util.List;

/**
 * A sticker that the host's sticker panel shows or adds to the broadcast: its ids, icon and texts,
 * where its files are unzipped, its tags and types, its composer values, the stickers it holds, and
 * what it carries for games. The effect side's copy is {@code StickerModel} (StickerConverter).
 */
public class Sticker {
    public long id;
    public String realId;
    public String effectId;
    public AdDataBundle icon;
    public String name;
    public String hint;
    public String unzipPath;
    public boolean isNew;
    public String stickerFeature;
    public List<String> tags;
    public List<String> types;
    public String tagsUpdatedAt;
    public boolean isDownloaded;
    public boolean isDownloading;
    /**
     * This list starts empty, so code can add composer values without a null check. The other
     * lists (tags, types, subStickers, updateKeys) start as null until they are set.
     */
    public List<ComposerConfig> composerConfigList = new ArrayList<>();
    public List<Sticker> subStickers;
    public List<String> updateKeys;
    public boolean isWithoutFace;
    public boolean isBlessing;
    public boolean game;
    public boolean isVideoUsedSticker;
    public String parentResId;
    public String videoTag;
    /**
     * Starts as an empty GameInfo, so its fields can be written without creating one first.
     * setGameInfo may still replace it with null.
     */
    public GameInfo gameInfo = new GameInfo();
    /**
     * These private fields are reached only through their accessors, and the boolean default is
     * read through getDefault.
     */
    private Effect effect;
    private List<String> coexistGroup;
    private String extra;
    private boolean isDefault;
    /**
     * The raw extra string and its parsed model are set separately, so changing one leaves the
     * other as it was.
     */
    private String sdkExtra;
    private SdkExtraModel sdkExtraModel;

    /** A composer value of the sticker: its key, value and range. */
    public static class ComposerConfig {
        public String key;
        /**
         * The value is a float while its bounds are ints, and nothing here keeps the value between
         * minValue and maxValue.
         */
        public float value;
        public String tag;
        public int minValue;
        public int maxValue;
        public int defaultValue;

        public void setKey(String key) {
            this.key = key;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    /** The sticker's extra as its SDK reads it. */
    public static class SdkExtraModel {
        public String content;
    }

    /** The game a game sticker starts. */
    public static class GameInfo {
        public String gameId;
        public String gameName;
        public int gameType;
        public String gameVersion;
        public int status;
        public int mode;
        public String extra;

        /**
         * Only the id, name and extra have setters; type, version, status and mode are written
         * directly.
         */
        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }

    public List<String> getTypes() {
        return types;
    }

    public List<ComposerConfig> getComposerConfigList() {
        return composerConfigList;
    }

    /**
     * The list itself is stored, not a copy, so later changes made through the caller's list show
     * up in this sticker.
     */
    public void setSubStickers(List<Sticker> subStickers) {
        this.subStickers = subStickers;
    }

    public void setUpdateKeys(List<String> updateKeys) {
        this.updateKeys = updateKeys;
    }

    public Effect getEffect() {
        return effect;
    }

    public void setEffect(Effect effect) {
        this.effect = effect;
    }

    public List<String> getCoexistGroup() {
        return coexistGroup;
    }

    public void setCoexistGroup(List<String> coexistGroup) {
        this.coexistGroup = coexistGroup;
    }

    public void setWithoutFace(boolean withoutFace) {
        isWithoutFace = withoutFace;
    }

    public void setBlessing(boolean blessing) {
        isBlessing = blessing;
    }

    public void setGame(boolean game) {
        this.game = game;
    }

    public void setVideoUsedSticker(boolean videoUsedSticker) {
        isVideoUsedSticker = videoUsedSticker;
    }

    public void setParentResId(String parentResId) {
        this.parentResId = parentResId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean getDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setVideoTag(String videoTag) {
        this.videoTag = videoTag;
    }

    public String getSdkExtra() {
        return sdkExtra;
    }

    public void setSdkExtra(String sdkExtra) {
        this.sdkExtra = sdkExtra;
    }

    public SdkExtraModel getSdkExtraModel() {
        return sdkExtraModel;
    }

    public void setSdkExtraModel(SdkExtraModel sdkExtraModel) {
        this.sdkExtraModel = sdkExtraModel;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }
}
