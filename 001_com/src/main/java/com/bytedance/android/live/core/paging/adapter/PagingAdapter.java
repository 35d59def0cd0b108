package com.bytedance.android.live.core.paging.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.paging.PagedResult;
import com.bytedance.android.live.core.paging.viewmodel.PagingViewModel;
import com.bytedance.android.live.core.state.TaskResult;
import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Adapter of a paged list with one row after the items: while more pages follow (or one is
 * loading) a footer row, when loading the next page failed an error row that loads it again on a
 * click, and at the end of a list that has items an end row. Subclasses give the item rows.
 */
public abstract class PagingAdapter<T> extends PagedListAdapter<T, RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect redirect;
    public static final int TYPE_FOOTER = -1091576150;
    public static final int TYPE_ERROR = -1091576149;
    public static final int TYPE_END = -1091576148;
    private static final int LAYOUT_ERROR = 2131693171;
    private static final int LAYOUT_END = 2131692885;

    /** The view model whose list the error row loads again. */
    public PagingViewModel errorCallback;
    private TaskResult loadMoreState;
    private boolean hasMore = true;

    public PagingAdapter(DiffUtil.ItemCallback<T> itemCallback) {
        super(itemCallback);
    }

    /** Follows the view model's list while owner is alive: its pages, load state and selected row. */
    public void setViewModel(LifecycleOwner owner, PagingViewModel viewModel) {
        this.errorCallback = viewModel;
        PagedResult result = viewModel.pagedResult;
        result.getPagedList().observe(owner, new SubmitListObserver(this));
        result.getLoadMoreState().observe(owner, new StateObserver(this));
        result.getSelectedPosition().observe(owner, new ItemChangedObserver(this));
        result.getLoading().observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean more) {
                int before = extraRowType();
                hasMore = more == null || more;
                onExtraRowChanged(before);
            }
        });
    }

    public abstract int getItemViewType(int position, T item);

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /** Binds a data row; reading the item also asks the list to load the pages near it. */
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = getItem(position);
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bind(item, position);
        }
    }

    public int getFooterLayoutId() {
        return R.layout.ttlive_paging_footer;
    }

    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return new EndViewHolder(inflate(parent, getFooterLayoutId()));
    }

    public RecyclerView.ViewHolder onCreateEndViewHolder(ViewGroup parent, int viewType) {
        return new EndViewHolder(inflate(parent, LAYOUT_END));
    }

    public RecyclerView.ViewHolder createErrorViewHolder(ViewGroup parent, int layoutId) {
        return new ErrorViewHolder(inflate(parent, layoutId), errorCallback);
    }

    /** The number of items loaded, without the row after them. */
    public int getDataCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getDataCount() + (extraRowType() != 0 ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        if (position >= getDataCount()) {
            return extraRowType();
        }
        return getItemViewType(position, getItem(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FOOTER:
                return onCreateFooterViewHolder(parent, viewType);
            case TYPE_END:
                return onCreateEndViewHolder(parent, viewType);
            case TYPE_ERROR:
                return createErrorViewHolder(parent, LAYOUT_ERROR);
            default:
                return createItemViewHolder(parent, viewType);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < getDataCount()) {
            bindItemViewHolder(holder, position);
        }
    }

    /** Takes the state of the load of the following pages and shows the row that fits it. */
    public void onStateChanged(TaskResult state) {
        int before = extraRowType();
        this.loadMoreState = state;
        onExtraRowChanged(before);
    }

    private int extraRowType() {
        if (loadMoreState != null && loadMoreState.isFailed()) {
            return TYPE_ERROR;
        }
        if (hasMore || (loadMoreState != null && loadMoreState.isRunning())) {
            return TYPE_FOOTER;
        }
        return getDataCount() > 0 ? TYPE_END : 0;
    }

    private void onExtraRowChanged(int before) {
        int after = extraRowType();
        int position = getDataCount();
        if (before == after) {
            return;
        }
        if (before == 0) {
            notifyItemInserted(position);
        } else if (after == 0) {
            notifyItemRemoved(position);
        } else {
            notifyItemChanged(position);
        }
    }

    private static View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /** The row after the last item when the list has ended. */
    public static class EndViewHolder extends RecyclerView.ViewHolder {
        public EndViewHolder(View view) {
            super(view);
        }
    }

    /** The row shown when the next page failed; a click loads it again. */
    public static class ErrorViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public PagingViewModel viewModel;

        public ErrorViewHolder(View view, PagingViewModel viewModel) {
            super(view);
            this.viewModel = viewModel;
            view.setOnClickListener(new ErrorRetryClickListener(this));
        }
    }
}
