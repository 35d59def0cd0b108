/*
 * Holds one gift cell. The constructor finds the icon and name views and puts a click listener on
 * the whole item. bind stores the GiftItemBase and fills both views, and onGiftClick hands the
 * stored item to the holder's listener. Clicks have no effect until bind has stored an item.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.core.utils.ImageBinder;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.settings.GiftSettings;
import com.bytedance.android.livesdk.gift.platform.business.config.GiftSettingKeys;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SimpleGiftViewHolder extends BaseLiveGiftViewHolder<GiftItemBase<?>> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The last item passed to bind. It stays null until then and is what onGiftClick reports.
     */
    protected GiftItemBase gift;
    private HSImageView iconView;
    private TextView nameView;

    public SimpleGiftViewHolder(View view) {
        super(view);
        // findViewById returns null when the layout lacks the id, which is why bind null-checks
        // both views.
        this.iconView = (HSImageView) view.findViewById(R.id.gift_icon);
        this.nameView = (TextView) view.findViewById(R.id.gift_name);
        view.setOnClickListener(new GiftHolderClickListener(this));
    }

    public final void onGiftClick(View view) {
        // The click is ignored when no item is bound, the bound item is already selected, or no
        // listener is set.
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 30264).isSupported && this.gift != null && !this.gift.selected && this.listener != null) {
            this.listener.onGiftClick(this.gift);
        }
    }

    @Override
    public void bind(GiftItemBase giftItemBase) {
        // A null item is ignored and the previous item stays bound.
        if (!PatchProxy.proxy(new Object[]{giftItemBase}, this, patchRedirect, false, 30263).isSupported && giftItemBase != null) {
            this.gift = giftItemBase;
            if (this.iconView != null) {
                GenericDraweeHierarchy genericDraweeHierarchy = this.iconView.getHierarchy();
                // The same resource serves as both placeholder and failure image. It comes from a
                // setting and defaults to the built-in default gift icon.
                int intValue = GiftSettings.getSettings().get(GiftSettingKeys.KEY_GIFT_DEFAULT_ICON, Integer.valueOf(R.drawable.ttlive_default_gift_icon)).intValue();
                genericDraweeHierarchy.setPlaceholderImage(intValue);
                genericDraweeHierarchy.setFailureImage(intValue);
                ImageBinder.bind(this.iconView, giftItemBase.getIcon(), new SimpleGiftViewHolder$1(this, giftItemBase));
            }
            if (this.nameView != null) {
                this.nameView.setText(giftItemBase.getName());
            }
        }
    }
}
