/*
 * A footer adapter whose footer is a LoadingStatusView that asks for more items. The footer
 * appears only when there is content. Binding it while it shows no status calls loadMoreListener
 * with false, and tapping its error text calls it with true. showLoading and hideLoading switch
 * the status of the most recently created footer, so calls before any footer exists do nothing.
 */
package com.bytedance.android.live.uikit.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.LayoutParams;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class LoadMoreRecyclerViewAdapter extends RecyclerViewWithFooterAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Nullable; each call site checks for null, so leaving it unset simply means no load requests
     * are sent.
     */
    public LoadMoreListener loadMoreListener;
    /**
     * Set by createFooterViewHolder and replaced each time it runs; showLoading and hideLoading
     * act on this holder.
     */
    private LoadMoreViewHolder loadMoreViewHolder;

    public interface LoadMoreListener {
        void onLoadMore(boolean triggeredByUser);
    }

    public class LoadMoreViewHolder extends ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public LoadMoreViewHolder(View root) {
            super(root);
        }
    }

    @Override
    public final int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15455);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (getContentItemCount() == 0) {
            return 0;
        } else {
            return super.getItemCount();
        }
    }

    public final void showLoading() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15452).isSupported && this.loadMoreViewHolder != null) {
            // The stored holder is built around a LoadingStatusView, hence the cast; showLoading
            // moves it to the loading slot.
            if (!PatchProxy.proxy(new Object[0], this.loadMoreViewHolder, LoadMoreViewHolder.changeQuickRedirect, false, 15446).isSupported) {
                ((LoadingStatusView) this.loadMoreViewHolder.itemView).showLoading();
            }
        }
    }

    public final void hideLoading() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15453).isSupported && this.loadMoreViewHolder != null) {
            // hideCurrentStatus leaves the footer with no visible status, which is the state that
            // makes the next bind request more items.
            if (!PatchProxy.proxy(new Object[0], this.loadMoreViewHolder, LoadMoreViewHolder.changeQuickRedirect, false, 15449).isSupported) {
                ((LoadingStatusView) this.loadMoreViewHolder.itemView).hideCurrentStatus();
            }
        }
    }

    @Override
    public final ViewHolder createFooterViewHolder(ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 15450);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // The view starts with the default builder installed by its constructor; setBuilder below
        // replaces all three of its status views.
        LoadingStatusView loadingStatusView = new LoadingStatusView(parent.getContext());
        // Footer height and its layout params each have their own patch point.
        PatchProxyResult heightResult = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 15457);
        int loadingErrorFooterHeight;
        if (heightResult.isSupported) {
            loadingErrorFooterHeight = ((Integer) heightResult.result).intValue();
        } else {
            loadingErrorFooterHeight = parent.getResources().getDimensionPixelSize(2131427331);
        }
        int progressSize = parent.getResources().getDimensionPixelSize(2131427600);
        // Width -1 is MATCH_PARENT, so the footer spans the list width at the height read from
        // resources.
        PatchProxyResult layoutParamsResult = PatchProxy.proxy(new Object[]{Integer.valueOf(-1), Integer.valueOf(loadingErrorFooterHeight)}, this, changeQuickRedirect, false, 15454);
        LayoutParams layoutParams;
        if (layoutParamsResult.isSupported) {
            layoutParams = (LayoutParams) layoutParamsResult.result;
        } else {
            layoutParams = new LayoutParams(-1, loadingErrorFooterHeight);
        }
        loadingStatusView.setLayoutParams(layoutParams);
        // A fresh Builder rather than createDefault, so this footer has no empty view; showEmpty
        // on it would only hide the current status.
        LoadingStatusView.Builder builder = new LoadingStatusView.Builder(parent.getContext());
        // setProgressSize installs a sized progress view as the loading view, but the
        // setLoadingView call below replaces it, so the inflated layout is what shows while
        // loading.
        builder.setProgressSize(progressSize).setErrorText(2131558406, new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onClick(View v) {
                // Reports a tap on the error text with triggeredByUser set to true.
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15444).isSupported && LoadMoreRecyclerViewAdapter.this.loadMoreListener != null) {
                    LoadMoreRecyclerViewAdapter.this.loadMoreListener.onLoadMore(true);
                }
            }
        });
        builder.setLoadingView(LayoutInflater.from(parent.getContext()).inflate(2131691721, parent, false));
        loadingStatusView.setBuilder(builder);
        this.loadMoreViewHolder = new LoadMoreViewHolder(loadingStatusView);
        return this.loadMoreViewHolder;
    }

    @Override
    public final void bindFooterViewHolder(ViewHolder holder) {
        if (!PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 15451).isSupported) {
            if (holder instanceof LoadMoreViewHolder) {
                LoadMoreViewHolder footer = (LoadMoreViewHolder) holder;
                if (!PatchProxy.proxy(new Object[0], footer, LoadMoreViewHolder.changeQuickRedirect, false, 15447).isSupported) {
                    boolean shouldLoad;
                    // currentStatus -1 means neither loading nor error is showing, and only then
                    // is more data requested, so rebinding while loading or in error does not fire
                    // again. Example: after hideLoading, the footer scrolling back into view calls
                    // onLoadMore(false).
                    if (((LoadingStatusView) footer.itemView).currentStatus == -1) {
                        shouldLoad = true;
                    } else {
                        shouldLoad = false;
                    }
                    if (shouldLoad && LoadMoreRecyclerViewAdapter.this.loadMoreListener != null) {
                        LoadMoreRecyclerViewAdapter.this.loadMoreListener.onLoadMore(false);
                    }
                }
                LayoutParams layoutParams = (LayoutParams) footer.itemView.getLayoutParams();
                // Under a StaggeredGridLayoutManager the footer is set to full span, so it takes a
                // whole row instead of one column; params from other managers are left as they
                // are.
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
                }
                // Setting the params back makes the view request a new layout that picks up the
                // full-span change.
                footer.itemView.setLayoutParams(layoutParams);
            }
        }
    }
}
