package com.example.host;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.effect.LiveBeautyFilterDialogFragment;
import com.bytedance.android.live.effect.LiveSoundEffectDialogFragment;
import com.bytedance.android.live.effect.api.EffectConstants;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.beauty.smallitem.LiveSmallSubItemBeautyAdapter;
import com.bytedance.android.live.effect.model.StickerModel;
import com.bytedance.android.live.effect.sticker.ui.LiveGestureMagicDialog;
import com.bytedance.android.live.effect.sticker.ui.LiveStickerComposerDialog;
import com.bytedance.android.livesdk.R;

import org.json.JSONException;

import localserver.OpenPlatformServer;

/**
 * G09: the anchor's effect panels in the room. The host hands the live SDK its effect service (the
 * effect SDK asking the effect server, here the local one, where the effect platform has published a
 * few beauty items, filters and sounds), then the anchor opens the beauty and filter panel and the
 * sound panel, the gesture magic panel and the sticker panel.
 */
final class RoomEffects {
    private RoomEffects() {
    }

    /** What the effect platform publishes, and the host's effect service. */
    static void install(FragmentActivity activity) {
        OpenPlatformServer server = OpenPlatformServer.start();
        try {
            server.effects.addEffect("beauty", "101", "Smooth", "{\"composer\":[{\"key\":\"smooth\",\"default\":50}]}");
            server.effects.addEffect("beauty", "102", "Whiten", "{\"composer\":[{\"key\":\"whiten\",\"default\":30}]}");
            server.effects.addEffect("filter", "201", "Natural", null);
            server.effects.addEffect("filter", "202", "Warm", null);
            server.effects.addEffect("livesoundeffect", "301", "Original", null);
            server.effects.addEffect("livesoundeffect", "302", "Robot", null);
            server.effects.addSticker(EffectConstants.GUEST_PANEL_TITLE, "Hands", "601", "Heart");
            server.effects.addSticker(EffectConstants.GUEST_PANEL_TITLE, "Faces", "603", "Cat");
            server.effects.addSticker(EffectConstants.STICKER_PANEL_TITLE, "Hot", "701", "Crown");
            server.effects.addSticker(EffectConstants.STICKER_PANEL_TITLE, "Cute", "703", "Ears");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        LiveEffectManager.getInstance().setEffectService(new HostEffectService(activity, server.getBaseUrl()));
    }

    static LiveBeautyFilterDialogFragment openBeautyPanel(FragmentActivity activity) {
        LiveBeautyFilterDialogFragment dialog = LiveEffectManager.getConfigStore().createFilterDialog(activity, null, null, "example_host");
        dialog.show(activity.getSupportFragmentManager(), "beauty_filter");
        return dialog;
    }

    /** The sound panel, opened as the anchor toolbar's sound effect button opens it. */
    static LiveSoundEffectDialogFragment openSoundPanel(FragmentActivity activity) {
        com.bytedance.android.live.effect.view.EffectLiveBroadcastActivityProxy effects = new com.bytedance.android.live.effect.view.EffectLiveBroadcastActivityProxy(activity);
        new com.bytedance.android.live.broadcast.SoundEffectEntrancePresenter(effects).onClick(new View(activity));
        activity.getSupportFragmentManager().executePendingTransactions();
        return (LiveSoundEffectDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(com.bytedance.android.live.effect.view.EffectLiveBroadcastActivityProxy.SOUND_EFFECT_PANEL);
    }

    /** The gesture magic panel: the guest panel's categories, each a page of effects. */
    static LiveGestureMagicDialog openGesturePanel(FragmentActivity activity) {
        LiveGestureMagicDialog dialog = new LiveGestureMagicDialog();
        dialog.show(activity.getSupportFragmentManager(), "gesture_magic");
        return dialog;
    }

    /** The sticker panel: the sticker panel's categories, each a page of stickers. */
    static LiveStickerComposerDialog openStickerPanel(FragmentActivity activity) {
        LiveStickerComposerDialog dialog = new LiveStickerComposerDialog();
        dialog.show(activity.getSupportFragmentManager(), "sticker_composer");
        return dialog;
    }

    static String describeStickers(LiveStickerComposerDialog dialog) {
        StringBuilder pages = new StringBuilder();
        for (int i = 0; i < dialog.getPageAdapter().getCount(); i++) {
            pages.append(i == 0 ? "" : ", ").append(dialog.getPageAdapter().getPageTitle(i));
        }
        return "sticker panel pages: " + pages;
    }

    static String describeGestures(LiveGestureMagicDialog dialog) {
        View view = dialog.getView();
        if (view == null) {
            return "gesture panel not shown";
        }
        RecyclerView pages = view.findViewById(R.id.gesture_page_list);
        return "gesture panel pages: " + pages.getAdapter().getItemCount();
    }

    static String describeBeauty(LiveBeautyFilterDialogFragment dialog) {
        Fragment tab = dialog.getChildFragmentManager().findFragmentById(R.id.effect_panel_container);
        if (tab == null || tab.getView() == null) {
            return "beauty panel not shown";
        }
        RecyclerView list = tab.getView().findViewById(R.id.beauty_list_content_recyclerview);
        StringBuilder items = new StringBuilder();
        if (list.getAdapter() instanceof LiveSmallSubItemBeautyAdapter) {
            for (StickerModel item : ((LiveSmallSubItemBeautyAdapter) list.getAdapter()).getItems()) {
                items.append(items.length() == 0 ? "" : ", ").append(item.name);
            }
        }
        return "beauty panel items: " + items;
    }

    static String describeSound(LiveSoundEffectDialogFragment dialog) {
        View title = dialog.getView() == null ? null : dialog.getView().findViewById(R.id.sound_title);
        return "sound panel: " + (title instanceof TextView ? ((TextView) title).getText() : "not shown");
    }

    /** The anchor's small beauty panel: the beauty items and the chosen one's slider. */
    static com.bytedance.android.live.effect.beauty.smallitem.LiveSmallItemBeautyDialogFragment openSmallBeautyPanel(FragmentActivity activity) {
        com.bytedance.android.live.effect.beauty.smallitem.LiveSmallItemBeautyDialogFragment dialog =
                new com.bytedance.android.live.effect.beauty.smallitem.LiveSmallItemBeautyDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "small_beauty");
        return dialog;
    }

    static String describeSmallBeauty(com.bytedance.android.live.effect.beauty.smallitem.LiveSmallItemBeautyDialogFragment dialog) {
        Fragment panel = dialog.getChildFragmentManager().findFragmentById(R.id.l6k);
        if (!(panel instanceof com.bytedance.android.live.effect.beauty.smallitem.LiveSmallItemBeautyFragment)) {
            return "small beauty panel not shown";
        }
        com.bytedance.android.live.effect.beauty.smallitem.LiveSmallItemBeautyFragment items =
                (com.bytedance.android.live.effect.beauty.smallitem.LiveSmallItemBeautyFragment) panel;
        StringBuilder names = new StringBuilder();
        for (StickerModel item : items.getAdapter().getItems()) {
            names.append(names.length() == 0 ? "" : ", ").append(item.name);
        }
        StickerModel chosen = items.getSelectedSticker();
        return "small beauty panel items: " + names + "; chosen " + (chosen == null ? "none" : chosen.name);
    }
}
