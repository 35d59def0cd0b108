package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.utils.functional.Callback;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.bytedance.android.livesdk.gift.platform.business.GiftBusinessModel;
import com.bytedance.android.livesdk.gift.platform.business.GiftManager;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.SpecialGiftItem;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.v1style.DefaultPropViewHolderV1;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent;
import com.bytedance.android.livesdk.gift.redpacket.v1style.RedPacketViewHolderV1;
import com.bytedance.android.livesdk.gift.settings.GiftSettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts of one page of the panel, one DefaultGiftViewHolderNew each (a gift whose type has a
 * manager of its own, the red packet's, in that manager's cell); in the landscape list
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

    /** The view types from here on are a gift type whose manager gives the cell (the red packet's). */
    static final int TYPE_GIFT_MANAGER = 100;

    @Override
    public int getItemViewType(int position) {
        GiftItemBase<?> item = items.get(position);
        if (propCellsV1 && item.data instanceof Prop) {
            return 1;
        }
        if (propCellsV1 && item instanceof SpecialGiftItem) {
            return 2;
        }
        GiftBusinessModel business = GiftSettings.getBusinessModel();
        if (item.data instanceof Gift && business != null && business.giftManager(((Gift) item.data).type) != null) {
            return TYPE_GIFT_MANAGER + ((Gift) item.data).type;
        }
        return 0;
    }

    @Override
    public BaseLiveGiftViewHolder<GiftItemBase<?>> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            DefaultPropViewHolderV1 holder = new DefaultPropViewHolderV1(
                    LayoutInflater.from(context).inflate(R.layout.gift_prop_item_v1, parent, false));
            // a tap picks the prop while some is left
            Callback<GiftItemBase<?>> select = new Callback<GiftItemBase<?>>() {
                @Override
                public void invoke(GiftItemBase<?> picked) {
                    viewModelManager.sendEvent(new ViewModelEvent(6, picked));
                }
            };
            holder.setListener(item -> new PropSelectionConsumer(holder, select).invoke(((Prop) item.data).count > 0));
            return holder;
        }
        if (viewType == 2) {
            RedPacketViewHolderV1 holder = new RedPacketViewHolderV1(
                    LayoutInflater.from(context).inflate(R.layout.gift_item_v1, parent, false));
            holder.setListener(this::onManagedGiftClick);
            return holder;
        }
        GiftBusinessModel business = GiftSettings.getBusinessModel();
        GiftManager<?> giftManager = viewType >= TYPE_GIFT_MANAGER && business != null
                ? business.giftManager(viewType - TYPE_GIFT_MANAGER) : null;
        BaseLiveGiftViewHolder<GiftItemBase<?>> holder = giftManager != null
                ? giftManager.createViewHolder(LayoutInflater.from(context)) : null;
        if (holder != null) {
            holder.setListener(this::onManagedGiftClick);
            return holder;
        }
        return new DefaultGiftViewHolderNew(LayoutInflater.from(context).inflate(R.layout.ttlive_gift_item_new, parent, false),
                viewModelManager);
    }

    /** A tap that the gift's manager does not take (the red packet's makes way for its page) selects the gift. */
    void onManagedGiftClick(GiftItemBase<?> item) {
        GiftBusinessModel business = GiftSettings.getBusinessModel();
        GiftManager<?> giftManager = business != null && item.data instanceof Gift
                ? business.giftManager(((Gift) item.data).type) : null;
        if (giftManager == null || !giftManager.handleRedPacketClick(item)) {
            viewModelManager.sendEvent(new ViewModelEvent(6, item));
        }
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
