/*
 * Defines the operations one toolbar offers. Buttons are added by ToolbarItem, either appended,
 * placed at an index or given a click listener, and removed by item or button. Listener, action,
 * badge and text can be changed per ToolbarButton, and visibility can be queried.
 * ToolbarViewListener is the per-button click handler with bind and unbind hooks against a
 * DataCenter, and ToolbarButtonResources adds an icon and title delivered as Maybe.
 * ToolbarButtonRecord and ToolbarOrderedItem are immutable holders passed between toolbar parts.
 * CompositeToolbarListener implements this interface by forwarding each call to two instances.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bytedance.ies.sdk.widgets.DataCenter;

import io.reactivex.Maybe;

public interface ToolbarListener {
    void addButton(ToolbarItem toolbarItem);

    void addButtonAt(ToolbarItem toolbarItem, int i);

    void addButtonWithListener(ToolbarItem toolbarItem, ToolbarViewListener toolbarViewListener);

    /**
     * CompositeToolbarListener treats a button as visible when either of its two toolbars returns
     * true here.
     */
    boolean isButtonVisible(ToolbarButton toolbarButton);

    void onToolbarEvent(Object obj);

    void removeButton(ToolbarButton toolbarButton);

    void removeButtonEntry(ToolbarItem toolbarItem);

    void removeButtonListener(ToolbarButton toolbarButton, ToolbarViewListener toolbarViewListener);

    void setButtonClickListener(ToolbarButton toolbarButton, ToolbarViewListener toolbarViewListener);

    void updateButtonAction(ToolbarButton toolbarButton, ToolbarCommand toolbarCommand);

    void updateButtonBadge(ToolbarButton toolbarButton, int i);

    void updateButtonText(ToolbarButton toolbarButton, String str);

    /** Greys the button out; a click shows {@code hint} instead of running its behaviour. */
    default void disableButton(ToolbarButton toolbarButton, String hint) {
    }

    /** Gives a disabled button its behaviour back. */
    default void enableButton(ToolbarButton toolbarButton) {
    }

    /**
     * Extends View.OnClickListener, so one object handles clicks and is also told when its button
     * view is bound to or unbound from a DataCenter. GiftPollViewModule implements it and reads
     * room data during bindView.
     */
    public interface ToolbarViewListener extends View.OnClickListener {
        void bindView(View view, DataCenter dataCenter);

        void onToolbarEvent(ToolbarCommand toolbarCommand);

        void unbindView(View view, DataCenter dataCenter);
    }

    /**
     * Maybe lets the icon and title arrive asynchronously, or not at all.
     * BackgroundDrawableConsumer and TextViewConsumer accept a Drawable and a String respectively
     * and can subscribe to them.
     */
    public interface ToolbarButtonResources extends ToolbarViewListener {
        Maybe<Drawable> getIcon();

        Maybe<String> getTitle();
    }

    /**
     * Immutable snapshot of a button: its item, its listener and a visible flag.
     * ToolbarWidgetConsumer delivers these to LiveToolbarWidget.handleButtonRecord.
     */
    public final class ToolbarButtonRecord {
        final ToolbarItem item;
        final ToolbarViewListener listener;
        final boolean visible;

        ToolbarButtonRecord(ToolbarItem toolbarItem, ToolbarViewListener toolbarViewListener, boolean visible) {
            this.item = toolbarItem;
            this.listener = toolbarViewListener;
            this.visible = visible;
        }
    }

    /**
     * Pairs a ToolbarItem with a singleToolbar flag. Both fields are final, so a new instance is
     * needed to change either.
     */
    final class ToolbarOrderedItem {
        final ToolbarItem item;
        final boolean singleToolbar;

        ToolbarOrderedItem(ToolbarItem toolbarItem, boolean singleToolbar) {
            this.item = toolbarItem;
            this.singleToolbar = singleToolbar;
        }
    }
}
