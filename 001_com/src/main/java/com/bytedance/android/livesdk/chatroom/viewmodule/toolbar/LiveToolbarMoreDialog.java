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

import com.bytedance.android.livesdk.LiveDialogFragment;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.utils.DataCenterAware;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * The portrait toolbar's "more" menu: a bottom sheet with a title and a grid of the buttons it was
 * given (icon and name). Each entry is its button's behaviour's view while shown, so a tap runs that
 * behaviour; then the menu closes. With help shown, a help icon swaps the menu for the toolbar help page.
 * Names asked to be pointed out (a page's highlight) mark their entries as selected.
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

    public LiveToolbarMoreDialog(Context context, List<ToolbarButton> buttons, boolean showHelp) {
        this(context, buttons, null, showHelp, false, LiveMode.VIDEO);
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

    /** The names of the entries to point out the next time the menu shows. */
    public void setPendingEffectPanels(List<String> names) {
        this.pendingNames = names == null ? Collections.<String>emptyList() : new ArrayList<>(names);
        RecyclerView list = findViewById(R.id.button_list);
        if (list != null) {
            for (int i = 0; i < list.getChildCount(); i++) {
                markPending(list, list.getChildAt(i));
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
                    return Unit.INSTANCE;
                }));
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                markPending(list, view);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    private void markPending(RecyclerView list, View child) {
        int position = list.getChildAdapterPosition(child);
        if (position >= 0 && position < this.buttons.size()) {
            child.setSelected(this.pendingNames.contains(this.buttons.get(position).name()));
        }
    }

    /** The help page takes the menu's place; its back key brings the menu again. */
    void showHelp() {
        if (getContext() instanceof FragmentActivity) {
            dismiss();
            LiveDialogFragment.show((FragmentActivity) getContext(), new LiveToolbarHelpDialog(this));
        }
    }
}
