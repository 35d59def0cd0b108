/*
 * Publishes a few beauty items, filters, sounds and stickers on the local effect server and points
 * the SDK's effect service at it. Then it drives the anchor's effect panels. Each panel is opened
 * by tapping its button, given time by spinning the caller's idle runnable through
 * RoomLinkMic.await, found by its fragment tag, and read into a summary string. The names it reads
 * back are the ones install published. Each open step dismisses its panel, so the next step starts
 * with no panel showing.
 */
package com.example.host;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.effect.LiveBeautyFilterDialogFragment;
import com.bytedance.android.live.effect.api.EffectConstants;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.beauty.smallitem.LiveSmallItemBeautyDialogFragment;
import com.bytedance.android.live.effect.beauty.smallitem.LiveSmallItemBeautyFragment;
import com.bytedance.android.live.effect.beauty.smallitem.LiveSmallSubItemBeautyAdapter;
import com.bytedance.android.live.effect.model.StickerModel;
import com.bytedance.android.live.effect.sticker.ui.LiveGestureMagicDialog;
import com.bytedance.android.live.effect.sticker.ui.LiveStickerComposerDialog;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;

import org.json.JSONException;

import localserver.OpenPlatformServer;

/**
 * The anchor's effect panels. The host hands the live SDK its effect service (the effect SDK asking
 * the effect server, here the local one, where the effect platform has published a few beauty items,
 * filters, sounds and stickers). The start-live screen's beauty tool opens the beauty and filter panel;
 * in the anchor's room, the toolbar's sound, beauty, sticker and gesture magic buttons open theirs.
 */
final class RoomEffects {
    private RoomEffects() {
    }

    /** What the effect platform publishes, and the host's effect service. */
    static void install(FragmentActivity activity) {
        // The one server supplies both the effect catalog filled in here and the base URL that the
        // effect service is built with below.
        OpenPlatformServer server = OpenPlatformServer.start();
        try {
            // Beauty items carry a composer JSON naming a setting key and its default value;
            // filters and sound effects pass null instead.
            server.effects.addEffect("beauty", "101", "Smooth", "{\"composer\":[{\"key\":\"smooth\",\"default\":50}]}");
            server.effects.addEffect("beauty", "102", "Whiten", "{\"composer\":[{\"key\":\"whiten\",\"default\":30}]}");
            server.effects.addEffect("filter", "201", "Natural", null);
            server.effects.addEffect("filter", "202", "Warm", null);
            server.effects.addEffect("livesoundeffect", "301", "Original", null);
            server.effects.addEffect("livesoundeffect", "302", "Robot", null);
            // For stickers, the first argument is the panel title they are listed under and the
            // second is their tab within it.
            server.effects.addSticker(EffectConstants.GUEST_PANEL_TITLE, "Hands", "601", "Heart");
            server.effects.addSticker(EffectConstants.GUEST_PANEL_TITLE, "Faces", "603", "Cat");
            server.effects.addSticker(EffectConstants.STICKER_PANEL_TITLE, "Hot", "701", "Crown");
            server.effects.addSticker(EffectConstants.STICKER_PANEL_TITLE, "Cute", "703", "Ears");
        } catch (JSONException e) {
            // A malformed catalog becomes an unchecked failure, so setup stops rather than
            // installing a service over a partial catalog.
            throw new IllegalStateException(e);
        }
        LiveEffectManager.getInstance().setEffectService(new HostEffectService(activity, server.getBaseUrl()));
    }

    /** The start-live screen's beauty tool: the preview's beauty and filter panel. */
    static String openBeautyPanel(FragmentActivity anchor, Runnable idle) {
        Fragment start = anchor.getSupportFragmentManager().findFragmentById(R.id.start_live_container);
        android.view.ViewGroup tool = start == null ? null : start.getView().findViewById(R.id.start_live_tool_beauty);
        // A missing start-live fragment or an empty tool container ends the step with a message
        // instead of a click.
        if (tool == null || tool.getChildCount() == 0) {
            return "no beauty tool";
        }
        tool.getChildAt(0).performClick();
        // This waits until the dialog is added under its tag. The twenty extra idle passes after
        // it give the dialog's tab and list time to fill.
        RoomLinkMic.await(() -> anchor.getSupportFragmentManager().findFragmentByTag("preview_effect_panel") != null, idle);
        for (int i = 0; i < 20; i++) {
            idle.run();
        }
        LiveBeautyFilterDialogFragment dialog = (LiveBeautyFilterDialogFragment) anchor.getSupportFragmentManager().findFragmentByTag("preview_effect_panel");
        if (dialog == null) {
            return "beauty panel not shown";
        }
        // The panel's current tab is a child fragment of the dialog, so it is looked up in the
        // dialog's own fragment manager.
        Fragment tab = dialog.getChildFragmentManager().findFragmentById(R.id.effect_panel_container);
        RecyclerView list = tab == null || tab.getView() == null ? null : tab.getView().findViewById(R.id.beauty_list_content_recyclerview);
        StringBuilder items = new StringBuilder();
        // Items are listed only when the adapter is the small sub-item beauty adapter. Otherwise
        // the result ends after "beauty panel items: " with no names.
        if (list != null && list.getAdapter() instanceof LiveSmallSubItemBeautyAdapter) {
            for (StickerModel item : ((LiveSmallSubItemBeautyAdapter) list.getAdapter()).getItems()) {
                // A separator goes before every name but the first, giving for example "Smooth,
                // Whiten".
                items.append(items.length() == 0 ? "" : ", ").append(item.name);
            }
        }
        // Dismissing here leaves no preview panel open for the steps that follow.
        dialog.dismiss();
        return "beauty panel items: " + items;
    }

