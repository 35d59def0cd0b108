package com.bytedance.android.live.effect.sticker.ui;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.android.live.effect.api.EffectConstants;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.model.StickerModel;
import com.bytedance.android.live.effect.sticker.download.EffectDownloader;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The sticker composer panel's pages, one a category (a LiveStickerComposerListAdapter each, titled
 * with the category's name, a dot while it holds new stickers not yet seen). A sticker picked on a
 * page goes on the picture as the sticker panel's one and the other pages let theirs go; a pick
 * let go takes it off. The page and sticker go on to the panel's listener.
 */
public class LiveStickerComposerPageAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final List<EffectCategoryResponse> categories = new ArrayList<>();
    private final SparseArray<LiveStickerComposerListAdapter> pageAdapters = new SparseArray<>();
    /** The categories whose page was shown, by id. */
    final Set<String> seenCategories = new HashSet<>();
    private final EffectDownloader stickerHelper;
    LiveStickerComposerDialog.OnStickerChangedListener stickerListener;

    public LiveStickerComposerPageAdapter(EffectDownloader stickerHelper) {
        this.stickerHelper = stickerHelper;
    }

    public void setCategories(List<EffectCategoryResponse> list) {
        categories.clear();
        pageAdapters.clear();
        if (list != null) {
            categories.addAll(list);
        }
        notifyDataSetChanged();
    }

    public EffectCategoryResponse getCategory(int position) {
        return position >= 0 && position < categories.size() ? categories.get(position) : null;
    }

    /** The page's stickers (made when the page was first shown, or asked for). */
    public LiveStickerComposerListAdapter getPageAdapter(int position) {
        LiveStickerComposerListAdapter adapter = pageAdapters.get(position);
        if (adapter == null && getCategory(position) != null) {
            adapter = new LiveStickerComposerListAdapter(stickerHelper);
            adapter.itemClickListener = new PageItemListener(this, position);
            adapter.itemListener = this::notifyDataSetChanged;
            adapter.setCategory(categories.get(position));
            pageAdapters.put(position, adapter);
        }
        return adapter;
    }

    void onStickerClick(int position, StickerModel sticker) {
        if (sticker != null) {
            for (int i = 0; i < pageAdapters.size(); i++) {
                if (pageAdapters.keyAt(i) != position) {
                    pageAdapters.valueAt(i).clearSelection();
                }
            }
            LiveEffectManager.getEffectStore().setEffect(EffectConstants.STICKER_PANEL_TITLE, sticker);
        } else {
            LiveEffectManager.getEffectStore().clearEffects(EffectConstants.STICKER_PANEL_TITLE);
        }
        if (stickerListener != null) {
            stickerListener.onStickerChanged(position, sticker);
        }
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        EffectCategoryResponse category = categories.get(position);
        LiveStickerComposerListAdapter adapter = getPageAdapter(position);
        boolean dot = !seenCategories.contains(category.getId()) && adapter.hasNewSticker();
        return dot ? category.getName() + " \u2022" : category.getName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView list = new RecyclerView(container.getContext());
        list.setLayoutManager(new GridLayoutManager(container.getContext(), 5));
        list.setAdapter(getPageAdapter(position));
        container.addView(list);
        return list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
