package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LiveToolbarMoreDialog;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarItem;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarMenu;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarReporter;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command.RedDotVisibilityCommand;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * The portrait room's "more" button: a click opens the more menu ({@link LiveToolbarMoreDialog}) with
 * the buttons that the registered {@link ToolbarMenu} gives for the room; the button's red dot shows
 * while one of them has something unseen. Subclasses observe keys of the room's data center through
 * {@link #onKvChanged}.
 */
public class PortraitToolbarMoreBehavior implements ToolbarListener.ToolbarViewListener, Observer<KVData> {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected Context context;
    protected DataCenter dataCenter;
    protected View anchorView;
    protected LiveToolbarMoreDialog moreDialog;
    protected final List<ToolbarButton> moreButtons = new ArrayList<>();

    public PortraitToolbarMoreBehavior() {
    }

    public PortraitToolbarMoreBehavior(Context context, DataCenter dataCenter) {
        this.context = context;
        this.dataCenter = dataCenter;
    }

    public List<ToolbarButton> getButtons() {
        return this.moreButtons;
    }

    public LiveToolbarMoreDialog getMoreDialog() {
        return this.moreDialog;
    }

    @Override
    public void bindView(View view, DataCenter dataCenter) {
        this.anchorView = view;
        this.dataCenter = dataCenter;
        if (this.context == null) {
            this.context = view.getContext();
        }
        this.moreButtons.clear();
        ToolbarMenu menu = AppDependenciesImpl.getInstance().getToolbarMenu();
        if (menu != null) {
            this.moreButtons.addAll(menu.getMoreToolbarButtons(dataCenter));
        }
        updateRedDot();
    }

    @Override
    public void unbindView(View view, DataCenter dataCenter) {
        if (this.moreDialog != null && this.moreDialog.isShowing()) {
            this.moreDialog.dismiss();
        }
        this.moreDialog = null;
        this.anchorView = null;
    }

    @Override
    public void onToolbarEvent(ToolbarCommand command) {
        if (command instanceof RedDotVisibilityCommand) {
            updateRedDot();
        }
    }

    @Override
    public void onClick(View view) {
        // With no buttons the menu would be empty: nothing opens.
        if (this.moreButtons.isEmpty() || this.context == null) {
            return;
        }
        if (this.moreDialog == null) {
            this.moreDialog = new LiveToolbarMoreDialog(this.context, this.moreButtons, null, true, true,
                    this.dataCenter == null ? LiveMode.VIDEO : this.dataCenter.get("data_live_mode", LiveMode.VIDEO));
            this.moreDialog.setDataCenter(this.dataCenter);
            // Entries seen in the menu no longer need the dot.
            this.moreDialog.setOnDismissListener(dialog -> updateRedDot());
        }
        if (!this.moreDialog.isShowing()) {
            this.moreDialog.show();
        }
    }

    @Override
    public void onChanged(KVData kvData) {
        onKvChanged(kvData);
    }

    /** A value of an observed key of the room's data center changed. */
    public void onKvChanged(KVData kvData) {
    }

    /** The dot shows while a button of the menu has one; the anchor reads its own buttons' state. */
    public void updateRedDot() {
        View badge = this.anchorView == null ? null : this.anchorView.findViewById(R.id.toolbar_badge);
        if (badge == null || this.dataCenter == null) {
            return;
        }
        boolean isAnchor = this.dataCenter.get("data_is_anchor", Boolean.FALSE);
        for (ToolbarButton button : this.moreButtons) {
            if (ToolbarReporter.getInstance().hasRedDot(ToolbarItem.fromButton(button), this.dataCenter, isAnchor)) {
                badge.setVisibility(View.VISIBLE);
                return;
            }
        }
        badge.setVisibility(View.GONE);
    }
}
