package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.broadcast.api.model.InteractItem;
import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.utils.DataCenterAware;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The portrait toolbar's "more" menu: a bottom sheet with a title and a grid of the buttons it was
 * given (icon and name). Each entry is its button's behaviour's view while shown, so a tap runs that
 * behaviour; then the menu closes. With help shown, a help icon swaps the menu for the toolbar help page.
 * Names asked to be pointed out (a page's highlight) mark their entries as selected.
 * The anchor's interaction menu also lists the room's games (its game icons, each with the game it
 * starts): a tap starts the game through its ToolbarGameItemBehavior, and its red dot is seen.
 * Every tap on an entry is told on clickSubject.
 */
public class LiveToolbarMoreDialog extends Dialog implements DataCenterAware {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final List<ToolbarButton> buttons;
    private final String title;
    private final boolean showHelp;
    private final boolean showTitle;
    private final LiveMode liveMode;
    private DataCenter dataCenter;
    private List<String> pendingNames = Collections.emptyList();
    private List<ToolbarItem.GameIcon> interactItems = Collections.emptyList();
    private Map<ToolbarItem.GameIcon, InteractItem> interactItemMap = Collections.emptyMap();
    private final PublishSubject<Unit> clickSubject = PublishSubject.create();

    public LiveToolbarMoreDialog(Context context, List<ToolbarButton> buttons, boolean showHelp) {
        this(context, buttons, null, showHelp, false, LiveMode.VIDEO);
    }

    public LiveToolbarMoreDialog(Context context, List<ToolbarButton> buttons, List<ToolbarItem.GameIcon> interactItems,
                                 String title, boolean showHelp, boolean showTitle, LiveMode liveMode) {
        this(context, buttons, title, showHelp, showTitle, liveMode);
        this.interactItems = interactItems;
    }

    public LiveToolbarMoreDialog(Context context, List<ToolbarButton> buttons, String title, boolean showHelp,
                                 boolean showTitle, LiveMode liveMode) {
        super(context, R.style.ttlive_common_bottom_sheet);
        this.buttons = buttons;
        this.title = title;
        this.showHelp = showHelp;
        this.showTitle = showTitle;
        this.liveMode = liveMode;
    }

    @Override
    public void setDataCenter(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
    }

    public List<ToolbarButton> getButtons() {
        return this.buttons;
    }

    public LiveMode getLiveMode() {
        return this.liveMode;
    }

    public boolean containsButton(ToolbarButton button) {
        return this.buttons.contains(button);
    }

    /** Each tap on an entry of the menu. */
    public Observable<Unit> getClickSubject() {
        return this.clickSubject;
    }

    public List<ToolbarItem.GameIcon> getInteractItems() {
        return this.interactItems;
    }

    /** The game entries the menu lists the next time it shows. */
    public void setInteractItems(List<ToolbarItem.GameIcon> interactItems) {
        this.interactItems = interactItems == null ? Collections.<ToolbarItem.GameIcon>emptyList() : interactItems;
        RecyclerView games = findViewById(R.id.game_list);
        if (games != null && games.getAdapter() != null) {
            ((MultiTypeAdapter) games.getAdapter()).setItems(this.interactItems);
            games.getAdapter().notifyDataSetChanged();
            games.setVisibility(this.interactItems.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /** The game each game entry starts. */
    public void setInteractItemMap(Map<ToolbarItem.GameIcon, InteractItem> interactItemMap) {
        this.interactItemMap = interactItemMap == null ? Collections.<ToolbarItem.GameIcon, InteractItem>emptyMap() : interactItemMap;
    }

    public Map<ToolbarItem.GameIcon, InteractItem> getInteractItemMap() {
        return this.interactItemMap;
    }

    /** Shows the menu as a game prompt's guide leads here: its game entries are pointed out. */
    public void showWithGuide() {
        List<String> names = new ArrayList<>();
        for (ToolbarItem.GameIcon item : this.interactItems) {
            names.add(item.name);
        }
        this.pendingNames = names;
        show();
    }

    public List<String> getPendingNames() {
        return getPendingEffectPanels();
    }

    public void setPendingNames(List<String> names) {
        setPendingEffectPanels(names);
    }

    /** The names of the entries to point out the next time the menu shows. */
    public void setPendingEffectPanels(List<String> names) {
        this.pendingNames = names == null ? Collections.<String>emptyList() : new ArrayList<>(names);
        for (int id : new int[]{R.id.button_list, R.id.game_list}) {
            RecyclerView list = findViewById(id);
            if (list != null) {
                for (int i = 0; i < list.getChildCount(); i++) {
                    markPending(list, list.getChildAt(i));
                }
            }
        }
    }

    public List<String> getPendingEffectPanels() {
        return this.pendingNames;
    }

    /** Shows the bitmap as the background of the view (the menu's backdrop). */
    public void setBackgroundBitmap(View view, Bitmap bitmap) {
        if (view != null && bitmap != null) {
            view.setBackground(new BitmapDrawable(getContext().getResources(), bitmap));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.ttlive_toolbar_more_dialog, null));
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
        TextView titleView = findViewById(R.id.more_dialog_title);
        titleView.setText(this.title != null ? this.title : getContext().getString(R.string.ttlive_toolbar_more_title));
        titleView.setVisibility(this.showTitle || this.title == null ? View.VISIBLE : View.GONE);
        View help = findViewById(R.id.more_dialog_help);
        help.setVisibility(this.showHelp ? View.VISIBLE : View.GONE);
        help.setOnClickListener(v -> showHelp());

        RecyclerView list = findViewById(R.id.button_list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        list.setAdapter(new LandscapeTopMoreAdapter(getContext(), this.buttons,
                this.dataCenter != null ? this.dataCenter : new DataCenter(), button -> {
                    dismiss();
                    clickSubject.onNext(Unit.INSTANCE);
                    return Unit.INSTANCE;
                }));
        RecyclerView games = findViewById(R.id.game_list);
        games.setLayoutManager(new GridLayoutManager(getContext(), 4));
        MultiTypeAdapter gameAdapter = new MultiTypeAdapter(this.interactItems);
        gameAdapter.register(ToolbarItem.GameIcon.class, new InteractGameIconBinder(this::startGame, new GameIconShowCallback()));
        games.setAdapter(gameAdapter);
        games.setVisibility(this.interactItems.isEmpty() ? View.GONE : View.VISIBLE);
        for (RecyclerView shown : new RecyclerView[]{list, games}) {
            shown.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    markPending(shown, view);
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                }
            });
        }
    }

    /** A game entry (its view's tag) was tapped: its game starts, its red dot is seen, and the menu closes. */
    private void startGame(View v) {
        ToolbarItem.GameIcon item = (ToolbarItem.GameIcon) v.getTag();
        InteractItem game = interactItemMap.get(item);
        if (game != null) {
            ToolbarGameItemBehavior behavior = new ToolbarGameItemBehavior(getContext(), game);
            behavior.bindView(v, dataCenter != null ? dataCenter : new DataCenter());
            behavior.onClick(v);
        }
        if (item.getShowRedDot()) {
            LocalRedDotSettings.markShown(item.getRedDotKey());
        }
        dismiss();
        clickSubject.onNext(Unit.INSTANCE);
    }

    /** The game entries as they show: an entry asked to be pointed out is marked as selected. */
    private class GameIconShowCallback implements InteractGameIconCallback {
        @Override
        public void onIconShown(ToolbarItem.GameIcon gameIcon, View itemView) {
            itemView.setSelected(pendingNames.contains(gameIcon.name));
        }

        @Override
        public void onNameShown(ToolbarItem.GameIcon gameIcon, View icon, TextView nameView) {
        }

        @Override
        public void onRedDotShown(ToolbarItem.GameIcon gameIcon, View icon, TextView nameView, View redDotView) {
        }

        @Override
        public void bindToolbarItem(View customView, ToolbarItem toolbarItem) {
        }

        @Override
        public void onIconAttached(ToolbarItem.GameIcon gameIcon, View itemView) {
        }
    }

    private void markPending(RecyclerView list, View child) {
        int position = list.getChildAdapterPosition(child);
        if (list.getId() == R.id.game_list) {
            if (position >= 0 && position < this.interactItems.size()) {
                child.setSelected(this.pendingNames.contains(this.interactItems.get(position).name));
            }
        } else if (position >= 0 && position < this.buttons.size()) {
            child.setSelected(this.pendingNames.contains(this.buttons.get(position).name()));
        }
    }

    /** The help page takes the menu's place; its back key brings the menu again. */
    void showHelp() {
        FragmentActivity activity = ActivityUtils.getFragmentActivity(getContext());
        if (activity != null) {
            dismiss();
            LiveDialogFragment.show(activity, new LiveToolbarHelpDialog(this));
        }
    }
}
