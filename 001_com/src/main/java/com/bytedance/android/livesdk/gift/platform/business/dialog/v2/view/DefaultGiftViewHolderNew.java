package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.BaseGiftItem;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItem;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * A gift cell of the panel with its combo: a combo gift that went out shows the combo button over
 * the cell (the count and the seconds left); each tap on it sends the gift again and counts on, and
 * when its countdown runs out the cell gets its send button back and the combo ends (event 12).
 * Touches press the cell and its buttons in, a release over them acts.
 */
public class DefaultGiftViewHolderNew extends DefaultGiftViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    /** What a touch lands on. */
    static final int TOUCH_CELL = 1;
    static final int TOUCH_BUTTON = 2;
    /** What a release over a button does. */
    static final int ACTION_SEND = 0;
    static final int ACTION_COMBO = 3;

    final GiftViewModelManager viewModel;
    final ComboCounter comboCounter = new ComboCounter();
    final LiveGiftGroupComboViewNew comboView;

    public DefaultGiftViewHolderNew(View itemView, GiftViewModelManager viewModelManager) {
        super(itemView, viewModelManager);
        this.viewModel = viewModelManager;
        comboView = itemView.findViewById(R.id.ttlive_gift_combo);
        itemView.setOnTouchListener(new GiftViewTouchListener(this));
        sendButton.setOnTouchListener(new GiftHolderFirstTouchListener(this));
        comboView.setOnTouchListener(new GiftHolderSecondTouchListener(this));
        comboView.setOnClickListener(v -> onComboClick());
    }

    @Override
    public void refresh() {
        if (item != null && !item.selected && comboView.isShowing()) {
            // another gift was picked: this one's combo ends at once
            comboView.hideCombo(null, true);
        }
        if (!comboView.isShowing()) {
            comboCounter.reset();
        }
        super.refresh();
    }

    @Override
    boolean shouldShowSendButton() {
        return super.shouldShowSendButton() && !comboView.isShowing();
    }

    /** A press shrinks the view; a release over it acts on what was pressed. */
    void handleTouch(View view, MotionEvent event, int target, int action) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setScaleX(0.9f);
                view.setScaleY(0.9f);
                break;
            case MotionEvent.ACTION_UP:
                view.setScaleX(1f);
                view.setScaleY(1f);
                if (event.getX() < 0 || event.getY() < 0 || event.getX() > view.getWidth() || event.getY() > view.getHeight()) {
                    break;
                }
                if (target == TOUCH_CELL) {
                    onGiftClick(view);
                } else if (action == ACTION_COMBO) {
                    onComboClick();
                } else {
                    send(DiscardValueConsumer.INSTANCE);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                view.setScaleX(1f);
                view.setScaleY(1f);
                break;
            default:
                break;
        }
    }

    /** A tap on the combo button sends the gift once more. */
    void onComboClick() {
        if (comboView.isShowing()) {
            send(DiscardValueConsumer.INSTANCE);
        }
    }

    @Override
    public void send(com.bytedance.android.live.core.utils.functional.Consumer<Boolean> callback) {
        if (comboView.isShowing()) {
            // the combo goes on: no loading over the combo button
            eventBus.post(new com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent(8,
                    (com.bytedance.android.live.core.utils.functional.Consumer<Boolean>) new BooleanCallbackConsumer(this, callback)::accept));
            return;
        }
        super.send(callback);
    }

    @Override
    void onSendSuccess() {
        if (!(item instanceof BaseGiftItem) || !((BaseGiftItem<?>) item).isComboGift()) {
            super.onSendSuccess();
            return;
        }
        comboCounter.increment();
        itemView.post(new ComboCountUpdateTask(this));
        loadingView.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);
        comboView.giftId = item.getId();
        comboView.combo = comboCounter.getComboCount();
        comboView.durationMillis = ((GiftItem) item).data.comboDuration * 1000L;
        comboView.post(new GiftComboRunnable(comboView, new GiftHolderRefreshRunnable(this)));
    }

    /** How many times in a row the cell's gift went out. */
    static final class ComboCounter {
        private int count;

        int getComboCount() {
            return count;
        }

        void increment() {
            count++;
        }

        void reset() {
            count = 0;
        }
    }
}
