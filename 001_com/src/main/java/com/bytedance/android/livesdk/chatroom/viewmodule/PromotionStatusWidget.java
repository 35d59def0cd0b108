package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.lifecycle.Observer;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.commerce.GoodsProduct;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The room's promotion: the product that the anchor promotes now (data center "data_room_promotion", a
 * {@link GoodsProduct}) shows as a card with its title and a confirm button. A click on the card or on the
 * button opens the product's page through the host; the button stays off until the next promotion or a
 * click on it, so one click opens one page.
 */
public class PromotionStatusWidget extends LiveRecyclableWidget implements Observer<KVData> {
    public static ChangeQuickRedirect patchRedirect;

    View card;
    private TextView title;
    View confirm;
    private GoodsProduct promotion;

    @Override
    public int getLayoutId() {
        return R.layout.promotion_status_widget;
    }

    @Override
    public void onLoad(Object... args) {
        card = contentView.findViewById(R.id.promotion_card);
        title = (TextView) contentView.findViewById(R.id.promotion_title);
        confirm = contentView.findViewById(R.id.promotion_confirm);
        dataCenter.observe("data_room_promotion", this);
    }

    @Override
    public void onChanged(KVData data) {
        promotion = data == null || !(data.getData() instanceof GoodsProduct) ? null : (GoodsProduct) data.getData();
        if (promotion == null) {
            card.setVisibility(View.GONE);
            return;
        }
        long promotionId = parseId(promotion.getPromotionId());
        title.setText(promotion.getTitle());
        card.setOnClickListener(new PromotionClickListener(this, promotionId));
        confirm.setOnClickListener(new PromotionConfirmClickListener(this, promotionId));
        setConfirmEnabled(true);
        card.setVisibility(View.VISIBLE);
    }

    void setConfirmEnabled(boolean enabled) {
        confirm.setEnabled(enabled);
    }

    /** Opens the page of the promotion clicked, if it is still the one shown. */
    void handlePromotionClick(View view, long promotionId) {
        if (promotion == null || parseId(promotion.getPromotionId()) != promotionId
                || !confirm.isEnabled() || TextUtils.isEmpty(promotion.getDetailUrl())) {
            return;
        }
        setConfirmEnabled(false);
        IHostAction host = ServiceManager.getService(IHostAction.class);
        if (host != null) {
            host.handleSchema(view.getContext(), promotion.getDetailUrl(), null);
        }
    }

    private static long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onUnload() {
        dataCenter.removeObserver(this);
    }
}
