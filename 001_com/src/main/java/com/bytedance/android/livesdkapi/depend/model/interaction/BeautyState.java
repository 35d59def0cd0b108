package com.bytedance.android.livesdkapi.depend.model.interaction;

import com.bytedance.android.livesdkapi.depend.model.Sticker;

/**
 * The start-live preview's camera and effects as the host's capture side sees them: the preview's
 * state, the stickers and composer effects it applies, and the beauty level.
 */
public interface BeautyState {
    void onClose();

    void onStatusChanged(boolean success, String exception, int status);

    void onPreviewReady();

    void onMessage(String cameraDevId);

    /** Applies a sticker; its result code (0 done). */
    int applySticker(String entry);

    /** Applies the composer effects of the given files; its result code (0 done). */
    int setComposerNodes(String[] mediaFiles);

    int setComposerNodesWithTags(String[] paths, String[] tags);

    int removeComposerNodes(String[] paths);

    int removeComposerNodesWithTags(String[] paths, String[] tags);

    /** Sets a composer effect's value (its id, its value). */
    int updateComposerParam(int id, int value);

    void selectFilter(int index);

    /** The camera's orientation (1 portrait, 2 landscape). */
    void setOrientationType(int orientation);

    void onStickerApplied(Sticker sticker, String from);

    void onStickerRemoved(Sticker sticker, String from);

    void onEvent(String event);

    /** The beauty level to apply; a state that applies no beauty keeps none. */
    default void setLevel(int level) {
    }
}
