package com.bytedance.android.livesdk.gift.platform.business.dialog.v2;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.BaseGiftItem;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.BasicGiftItem;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.PropGiftItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Compares an old and a new gift list by position for DiffUtil. Both lists are held as given, so
 * they must not change while the diff runs.
 */
public class GiftListDiffUtilCallbackV2 extends DiffUtil.Callback {
  public static ChangeQuickRedirect changeRedirect;
  private final List<GiftItemBase> newList;
  private final List<GiftItemBase> oldList;

  public GiftListDiffUtilCallbackV2(List<GiftItemBase> list, List<GiftItemBase> newList2) {
    this.oldList = list;
    this.newList = newList2;
  }

  /**
   * Two images match when they are the same reference, or when both are non-null with equal URIs.
   * One null and one non-null count as different.
   */
  private boolean isSameImage(ImageModel imageModel, ImageModel imageModel2) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imageModel, imageModel2}, this, changeRedirect, false, 29822);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    } else if (imageModel == imageModel2) {
      return true;
    } else {
      if (imageModel == null || imageModel2 == null || !imageModel.getUri().equals(imageModel2.getUri())) {
        return false;
      }
      return true;
    }
  }

  @Override
  public boolean areContentsTheSame(int i, int i2) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, changeRedirect, false, 29826);
    boolean z = true;
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    GiftItemBase giftItemBase = this.oldList.get(i);
    GiftItemBase giftItemBase2 = this.newList.get(i2);
    // Two basic gift items are always reported as changed, so they are rebound on every diff.
    if ((giftItemBase instanceof BasicGiftItem) && (giftItemBase2 instanceof BasicGiftItem)) {
      return false;
    }
    // Props compare by owned count, so a count change rebinds the cell. Other priced items compare
    // by price.
    if ((giftItemBase instanceof PropGiftItem) && (giftItemBase2 instanceof PropGiftItem)) {
      if (((Prop) ((PropGiftItem) giftItemBase).data).count != ((Prop) ((PropGiftItem) giftItemBase2).data).count) {
        return false;
      }
    } else if ((giftItemBase instanceof BaseGiftItem) && (giftItemBase2 instanceof BaseGiftItem) && ((BaseGiftItem) giftItemBase).getPrice() != ((BaseGiftItem) giftItemBase2).getPrice()) {
      return false;
    }
    // A patch may take over the remaining field comparison after the type checks above.
    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{giftItemBase, giftItemBase2}, this, changeRedirect, false, 29827);
    if (proxy2.isSupported) {
      return ((Boolean) proxy2.result).booleanValue();
    }
    // Contents only count as unchanged when both items are selected and their visible data matches
    if (!giftItemBase.selected || !giftItemBase2.selected) {
      return false;
    }
    if (!TextUtils.equals(giftItemBase.getName(), giftItemBase2.getName()) || !TextUtils.equals(giftItemBase.getDescription(), giftItemBase2.getDescription()) || giftItemBase.isExclusive() != giftItemBase2.isExclusive() || !isSameImage(giftItemBase.getIcon(), giftItemBase2.getIcon()) || !isSameImage(giftItemBase.getLabelIcon(), giftItemBase2.getLabelIcon())) {
      z = false;
    }
    return z;
  }

  @Override // androidx.recyclerview.widget.DiffUtil.Callback
  public boolean areItemsTheSame(int i, int i2) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, changeRedirect, false, 29824);
    // Indices past the end of either list yield false instead of throwing. Identity is decided by
    // item id alone.
    return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.oldList.size() > i && this.newList.size() > i2 && this.oldList.get(i).getId() == this.newList.get(i2).getId();
  }

  @Override // androidx.recyclerview.widget.DiffUtil.Callback
  public int getNewListSize() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 29823);
    return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.newList.size();
  }

  @Override // androidx.recyclerview.widget.DiffUtil.Callback
  public int getOldListSize() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 29825);
    return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.oldList.size();
  }
}