    /** Taps a button of the anchor's toolbar and gives the panel it opened under {@code tag}, after the effect server answered. */
    private static Fragment tapPanelButton(FragmentActivity anchor, ToolbarButton button, String tag, Runnable idle) {
        View view = RoomLinkMic.toolbarButton(true, button);
        if (view == null) {
            return null;
        }
        view.performClick();
        // the panel asks the effect server, which answers on a thread of its own
        RoomLinkMic.await(() -> false, idle);
        // Null when the button is missing or no fragment was added under the tag.
        return anchor.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The anchor's toolbar's sound, small beauty, sticker and gesture magic buttons, each panel closed after. */
    static String openToolbarPanels(FragmentActivity anchor, Runnable idle) {
        StringBuilder shown = new StringBuilder();
        // The panels are opened one at a time, each read and closed before the next button is
        // tapped.
        Fragment sound = tapPanelButton(anchor, ToolbarButton.SOUND_EFFECT,
                com.bytedance.android.live.effect.view.EffectLiveBroadcastActivityProxy.SOUND_EFFECT_PANEL, idle);
        View title = sound == null || sound.getView() == null ? null : sound.getView().findViewById(R.id.sound_title);
        shown.append("sound panel: ").append(title instanceof TextView ? ((TextView) title).getText() : "not shown");
        // This also copes with a null panel from a missing button, since close only acts on dialog
        // fragments.
        close(sound);
        Fragment beauty = tapPanelButton(anchor, ToolbarButton.BEAUTY, "small_beauty", idle);
        shown.append("; ").append(beauty instanceof LiveSmallItemBeautyDialogFragment ? describeSmallBeauty((LiveSmallItemBeautyDialogFragment) beauty)
                : "small beauty panel not shown");
        close(beauty);
        Fragment stickers = tapPanelButton(anchor, ToolbarButton.STICKER, "sticker_composer", idle);
        shown.append("; ").append(stickers instanceof LiveStickerComposerDialog ? describeStickers((LiveStickerComposerDialog) stickers)
                : "sticker panel not shown");
        close(stickers);
        Fragment gestures = tapPanelButton(anchor, ToolbarButton.GESTURE_MAGIC, "gesture_magic", idle);
        shown.append("; ").append(gestures instanceof LiveGestureMagicDialog ? describeGestures((LiveGestureMagicDialog) gestures)
                : "gesture panel not shown");
        close(gestures);
        // One last idle pass lets the final dismissal go through before the summary is returned.
        idle.run();
        return shown.toString();
    }

    private static void close(Fragment panel) {
        // Dismissing with state loss allowed keeps the dismissal from failing once the activity's
        // state has been saved.
        if (panel instanceof androidx.fragment.app.DialogFragment) {
            ((androidx.fragment.app.DialogFragment) panel).dismissAllowingStateLoss();
        }
    }

    private static String describeStickers(LiveStickerComposerDialog dialog) {
        StringBuilder pages = new StringBuilder();
        // The page titles come from the dialog's page adapter in order and are joined with commas.
        for (int i = 0; i < dialog.getPageAdapter().getCount(); i++) {
            pages.append(i == 0 ? "" : ", ").append(dialog.getPageAdapter().getPageTitle(i));
        }
        return "sticker panel pages: " + pages;
    }

    private static String describeGestures(LiveGestureMagicDialog dialog) {
        View view = dialog.getView();
        if (view == null) {
            return "gesture panel not shown";
        }
        RecyclerView pages = view.findViewById(R.id.gesture_page_list);
        // Only the number of gesture pages is reported, not their names.
        return "gesture panel pages: " + pages.getAdapter().getItemCount();
    }

    /** The anchor's small beauty panel: the beauty items and the chosen one's slider. */
    private static String describeSmallBeauty(LiveSmallItemBeautyDialogFragment dialog) {
        // The small beauty list lives in a child fragment of the dialog. Anything else at that
        // container means the panel did not load.
        Fragment panel = dialog.getChildFragmentManager().findFragmentById(R.id.l6k);
        if (!(panel instanceof LiveSmallItemBeautyFragment)) {
            return "small beauty panel not shown";
        }
        LiveSmallItemBeautyFragment items = (LiveSmallItemBeautyFragment) panel;
        StringBuilder names = new StringBuilder();
        for (StickerModel item : items.getAdapter().getItems()) {
            names.append(names.length() == 0 ? "" : ", ").append(item.name);
        }
        // When no item is selected the summary says "none".
        StickerModel chosen = items.getSelectedSticker();
        return "small beauty panel items: " + names + "; chosen " + (chosen == null ? "none" : chosen.name);
    }
}
