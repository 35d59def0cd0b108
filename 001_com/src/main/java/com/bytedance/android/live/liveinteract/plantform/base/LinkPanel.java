package com.bytedance.android.live.liveinteract.plantform.base;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkDialog;
import com.bytedance.ies.sdk.widgets.LiveWidget;

import javax.annotation.Nullable;

/**
 * Opens and closes link modes and manages their widgets. getWidget and getLinkDialog may return
 * null.
 */
public interface LinkPanel {
    void openLink(int linkMode);

    void closeLink(int linkMode);

    boolean isLinking(int linkMode);

    @Nullable
    LiveWidget getWidget(int linkWidgetKey);

    void removeWidget(int linkWidgetKey);

    int getLinkMode();

    @Nullable
    LinkDialog getLinkDialog();

    void dismissDialog();

    /** Moves the link to the mode of the given state (the mode's link opens). */
    default void changeState(int state) {
        openLink(state);
    }
}
