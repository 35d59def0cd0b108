/*
 * Single access point to the live effect module. It hands out the sticker, effect download,
 * filter, makeup, filter state and sound effect helpers, and it builds the beauty filter dialog.
 * createFilterDialog takes the FilterSelectListener that receives selected filter positions, plus
 * a FilterDialogCallback. Implementations decide what release frees.
 */
package com.bytedance.android.live.effect.api;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.effect.EffectComposer;
import com.bytedance.android.live.effect.EffectFilterState;
import com.bytedance.android.live.effect.LiveBeautyFilterDialogFragment;
import com.bytedance.android.live.effect.LiveFilterManager;
import com.bytedance.android.live.effect.adapter.LiveFilterAdapter;
import com.bytedance.android.live.effect.beauty.makeups.MakeupsManager;
import com.bytedance.android.live.effect.callback.FilterDialogCallback;
import com.bytedance.android.live.effect.soundeffect.LiveSoundEffectHelper;
import com.bytedance.android.live.effect.sticker.download.EffectDownloader;
import com.bytedance.android.live.effect.sticker.download.StickerManager;

public interface EffectModuleProvider {
    LiveBeautyFilterDialogFragment createFilterDialog(FragmentActivity fragmentActivity, LiveFilterAdapter.FilterSelectListener filterSelectListener, FilterDialogCallback callback, String str);

    StickerManager getStickerManager();

    /** The panels' effect lists and downloads. */
    EffectDownloader getEffectDownloader();

    /**
     * This returns an EffectComposer, not the LiveFilterManager; that one is reached through
     * liveFilterHelper.
     */
    EffectComposer getFilterManager();

    MakeupsManager getMakeupManager();

    EffectFilterState getFilterRepository();

    LiveSoundEffectHelper getSoundEffectManager();

    void release();

    /** The filters, the filter in use and its package. */
    LiveFilterManager liveFilterHelper();
}
