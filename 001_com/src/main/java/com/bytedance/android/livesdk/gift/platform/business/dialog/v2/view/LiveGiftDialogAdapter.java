package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.v1style.DefaultPropViewHolderV1;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts of one page of the panel, one DefaultGiftViewHolderNew each; in the landscape list
 * (propCellsV1) an owned prop gets the v1 prop cell, whose tap selects it.
 */
public class LiveGiftDialogAdapter extends RecyclerView.Adapter<BaseLiveGiftViewHolder<GiftItemBase<?>>> {
    public static ChangeQuickRedirect patchRedirect;
    /** How many of a page's first gifts the "tab_show" log names. */
    public int maxTrackedGifts = 8;

    private final Context context;
    private final GiftViewModelManager viewModelManager;
    final List<GiftItemBase<?>> items = new ArrayList<>();
    boolean propCellsV1;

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
    public int getItemViewType(int position) {
        return propCellsV1 && items.get(position).data instanceof Prop ? 1 : 0;
    }

    @Override
    public BaseLiveGiftViewHolder<GiftItemBase<?>> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            DefaultPropViewHolderV1 holder = new DefaultPropViewHolderV1(
                    LayoutInflater.from(context).inflate(R.layout.g07_gift_prop_item_v1, parent, false));
            holder.setListener(item -> viewModelManager.sendEvent(new ViewModelEvent(6, item)));
            return holder;
        }
        return new DefaultGiftViewHolderNew(LayoutInflater.from(context).inflate(R.layout.ttlive_gift_item_new, parent, false),
                viewModelManager);
    }

    @Override
    public void onBindViewHolder(BaseLiveGiftViewHolder<GiftItemBase<?>> holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
