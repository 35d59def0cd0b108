package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager;

import java.util.ArrayList;
import java.util.List;

/** The gifts of one page of the panel, one DefaultGiftViewHolderNew each. */
public class LiveGiftDialogAdapter extends RecyclerView.Adapter<DefaultGiftViewHolderNew> {
    /** How many of a page's first gifts the "tab_show" log names. */
    public static ChangeQuickRedirect patchRedirect;
    public int maxTrackedGifts = 8;

    private final Context context;
    private final GiftViewModelManager viewModelManager;
    final List<GiftItemBase<?>> items = new ArrayList<>();

    public LiveGiftDialogAdapter(Context context, GiftViewModelManager viewModelManager) {
        this.context = context;
        this.viewModelManager = viewModelManager;
    }

    public void setItems(List<? extends GiftItemBase<?>> list, boolean notify) {
        items.addAll(list);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        items.clear();
    }

    /** Rebinds every row, so no row keeps a selection the state no longer has. */
    public void reset() {
        notifyDataSetChanged();
    }

    public GiftItemBase<?> findItemById(long id) {
        for (GiftItemBase<?> item : items) {
            if (item != null && item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    public int indexOfItem(GiftItemBase<?> item) {
        return items.indexOf(item);
    }

    @Override
    public DefaultGiftViewHolderNew onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultGiftViewHolderNew(LayoutInflater.from(context).inflate(R.layout.ttlive_gift_item_new, parent, false),
                viewModelManager);
    }

    @Override
    public void onBindViewHolder(DefaultGiftViewHolderNew holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
