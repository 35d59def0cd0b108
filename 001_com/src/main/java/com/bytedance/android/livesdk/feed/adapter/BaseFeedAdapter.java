package com.bytedance.android.livesdk.feed.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.paging.adapter.InvalidItemViewHolder;
import com.bytedance.android.live.core.paging.adapter.PagingAdapter;
import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.live.core.viewholder.ViewHolderFactory;
import com.bytedance.android.livesdk.feed.FeedRepositoryCore;
import com.bytedance.android.livesdk.feed.viewmodel.BaseFeedDataViewModel;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

/**
 * The rows of a paged feed list: each item's row is made by the factory of its type (the item's
 * feed type), with the extras the screen hands its factories; an item of a type without a factory
 * gets an empty row. A row is told when it comes into view and leaves it.
 */
public abstract class BaseFeedAdapter extends PagingAdapter<FeedItem> {
    public static ChangeQuickRedirect patchRedirect;

    private static final DiffUtil.ItemCallback<FeedItem> SAME_ITEM = new DiffUtil.ItemCallback<FeedItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull FeedItem oldItem, @NonNull FeedItem newItem) {
            return oldItem.type == newItem.type && oldItem.item != null && newItem.item != null
                    && TextUtils.equals(oldItem.item.getMixId(), newItem.item.getMixId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull FeedItem oldItem, @NonNull FeedItem newItem) {
            return oldItem == newItem;
        }
    };

    protected final Map<Integer, ViewHolderFactory> factories;
    protected final FeedRepositoryCore feedRepositoryCore;
    /** The list's view model, whose next page a row may ask for. */
    public BaseFeedDataViewModel viewModel;
    public boolean hasLoaded;
    private Object[] holderArgs = new Object[0];

    public BaseFeedAdapter(Map<Integer, ViewHolderFactory> factories, FeedRepositoryCore feedRepositoryCore) {
        super(SAME_ITEM);
        this.factories = factories;
        this.feedRepositoryCore = feedRepositoryCore;
    }

    /** What the screen hands each row factory (its data source and the rows' subjects). */
    public void setHolderArgs(Object... args) {
        this.holderArgs = args;
    }

    @Override
    public int getItemViewType(int position, FeedItem item) {
        return item == null ? 0 : item.type;
    }

    /** The layout of a row type; 0 where the factory picks it. */
    public int getItemLayoutId(int viewType) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ViewHolderFactory factory = factories.get(viewType);
        BaseViewHolder holder = factory == null ? null : factory.create(parent, holderArgs);
        return holder != null ? holder : new InvalidItemViewHolder(parent);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).attach();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).detach();
        }
    }
}
