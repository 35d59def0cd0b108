package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;
import com.bytedance.ies.sdk.widgets.DataCenter;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One toolbar (ToolbarManager keeps one per kind). It holds the toolbar's entries, the behaviour
 * (click listener) of each button and the views that the toolbar widgets register for them: a
 * behaviour is bound to its button's view with the toolbar's data center as soon as both are known,
 * and unbound when the view goes. Commands, badges and texts for a button reach its behaviour and
 * view.
 */
public class ToolbarBehaviorManager implements ToolbarListener {
    /** The views of the toolbar's entries, keyed by entry (ToolbarItem). */
    public final Map<ToolbarItem, View> toolbarViews = new HashMap<>();
    private final Map<ToolbarButton, ToolbarViewListener> behaviors = new HashMap<>();
    private final List<ToolbarItem> entries = new ArrayList<>();
    private final boolean roomToolbar;
    private DataCenter dataCenter;
    private final PublishSubject<ToolbarButtonRecord> buttonRecords = PublishSubject.create();
    private final PublishSubject<ToolbarOrderedItem> orderedItems = PublishSubject.create();

    public ToolbarBehaviorManager(boolean roomToolbar) {
        this.roomToolbar = roomToolbar;
    }

    public Map<ToolbarItem, View> getViewMap() {
        return toolbarViews;
    }

    public DataCenter getDataCenter() {
        return dataCenter;
    }

    public void setDataCenter(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
    }

    /** The toolbar's entries, in order. */
    public List<ToolbarItem> getEntries() {
        return new ArrayList<>(entries);
    }

    /** Each entry added with its behaviour, for the widgets that show this toolbar. */
    public Observable<ToolbarButtonRecord> buttonRecords() {
        return buttonRecords;
    }

    /** Each entry added to the toolbar, for the widgets that show this toolbar. */
    public Observable<ToolbarOrderedItem> orderedItems() {
        return orderedItems;
    }

    public ToolbarViewListener getBehavior(ToolbarButton button) {
        return behaviors.get(button);
    }

    public void setBehavior(ToolbarButton button, ToolbarViewListener listener) {
        setButtonClickListener(button, listener);
    }

    /** A widget shows the view of an entry: it shows while the entry is in the toolbar. */
    public void registerButtonView(ToolbarItem key, View view) {
        toolbarViews.put(key, view);
        view.setVisibility(entries.contains(key) ? View.VISIBLE : View.GONE);
        if (key instanceof ToolbarItem.Button) {
            bind(behaviors.get(((ToolbarItem.Button) key).button), view);
        }
    }

    public void unregisterButtonView(ToolbarButton button, View view) {
        ToolbarItem key = ToolbarItem.fromButton(button);
        if (toolbarViews.get(key) == view) {
            toolbarViews.remove(key);
        }
        unbind(behaviors.get(button), view);
    }

    private void bind(ToolbarViewListener listener, View view) {
        if (listener == null || view == null) {
            return;
        }
        view.setOnClickListener(listener);
        listener.bindView(view, dataCenter);
    }

    private void unbind(ToolbarViewListener listener, View view) {
        if (listener == null || view == null) {
            return;
        }
        view.setOnClickListener(null);
        listener.unbindView(view, dataCenter);
    }

    private View viewOf(ToolbarButton button) {
        return toolbarViews.get(ToolbarItem.fromButton(button));
    }

    @Override
    public void addButton(ToolbarItem toolbarItem) {
        addButtonAt(toolbarItem, entries.size());
    }

    @Override
    public void addButtonAt(ToolbarItem toolbarItem, int i) {
        if (!entries.contains(toolbarItem)) {
            entries.add(Math.max(0, Math.min(i, entries.size())), toolbarItem);
            orderedItems.onNext(new ToolbarOrderedItem(toolbarItem, !roomToolbar));
        }
        View view = toolbarViews.get(toolbarItem);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addButtonWithListener(ToolbarItem toolbarItem, ToolbarViewListener toolbarViewListener) {
        // the entry shows first, then its behaviour is bound: the visibility it gives its view stands
        addButton(toolbarItem);
        if (toolbarItem instanceof ToolbarItem.Button) {
            setButtonClickListener(((ToolbarItem.Button) toolbarItem).button, toolbarViewListener);
        }
        buttonRecords.onNext(new ToolbarButtonRecord(toolbarItem, toolbarViewListener, true));
    }

    @Override
    public boolean isButtonVisible(ToolbarButton toolbarButton) {
        View view = viewOf(toolbarButton);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onToolbarEvent(Object obj) {
        if (obj instanceof ToolbarCommand) {
            for (ToolbarViewListener listener : new ArrayList<>(behaviors.values())) {
                listener.onToolbarEvent((ToolbarCommand) obj);
            }
        }
    }

    @Override
    public void removeButton(ToolbarButton toolbarButton) {
        removeButtonEntry(ToolbarItem.fromButton(toolbarButton));
    }

    @Override
    public void removeButtonEntry(ToolbarItem toolbarItem) {
        entries.remove(toolbarItem);
        View view = toolbarViews.get(toolbarItem);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeButtonListener(ToolbarButton toolbarButton, ToolbarViewListener toolbarViewListener) {
        if (behaviors.get(toolbarButton) == toolbarViewListener) {
            behaviors.remove(toolbarButton);
            unbind(toolbarViewListener, viewOf(toolbarButton));
        }
    }

    @Override
    public void setButtonClickListener(ToolbarButton toolbarButton, ToolbarViewListener toolbarViewListener) {
        ToolbarViewListener old = behaviors.put(toolbarButton, toolbarViewListener);
        View view = viewOf(toolbarButton);
        if (old != toolbarViewListener) {
            unbind(old, view);
            bind(toolbarViewListener, view);
        }
    }

    @Override
    public void updateButtonAction(ToolbarButton toolbarButton, ToolbarCommand toolbarCommand) {
        ToolbarViewListener listener = behaviors.get(toolbarButton);
        if (listener != null) {
            listener.onToolbarEvent(toolbarCommand);
        }
    }

    @Override
    public void disableButton(ToolbarButton toolbarButton, String hint) {
        View view = viewOf(toolbarButton);
        if (view != null) {
            view.setAlpha(0.5f);
            view.setOnClickListener(v -> com.bytedance.android.live.core.utils.ToastUtils.showToast(hint));
        }
    }

    @Override
    public void enableButton(ToolbarButton toolbarButton) {
        View view = viewOf(toolbarButton);
        if (view != null) {
            view.setAlpha(1f);
            view.setOnClickListener(behaviors.get(toolbarButton));
        }
    }

    /** Shows (View.VISIBLE) or hides the button's badge. */
    @Override
    public void updateButtonBadge(ToolbarButton toolbarButton, int i) {
        View view = viewOf(toolbarButton);
        View badge = view == null ? null : view.findViewById(R.id.toolbar_badge);
        if (badge != null) {
            badge.setVisibility(i);
        }
    }

    @Override
    public void updateButtonText(ToolbarButton toolbarButton, String str) {
        View view = viewOf(toolbarButton);
        View text = view == null ? null : view.findViewById(R.id.toolbar_text);
        if (text instanceof TextView) {
            ((TextView) text).setText(str);
        }
    }

    /** Unbinds every behaviour from its view; with clear, forgets behaviours, entries and views. */
    public void release(boolean clear) {
        for (Map.Entry<ToolbarButton, ToolbarViewListener> entry : behaviors.entrySet()) {
            unbind(entry.getValue(), viewOf(entry.getKey()));
        }
        if (clear) {
            behaviors.clear();
            entries.clear();
            toolbarViews.clear();
        }
    }
}
