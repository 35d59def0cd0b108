package com.bytedance.android.livesdkapi.depend.model.interaction;

/**
 * The start-live screen's category part, as the preview's category provider hands it out; no
 * file calls members on it.
 */
public interface CategoryInfo {
}
