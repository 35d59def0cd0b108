/*
 * Binds a special gift item in the gift panel's v1 style. The base holder binds the shared fields
 * first. This holder then shows the item's description in the price slot, hides the name, count
 * badge and label icon, and gives the price view a 5 dp bottom margin.
 */
package com.bytedance.android.livesdk.gift.redpacket.v1style;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.SpecialGiftItem;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.v1style.BasePanelViewHolderV1;
import com.bytedance.android.livesdk.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RedPacketViewHolderV1 extends BasePanelViewHolderV1<SpecialGiftItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Alias of the base class's nameView, taken in the constructor; bind hides it.
     */
    private View hiddenView;

    /** Without a view model manager: a tap goes to the holder's listener. The name (the same description) is hidden. */
    public RedPacketViewHolderV1(View view) {
        super(view, null);
        this.hiddenView = this.nameView;
    }

    @Override
    public final void bind(GiftItemBase giftModel) {
        if (PatchProxy.proxy(new Object[]{giftModel}, this, changeQuickRedirect, false, 31857).isSupported) {
            return;
        }
        super.bind(giftModel);
        // Any other GiftItemBase type gets only the base binding, so none of the fields below is
        // changed for it.
        if (giftModel instanceof SpecialGiftItem) {
            SpecialGiftItem item = (SpecialGiftItem) giftModel;
            this.priceView.setText(item.getDescription());
            this.hiddenView.setVisibility(View.GONE);
            this.countBadge.setVisibility(View.GONE);
            this.labelIcon.setVisibility(View.GONE);
            // The margin is set only when the params are ConstraintLayout params. Writing the
            // params back with setLayoutParams is what makes the changed margin take effect.
            if (this.priceView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.priceView.getLayoutParams();
                layoutParams.bottomMargin = (int) DensityUtils.dip2Px(this.context, 5.0f);
                this.priceView.setLayoutParams(layoutParams);
            }
        }
    }
}
