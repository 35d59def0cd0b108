/*
 * View holder for regular gifts. It runs the base bind and then, for GiftItem instances only,
 * hides an extra badge view that the constructor looks up once; other item types leave that view
 * as it was.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.v1style;

import android.view.View;

import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItem;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.BaseGiftItem;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DefaultGiftViewHolderV1 extends BasePanelViewHolderV1<BaseGiftItem> {
  public static ChangeQuickRedirect changeRedirect;
  /**
   * Looked up with the same view id that DefaultPropViewHolderV1 uses for its count text.
   */
  private final View badgeView;

  public DefaultGiftViewHolderV1(View view, GiftViewModelManager giftViewModelManager) {
    super(view, giftViewModelManager);
    this.badgeView = view.findViewById(2131176288);
  }

  @Override // com.bytedance.android.livesdk.gift.platform.business.dialog.v2.v1style.BasePanelViewHolderV1, com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.BaseLiveGiftViewHolder
  public final void bind(GiftItemBase giftItemBase) {
    if (PatchProxy.proxy(new Object[]{giftItemBase}, this, changeRedirect, false, 29890).isSupported) {
      return;
    }
    // The base bind fills the shared views first, so this class only adjusts the badge afterwards.
    super.bind(giftItemBase);
    GiftItem giftItem = null;
    if (giftItemBase instanceof GiftItem) {
      giftItem = (GiftItem) giftItemBase;
    }
    if (giftItem == null) {
      return;
    }
    this.badgeView.setVisibility(View.GONE);
  }
}
