package com.bytedance.android.livesdkapi.state;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.bytedance.android.livesdkapi.state.entrance.EntranceProvider;


/**
 * The host's goods and categories pages, which the host hands in (LiveHostService.getCategoriesService)
 * and which is registered under this type in ServiceManager.
 */
public interface CategoriesService {
    /** Forgets the categories picked so far (when a commerce page closes). */
    void clear();

    /** Keeps the categories a page picked: their names and ids. */
    void setCategories(String categoriesName, String categoriesIds);

    /** Opens the goods page for the bundle's target. */
    void open(Context context, Bundle bundle);

    /** The categories page as a dialog fragment. */
    DialogFragment createFragment(Context context, Bundle bundle);

    /**
     * Opens the room's goods list as a dialog, from the given entrance; gives the dialog shown (none
     * where the host has no goods list).
     */
    default DialogFragment createGoodsDialog(Context context, EntranceProvider entrance) {
        return null;
    }
}
