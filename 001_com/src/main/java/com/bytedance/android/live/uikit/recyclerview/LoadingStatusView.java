/*
 * A FrameLayout that shows at most one of three status views: loading, empty or error. A Builder
 * collects the three views, and setBuilder stacks the non-null ones as hidden children.
 * showLoading, showEmpty and showError then make one of them visible through setStatus, and
 * hideCurrentStatus hides it again. currentStatus holds the visible slot's index, or -1 for none,
 * and the load-more adapter reads it to decide whether to request data. Without a builder the view
 * falls back to Builder.createDefault, which uses text views for all three states.
 */
package com.bytedance.android.live.uikit.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.StringRes;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class LoadingStatusView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Index into views of the visible status, or -1 when nothing is visible; package-private so
     * the adapter in this package can read it.
     */
    int currentStatus;
    private final String tag;
    /**
     * Holds three slots after setBuilder, and any slot may be null when the builder left that view
     * unset.
     */
    List<View> views;

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        Context context;
        View loadingView;
        View emptyView;
        View errorView;

        @NonNull
        public static Builder createDefault(@NonNull Context context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15463);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            // Empty and loading views are text views from string resources; the error view gets a
            // null click listener, so tapping it runs nothing.
            return new Builder(context).setEmptyText(2131564954).setLoadingText(2131564956).setErrorText(2131564955, null);
        }

        @NonNull
        public final Builder setLoadingView(@Nullable View loadingView) {
            this.loadingView = loadingView;
            return this;
        }

        @NonNull
        public final Builder setEmptyView(@Nullable View emptyView) {
            this.emptyView = emptyView;
            return this;
        }

        @NonNull
        public final Builder setErrorView(@Nullable View errorView) {
            this.errorView = errorView;
            return this;
        }

        @NonNull
        private Builder setLoadingText(@StringRes int redId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(2131564956)}, this, changeQuickRedirect, false, 15459);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            return setLoadingView(createTextView(2131564956));
        }

        @NonNull
        private Builder setEmptyText(@StringRes int redId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(2131564954)}, this, changeQuickRedirect, false, 15464);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            // Inflating with a null root drops the layout's own layout_ attributes; addView in
            // setBuilder then gives the view FrameLayout's default params.
            TextView emptyView = (TextView) LayoutInflater.from(this.context).inflate(2131691732, null);
            emptyView.setText(2131564954);
            return setEmptyView(emptyView);
        }

        @NonNull
        private CircularProgressView createProgressView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15461);
            if (result.isSupported) {
                return (CircularProgressView) result.result;
            }
            return (CircularProgressView) LayoutInflater.from(this.context).inflate(2131691731, null);
        }

        @NonNull
        private View createTextView(@StringRes int redId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(redId)}, this, changeQuickRedirect, false, 15462);
            if (result.isSupported) {
                return (View) result.result;
            }
            // Loading and error text views share this layout, inflated with no parent so each call
            // returns a new, unattached view.
            TextView tv = (TextView) LayoutInflater.from(this.context).inflate(2131691722, null);
            tv.setText(redId);
            return tv;
        }

        public Builder(@NonNull Context context) {
            // Fails at once on a null context, since every view the builder creates is inflated
            // from it.
            if (context != null) {
                this.context = context;
                return;
            }
            throw new IllegalArgumentException("LoadingStatusView.Builder:Context can not be null");
        }

        @NonNull
        public final Builder setErrorText(@StringRes int redId, OnClickListener clickListener) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(redId), clickListener}, this, changeQuickRedirect, false, 15458);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            // The listener goes on the error view itself, so the whole text view is the tap
            // target.
            View errorView = createTextView(redId);
            errorView.setOnClickListener(clickListener);
            return setErrorView(errorView);
        }

        @NonNull
        public final Builder setProgressSize(@Px int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(size)}, this, changeQuickRedirect, false, 15460);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            CircularProgressView csv = createProgressView();
            // Starts as WRAP_CONTENT (-2) params, then both sides are overwritten with size in
            // pixels and the view is centred. Example: size 48 gives a 48 by 48 progress view in
            // the middle of the frame.
            LayoutParams layoutParams = new LayoutParams(-2, -2);
            layoutParams.height = size;
            layoutParams.width = size;
            layoutParams.gravity = Gravity.CENTER;
            csv.setLayoutParams(layoutParams);
            return setLoadingView(csv);
        }
    }

    public LoadingStatusView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.tag = LoadingStatusView.class.getSimpleName();
        // Capacity 3 matches the three status slots.
        this.views = new ArrayList(3);
        this.currentStatus = -1;
        // Installing the default builder here means a newly built view shows no status but already
        // holds its three default children.
        setBuilder(null);
    }

    private void setStatus(int index) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 15468).isSupported) {
            // Asking for the status already shown does nothing. Otherwise the old view is hidden
            // and the status cleared first, so a null requested slot leaves nothing visible and
            // currentStatus at -1. Example: with no empty view, showEmpty while loading hides the
            // loading view and leaves -1.
            if (this.currentStatus != index) {
                if (this.currentStatus >= 0) {
                    // INVISIBLE rather than GONE keeps each child in layout, so the frame keeps
                    // the size of its largest status view while switching.
                    this.views.get(this.currentStatus).setVisibility(View.INVISIBLE);
                    this.currentStatus = -1;
                }
                View v = this.views.get(index);
                if (v != null) {
                    this.views.get(index).setVisibility(View.VISIBLE);
                    this.currentStatus = index;
                }
            }
        }
    }

    public final void hideCurrentStatus() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15469).isSupported) {
            // Does nothing when no status is shown.
            if (this.currentStatus != -1) {
                this.views.get(this.currentStatus).setVisibility(View.INVISIBLE);
                this.currentStatus = -1;
            }
        }
    }

    public void setBuilder(@Nullable Builder builder) {
        if (!PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 15467).isSupported) {
            if (builder == null) {
                builder = Builder.createDefault(getContext());
            }
            // Index 0: loading, 1: empty, 2: error.
            this.views.clear();
            // Reset before the old views are removed, so currentStatus never points at a view that
            // is no longer a child.
            this.currentStatus = -1;
            this.views.add(builder.loadingView);
            this.views.add(builder.emptyView);
            this.views.add(builder.errorView);
            removeAllViews();
            for (int i = 0; i < this.views.size(); i++) {
                View view = this.views.get(i);
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                    // A view can have only one parent, so a view taken from another container is
                    // detached first; addView would otherwise throw IllegalStateException.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    addView(view);
                }
            }
        }
    }

    public final void showLoading() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15465).isSupported) {
            setStatus(0);
        }
    }

    public final void showError() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15466).isSupported) {
            setStatus(2);
        }
    }

    public final void showEmpty() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15470).isSupported) {
            setStatus(1);
        }
    }
}
