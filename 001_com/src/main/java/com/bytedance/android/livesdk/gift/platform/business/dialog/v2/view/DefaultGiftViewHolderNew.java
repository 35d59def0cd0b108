package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.view.View;

import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.BaseGiftItem;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent;

/**
 * A gift cell of the panel: a tap selects the gift (event 6) and shows its send button; the send
 * button sends the selected gift (event 8).
 */
public class DefaultGiftViewHolderNew extends DefaultGiftViewHolder {
    private final GiftViewModelManager viewModelManager;
    GiftItemBase<?> item;

    public DefaultGiftViewHolderNew(View itemView, GiftViewModelManager viewModelManager) {
        super(itemView);
        this.viewModelManager = viewModelManager;
        itemView.setOnClickListener(v -> {
            if (item != null) {
                viewModelManager.sendEvent(new ViewModelEvent(6, item));
            }
        });
        sendButton.setOnClickListener(v -> viewModelManager.sendEvent(new ViewModelEvent(8, null)));
    }

    public void bind(GiftItemBase<?> item) {
        this.item = item;
        refresh();
    }

    /** Draws the bound gift as its item now stands (selected or not). */
    public void refresh() {
        if (item == null) {
            return;
        }
        nameView.setText(item.getName());
        if (item instanceof BaseGiftItem) {
            bindDiamondCount(((BaseGiftItem<?>) item).getPrice());
        }
        itemView.setSelected(item.selected);
        sendButton.setVisibility(item.selected ? View.VISIBLE : View.GONE);
    }
}
