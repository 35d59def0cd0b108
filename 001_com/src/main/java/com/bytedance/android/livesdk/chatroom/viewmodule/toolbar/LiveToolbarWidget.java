package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.helper.ToolbarItemHelper;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.helper.ToolbarTextHider;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import io.reactivex.disposables.CompositeDisposable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Locale;

/**
 * The room's toolbar: a row with one button per entry of the room toolbar (ToolbarManager), in the
 * toolbar's order. Each button's view is registered with the toolbar, which binds the button's
 * behaviour to it, so a click runs that behaviour. Entries added later (with or without a
 * behaviour) show up as they come, sliding in (ToolbarItemHelper) with their title, which goes a few
 * seconds after the slide (ToolbarTextHider).
 */
public class LiveToolbarWidget extends LiveRecyclableWidget {
    public static ChangeQuickRedirect patchRedirect;
    /** The layout of a button folded into the more menu (icon and title side by side). */
    public static final int FOLDED_LAYOUT_ID = R.layout.ttlive_toolbar_button_folded;
    /** How long an entry that came in while the toolbar shows keeps its title. */
    static final long ARRIVED_TITLE_MILLIS = 5000;

    /** Each shown entry's button (GameGuidePromptTask shows its bubble over one). */
    final Map<ToolbarItem, View> buttonViews = new LinkedHashMap<>();
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private ToolbarBehaviorManager toolbar;
    private LinearLayout buttonLayout;

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_toolbar_widget;
    }

    @Override
    public void onInit(Object... args) {
        buttonLayout = contentView.findViewById(R.id.toolbar_button_container);
    }

    @Override
    public void onLoad(Object... args) {
        toolbar = shownToolbar();
        toolbar.setDataCenter(dataCenter);
        for (ToolbarItem item : toolbar.getEntries()) {
            showItem(item);
        }
        subscriptions.add(toolbar.buttonRecords().subscribe(new ToolbarWidgetConsumer(this)));
        subscriptions.add(toolbar.orderedItems().subscribe(new ToolbarUpdateConsumer(this)));
    }

    @Override
    public void onUnload() {
        subscriptions.clear();
        for (Map.Entry<ToolbarItem, View> entry : buttonViews.entrySet()) {
            if (entry.getKey() instanceof ToolbarItem.Button) {
                toolbar.unregisterButtonView(((ToolbarItem.Button) entry.getKey()).button, entry.getValue());
            }
        }
        buttonViews.clear();
        buttonLayout.removeAllViews();
    }

    /** The toolbar that this row shows: the room's. */
    protected ToolbarBehaviorManager shownToolbar() {
        return (ToolbarBehaviorManager) ToolbarManager.getRoomToolbar();
    }

    /** An entry came with its behaviour: its button is made, and hides where the record says (else its behaviour shows it). */
    void handleButtonRecord(ToolbarListener.ToolbarButtonRecord record) {
        View view = showItem(record.item);
        if (view != null && !record.visible) {
            view.setVisibility(View.GONE);
        }
    }

    /** An entry was added to the toolbar: its button takes the entry's place in the row, sliding in. */
    void onToolbarOrderedItem(ToolbarListener.ToolbarOrderedItem orderedItem) {
        boolean arriving = !buttonViews.containsKey(orderedItem.item);
        View view = showItem(orderedItem.item);
        if (arriving && view != null) {
            TextView title = view.findViewById(R.id.toolbar_text);
            new ToolbarItemHelper(buttonLayout).slideIn(view, () -> {
                if (title != null) {
                    new ToolbarTextHider(title).hideAfter(ARRIVED_TITLE_MILLIS);
                }
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    /** The view of a button entry, made and registered with the toolbar at the entry's place. */
    private View showItem(ToolbarItem item) {
        if (!(item instanceof ToolbarItem.Button) || buttonLayout == null) {
            return null;
        }
        View view = buttonViews.get(item);
        if (view != null) {
            return view;
        }
        ToolbarButton button = ((ToolbarItem.Button) item).button;
        view = LayoutInflater.from(context).inflate(button.getLayoutId(), buttonLayout, false);
        ImageView icon = view.findViewById(R.id.toolbar_icon);
        if (icon != null) {
            icon.setImageResource(button.defaultIcon);
        }
        TextView title = view.findViewById(R.id.toolbar_text);
        if (title != null && title.getText().length() == 0) {
            title.setText(button.name().toLowerCase(Locale.ROOT).replace('_', ' '));
        }
        int index = 0;
        for (ToolbarItem entry : toolbar.getEntries()) {
            if (entry.equals(item)) {
                break;
            }
            if (buttonViews.containsKey(entry)) {
                index++;
            }
        }
        buttonLayout.addView(view, index);
        buttonViews.put(item, view);
        toolbar.registerButtonView(item, view);
        return view;
    }
}
