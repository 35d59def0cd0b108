package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.core.utils.functional.Consumer;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.BaseGiftItem;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.PropGiftItem;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * A gift cell of the panel: its name, its price in diamonds, and once selected its send button. A
 * tap selects the gift (event 6); the send button (a prop's use button) sends it (event 8, whose
 * answer comes back to the cell): while the request runs the cell shows its loading view, and
 * afterwards GiftHolderRefreshRunnable puts the button back and ends the gift's combo (event 12).
 */
public class DefaultGiftViewHolder extends BaseLiveGiftViewHolder<GiftItemBase<?>> {
    public static ChangeQuickRedirect patchRedirect;
    final TextView nameView;
    final TextView priceView;
    final View sendButton;
    final View loadingView;
    /** The panel's view models, which the cell's events go to. */
    final GiftViewModelManager eventBus;
    GiftItemBase<?> item;

    public DefaultGiftViewHolder(View itemView, GiftViewModelManager eventBus) {
        super(itemView);
        this.eventBus = eventBus;
        nameView = itemView.findViewById(R.id.ttlive_gift_name);
        priceView = itemView.findViewById(R.id.ttlive_gift_price);
        sendButton = itemView.findViewById(R.id.ttlive_gift_send);
        loadingView = itemView.findViewById(R.id.ttlive_gift_loading);
        itemView.setOnClickListener(new GiftHolderViewClickListener(this));
    }

    public void bindDiamondCount(int diamondCount) {
        priceView.setText(String.valueOf(diamondCount));
    }

    @Override
    public void bind(GiftItemBase<?> item) {
        this.item = item;
        // a prop is used from the panel, a gift sent
        sendButton.setOnClickListener(item instanceof PropGiftItem ? new GiftHolderPropClickListener(this)
                : new GiftHolderSendClickListener(this));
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
        loadingView.setVisibility(View.GONE);
        updateSendButton(shouldShowSendButton());
    }

    /** A tap on an unselected gift selects it. */
    public void onGiftClick(View view) {
        if (item != null && !item.selected) {
            eventBus.post(new ViewModelEvent(6, item));
            if (listener != null) {
                listener.onGiftClick(item);
            }
        }
    }

    boolean shouldShowSendButton() {
        return item != null && item.selected;
    }

    void updateSendButton(boolean show) {
        sendButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Sends the selected gift; the callback hears whether it went out (false: refused or failed). */
    public void send(Consumer<Boolean> callback) {
        if (!shouldShowSendButton()) {
            callback.accept(Boolean.FALSE);
            return;
        }
        sendButton.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        BooleanCallbackConsumer result = new BooleanCallbackConsumer(this, callback);
        eventBus.post(new ViewModelEvent(8, (Consumer<Boolean>) sent -> {
            result.accept(sent);
            if (!sent) {
                itemView.post(new GiftHolderRefreshRunnable(this));
            }
        }));
    }

    /** The gift went out: the cell is put back for the next send. */
    void onSendSuccess() {
        itemView.post(new GiftHolderRefreshRunnable(this));
    }
}
