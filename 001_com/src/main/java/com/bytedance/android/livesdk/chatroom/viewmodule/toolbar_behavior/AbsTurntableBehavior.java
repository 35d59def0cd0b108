package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdkapi.model.ToolbarItemConfig;
import com.bytedance.ies.sdk.widgets.DataCenter;

/**
 * A toolbar button whose icon changes while it shows (the turntable's bonus picture, the vehicle's
 * notice). Made for a fixed toolbar button (its default icon a drawable) or from a toolbar item's
 * config (its icons by url). Bound to the button's view it keeps the view, its icon and title and
 * the data center, makes its extra views (createIconView), then shows the icon (refreshView, then
 * refreshNotice). A click is logged by onIconClick.
 */
public abstract class AbsTurntableBehavior implements ToolbarListener.ToolbarViewListener {
    protected final ToolbarButton toolbarButton;
    protected final ToolbarItemConfig config;
    protected View toolbarView;
    protected ViewGroup containerView;
    protected ImageView toolbarIconView;
    protected ImageView iconView;
    protected TextView titleView;
    protected DataCenter dataCenter;
    protected boolean attached;
    protected boolean iconEnabled = true;

    protected AbsTurntableBehavior(ToolbarButton toolbarButton) {
        this.toolbarButton = toolbarButton;
        this.config = null;
    }

    protected AbsTurntableBehavior(ToolbarItemConfig config) {
        this.toolbarButton = null;
        this.config = config;
    }

    @Override
    public void bindView(View view, DataCenter dataCenter) {
        this.toolbarView = view;
        this.dataCenter = dataCenter;
        this.containerView = view instanceof ViewGroup ? (ViewGroup) view : null;
        createIconView();
        onViewAttached(view, dataCenter);
        refreshView();
        refreshNotice();
    }

    @Override
    public void unbindView(View view, DataCenter dataCenter) {
        onViewDetached(view, dataCenter);
        this.toolbarView = null;
        this.containerView = null;
        this.dataCenter = null;
    }

    @Override
    public void onToolbarEvent(ToolbarCommand toolbarCommand) {
    }

    @Override
    public void onClick(View view) {
        onIconClick();
    }

    /** Finds the button's icon and title in its view. */
    public void createIconView() {
        if (toolbarView != null) {
            toolbarIconView = toolbarView.findViewById(R.id.toolbar_icon);
            iconView = toolbarIconView;
            titleView = toolbarView.findViewById(R.id.toolbar_text);
        }
    }

    public void onViewAttached(View view, DataCenter dataCenter) {
        attached = true;
    }

    public void onViewDetached(View view, DataCenter dataCenter) {
        attached = false;
    }

    public void refreshView() {
        refreshIcon();
    }

    /** The default icon: the button's drawable, or the config's icon url. */
    public void refreshIcon() {
        if (toolbarButton != null) {
            updateIcon(toolbarButton.defaultIcon);
        } else if (config != null) {
            updateIcon(config.iconUrl);
        }
    }

    /** Shows what is pending for the button over its icon; nothing by default. */
    public void refreshNotice() {
    }

    /** The button was clicked (logged by each button). */
    public abstract void onIconClick();

    public void updateIcon(int resId) {
        ImageLoader.loadResource(toolbarIconView, resId);
    }

    public void updateIcon(ImageModel image) {
        if (toolbarIconView != null && image != null) {
            ImageLoader.loadImage(toolbarIconView, image);
        }
    }

    public void updateIcon(String url) {
        if (toolbarIconView != null && !TextUtils.isEmpty(url)) {
            ImageLoader.loadImage(toolbarIconView, url);
        }
    }
}
