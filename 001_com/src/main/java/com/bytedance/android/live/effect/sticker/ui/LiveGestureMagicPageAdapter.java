package com.bytedance.android.live.effect.sticker.ui;

import com.bytedance.android.livesdk.R;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.effect.model.StickerModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The gesture magic panel's pages, one row a category: its name over a horizontal list of its
 * effects (a LiveGestureMagicAdapter each, kept per page). A page's choice reaches the panel's
 * listener together with the page's category and position.
 */
public class LiveGestureMagicPageAdapter extends RecyclerView.Adapter<LiveGestureMagicPageAdapter.PageViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** An effect of a page chosen (true) or let go (false). */
    public interface OnItemSelectedListener {
        void onItemSelected(Boolean isSelected, StickerModel sticker);
    }

    private final List<EffectCategoryResponse> categories = new ArrayList<>();
    private final SparseArray<LiveGestureMagicAdapter> pageAdapters = new SparseArray<>();
    private OnItemSelectedListener pageListener;
    /** The effect the first page chooses when it comes (the guest's effect), if the panel was given one. */
    StickerModel initialEffect;
    boolean selectDefault;
    /** The category and page of the effect chosen last, -1 while none is. */
    EffectCategoryResponse selectedCategory;
    int selectedPosition = -1;

    public void setCategories(List<EffectCategoryResponse> list) {
        categories.clear();
        if (list != null) {
            categories.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setPageListener(OnItemSelectedListener listener) {
        this.pageListener = listener;
    }

    /** The first page chooses {@code effect}, or, with none, the panel's default, once its effects come. */
    public void selectDefaultEffect(StickerModel effect) {
        this.initialEffect = effect;
        this.selectDefault = true;
    }

    /** The page's list of effects (null before the page was shown). */
    public LiveGestureMagicAdapter getPageAdapter(int position) {
        return pageAdapters.get(position);
    }

    /** A page's effect chosen or let go: kept as the panel's choice and handed to the panel's listener. */
    void onEffectSelected(StickerModel sticker, boolean isSelected, EffectCategoryResponse category, int position) {
        if (isSelected) {
            selectedCategory = category;
            selectedPosition = position;
        } else if (position == selectedPosition) {
            selectedCategory = null;
            selectedPosition = -1;
        }
        if (pageListener != null) {
            pageListener.onItemSelected(isSelected, sticker);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ttlive_item_gesture_magic_page, parent, false);
        RecyclerView list = view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
        list.addItemDecoration(new LiveGestureListItemDecoration());
        return new PageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {
        EffectCategoryResponse category = categories.get(position);
        holder.title.setText(category.getName());
        LiveGestureMagicAdapter adapter = pageAdapters.get(position);
        if (adapter == null) {
            adapter = new LiveGestureMagicAdapter();
            adapter.pageListener = new MagicPageCallback(this, category, position);
            if (position == 0 && selectDefault) {
                adapter.initialEffect = initialEffect;
                adapter.selectDefaultEffect();
            }
            pageAdapters.put(position, adapter);
        } else {
            // the panel was listed anew: the page's choices now go with its new category
            adapter.pageListener = new MagicPageRetryCallback(this, category, position);
        }
        adapter.bindCategory(category);
        if (holder.list.getAdapter() != adapter) {
            holder.list.setAdapter(adapter);
        }
    }

    static final class PageViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final RecyclerView list;

        PageViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            list = itemView.findViewById(R.id.recycler_view);
        }
    }
}
