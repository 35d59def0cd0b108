/*
 * Shows the live room's text comments in a bottom-anchored RecyclerView that does not take
 * touches. onInit builds the list, its row spacing and a scroll listener that turns on a top
 * fading edge. onLoad then creates the CommentMessagePresenter, points the adapter at the
 * presenter's message list and binds the presenter to this view. onLoad uses the adapter and list
 * made in onInit, so onInit must run first. The presenter's changes arrive through onItemInserted
 * and onItemsRemoved, which notify the adapter and, depending on the scroll mode, keep the newest
 * message in view.
 */
package com.bytedance.android.livesdk.newfeed.textmessage;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.analytics.RoomJsonProvider;
import com.bytedance.android.livesdk.chatroom.ui.NoTouchRecyclerView;
import com.bytedance.android.livesdk.chatroom.ui.SmoothLinearLayoutManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.ViewModule;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class CommentMessageWidget extends LiveRecyclableWidget implements CommentMessagePresenter.IView {

    /**
     * NORMAL follows every new message to the bottom; FOCUS follows new messages only once
     * autoScrolled has already been set.
     */
    public enum ScrollMode {
        NORMAL, FOCUS;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = CommentMessageWidget.class.getSimpleName();
    private NoTouchRecyclerView recyclerView;
    private CommentMessageListAdapter adapter;
    private SmoothLinearLayoutManager layoutManager;
    public CommentMessagePresenter presenter;
    /**
     * Starts as NORMAL; onItemInserted reads it to decide whether to scroll to a newly inserted
     * message.
     */
    private ScrollMode scrollMode = ScrollMode.NORMAL;

    /**
     * Set by the first insert that scrolls. After that, onItemInserted keeps scrolling even in
     * FOCUS mode, and nothing in this class sets it back to false.
     */
    private boolean autoScrolled;

    /**
     * Sends one "ttlive_msg" log event with the given reason, such as "onLoad" or "onUnload", and
     * whether the content view is visible at that moment.
     */
    private void logWidgetStatus(String type) {
        // When the Robust patch proxy reports the call as handled, the method returns without
        // running its own body. The same guard opens the other methods here.
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 35787).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("event_name", "TEXT_MESSAGE_WIDGET_STATUS");
        map.put("reason", type);
        // Any visibility other than VISIBLE, including INVISIBLE, is reported as "gone".
        map.put("view_status", contentView.getVisibility() == View.VISIBLE ? "visible" : "gone");
        RoomJsonProvider
                .getInstance().log("ttlive_msg", map);
    }

    @Override
    public final void onItemsRemoved(int size) {
        if (PatchProxy.proxy(new Object[]{70}, this, changeQuickRedirect, false, 35790).isSupported) {
            return;
        }
        adapter.notifyItemRangeRemoved(0, 70);
    }

    @Override
    public final void onItemInserted(int position, boolean isTop) {
        if (PatchProxy.proxy(new Object[]{position, (byte) 1}, this, changeQuickRedirect, false, 35792).isSupported) {
            return;
        }
        adapter.notifyItemInserted(position);
        // In NORMAL mode every insert scrolls. In FOCUS mode an insert scrolls only if an earlier
        // insert already did.
        if (ScrollMode.NORMAL == scrollMode || autoScrolled) {
            autoScrolled = true;
            // The last adapter position holds the newest message, because the layout stacks from
            // the end.
            recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 35789).isSupported) {
            return;
        }
        // Errors are passed to ViewModule together with this widget.
        ViewModule.handleError(this, throwable);
    }

    @Override
    public final String getWidgetTag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35791);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return ViewModule.getTag(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_widget_new_feed_text_message;
    }

    @Override
    public void onClear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35783).isSupported) {
            return;
        }
        super.onClear();
        // A null adapter detaches the message list from the RecyclerView when the widget is
        // cleared.
        recyclerView.setAdapter(null);
    }

    @Override
    public void onInit(Object... objArr) {
        if (PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 35784).isSupported) {
            return;
        }
        recyclerView = contentView.findViewById(R.id.recycle_view);
        adapter = new CommentMessageListAdapter();
        layoutManager = new SmoothLinearLayoutManager(context, LinearLayout.VERTICAL, false);
        // Stacking from the end keeps a short list against the bottom of the view, where new
        // messages appear.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        // These are pixel conversions that depend on screen density. At density 3.0, 4dp becomes
        // 12px of spacing and 20dp becomes a 60px fading edge.
        final int topOffset = (int) UIUtils.dip2Px(context, 4.0f);
        final int fadingEdgeLength = (int) UIUtils.dip2Px(context, 20.0f);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the top offset is set, so every row, including the first, gets a 4dp gap
                // above it.
                outRect.top = topOffset;
            }
        });
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(0);
        itemAnimator.setMoveDuration(0);
        itemAnimator.setRemoveDuration(0);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 35778).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 35779).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                //if it can still scroll up, show the top fading edge
                if (recyclerView.canScrollVertically(-1) && recyclerView.getVerticalFadingEdgeLength() <= 0) {
                    recyclerView.setFadingEdgeLength(fadingEdgeLength);
                }

            }
        });
    }

    @Override
    public void onLoad(Object... objArr) {
        if (PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 35785).isSupported) {
            return;
        }
        presenter = new CommentMessagePresenter();
        adapter.inflater = LayoutInflater.from(context);
        // The adapter is given the presenter's list reference, so it reads the same messages the
        // presenter holds.
        adapter.messages = presenter.messages;
        adapter.notifyDataSetChanged();
        // Hides the top fade until the scroll listener from onInit finds content above the visible
        // rows.
        recyclerView.setFadingEdgeLength(0);
        recyclerView.smoothScrollToPosition(adapter.getItemCount());
        // The presenter is bound after the adapter is wired, so any callbacks it makes to this
        // view find the adapter ready.
        presenter.onBind(this);
        logWidgetStatus("onLoad");
    }

    @Override
    public void onUnload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35786).isSupported) {
            return;
        }
        logWidgetStatus("onUnload");
        // The presenter is created only in onLoad, so it is null when unload happens without an
        // earlier load.
        if (presenter != null) {
            presenter.onUnbind();
        }
    }
}
