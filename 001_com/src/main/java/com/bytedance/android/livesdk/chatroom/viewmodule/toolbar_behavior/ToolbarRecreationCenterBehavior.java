/*
 * Drives one toolbar button through two states: highlighted, with the config's icon and a bubble
 * popup, and normal, with the button's default icon and no bubble. bindView chooses the state from
 * the setting and from whether the center has updates. updateIconState(true) is the single way
 * back to normal, taking down the popup and its timer; unbind, a click and the bubble's own end
 * all call it. A click rebuilds the entry list from the setting, stores the entries' versions as
 * seen and shows the entries in a list dialog.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.EntertainmentCenterLogger;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.EntertainmentCenterUtils;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.livecommerce.CommerceUtils;
import com.bytedance.android.livesdkapi.model.BubbleConfig;
import com.bytedance.android.livesdkapi.model.EntertainmentCenterItem;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The toolbar button of the room's recreation (entertainment) center, set up by the setting
 * live_entertainment_center_config. While the center has entries the viewer has not seen (a newer
 * version), the bound button takes the config's icon and shows the config's bubble text over it
 * for the config's bubble duration; when the bubble goes (its timer, RecreationTickConsumer, or its
 * dismissal, RecreationDismissListener) the button takes its own icon again. A click opens the
 * center: its entries by title, each opening its url; their versions are then kept as seen.
 */
public final class ToolbarRecreationCenterBehavior implements ToolbarListener.ToolbarViewListener {
    public static ChangeQuickRedirect changeRedirect;
    private final ToolbarButton button;
    private View buttonView;
    private ImageView iconView;
    /**
     * bubble and bubbleTimer are set only while highlighted; updateIconState(true) nulls both.
     */
    private PopupWindow bubble;
    private Disposable bubbleTimer;

    public ToolbarRecreationCenterBehavior(ToolbarButton button) {
        this.button = button;
    }

    @Override
    public void bindView(View view, DataCenter dataCenter) {
        buttonView = view;
        iconView = view.findViewById(R.id.toolbar_icon);
        BubbleConfig config = LiveSettingKeys.LIVE_ENTERTAINMENT_CENTER_CONFIG.getValue();
        // The show is reported on every bind, in either state.
        EntertainmentCenterLogger.reportEntertainmentCenterShow();
        // The bubble needs a config, non-empty bubble text and pending updates; failing any one,
        // the button binds in the normal state.
        if (config != null && !TextUtils.isEmpty(config.bubbleText) && EntertainmentCenterUtils.hasEntertainmentUpdates()) {
            showBubble(config);
        } else {
            updateIconState(true);
        }
    }

    @Override
    public void unbindView(View view, DataCenter dataCenter) {
        // Returning to normal before nulling the views means the popup and timer never outlive the
        // binding, and iconView is still set so the default icon loads.
        updateIconState(true);
        buttonView = null;
        iconView = null;
    }

    @Override
    public void onToolbarEvent(ToolbarCommand toolbarCommand) {
    }

    private void showBubble(BubbleConfig config) {
        updateIconState(false);
        View content = LayoutInflater.from(buttonView.getContext()).inflate(R.layout.ttlive_toolbar_recreation_bubble, null);
        ((TextView) content.findViewById(R.id.recreation_bubble_text)).setText(config.bubbleText);
        // -2 is WRAP_CONTENT, so the popup takes the size of its inflated content.
        PopupWindow popup = new PopupWindow(content, -2, -2);
        popup.setOnDismissListener(new RecreationDismissListener(this));
        bubble = popup;
        View anchor = buttonView;
        // shown once the button is on the screen
        anchor.post(() -> {
            // The identity check skips a popup replaced or cleared before the post ran; a null
            // window token means the button is not attached. showAsDropDown places the popup at
            // the anchor's bottom plus the offset: for a 40 px tall button, -80 puts it 40 px
            // above the button's top.
            if (bubble == popup && anchor.getWindowToken() != null) {
                popup.showAsDropDown(anchor, 0, -anchor.getHeight() * 2);
            }
        });
        bubbleTimer = Observable.timer(EntertainmentCenterUtils.getEntertainmentCenterId(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecreationTickConsumer(this), RxUtils.getErrorConsumer());
    }

    /** Normal: the bubble goes and the button takes its own icon; else the center's icon shows. */
    void updateIconState(boolean normal) {
        if (!normal) {
            BubbleConfig config = LiveSettingKeys.LIVE_ENTERTAINMENT_CENTER_CONFIG.getValue();
            if (iconView != null && config != null && !TextUtils.isEmpty(config.iconUrl)) {
                ImageLoader.loadImage(iconView, config.iconUrl);
            }
            return;
        }
        // bubble is cleared before dismiss, so if the dismissal calls back into this method it
        // finds no bubble and does not dismiss again.
        PopupWindow shown = bubble;
        bubble = null;
        if (shown != null && shown.isShowing()) {
            shown.dismiss();
        }
        if (bubbleTimer != null) {
            bubbleTimer.dispose();
            bubbleTimer = null;
        }
        if (iconView != null) {
            ImageLoader.loadResource(iconView, button.defaultIcon);
        }
    }

    @Override
    public void onClick(View view) {
        // Any click leaves the highlighted state, even when no dialog follows.
        updateIconState(true);
        BubbleConfig config = LiveSettingKeys.LIVE_ENTERTAINMENT_CENTER_CONFIG.getValue();
        if (config == null || config.itemList == null) {
            return;
        }
        List<EntertainmentCenterItem> items = new ArrayList<>();
        // Works on a copy of the stored map, so versions of ids not in this config are kept and
        // only listed ids are overwritten.
        Map<String, String> versions = new HashMap<>(LivePluginProperties.ENTERTAINMENT_ITEM_VERSIONS.getValue());
        for (EntertainmentCenterItem item : config.itemList) {
            // An item is kept only when the lookup by its id returns this very instance (compared
            // by ==, not equals).
            if (item != null && EntertainmentCenterUtils.findEntertainmentCenterItem(item.id) == item) {
                items.add(item);
                // Keys and values are stored as strings: id 7 at version 3 becomes "7" mapped to
                // "3".
                versions.put(String.valueOf(item.id), String.valueOf(item.version));
            }
        }
        // With no matching entries nothing is saved and no dialog opens.
        if (items.isEmpty()) {
            return;
        }
        // Saved before the dialog shows, so the entries count as seen even if the viewer closes it
        // without picking one.
        LivePluginProperties.ENTERTAINMENT_ITEM_VERSIONS.setValue(versions);
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).title;
        }
        // titles follow the order of items, so the index given to the click handler picks the
        // matching entry's url.
        new AlertDialog.Builder(view.getContext())
                .setTitle(R.string.ttlive_recreation_center_title)
                .setItems(titles, (dialog, which) -> CommerceUtils.openSchema(view.getContext(), items.get(which).url, null))
                .show();
    }
}
