/*
 * Compares an old and a new list of gift panel items for DiffUtil. Items match by getId().
 * Contents match only when the type-specific counts or prices agree and both items are selected,
 * with equal name, description, exclusivity, icon and label icon. isSameImage backs the two image
 * checks by URI, and each method first lets PatchProxy return a replacement result. Both lists are
 * kept by reference and read at the positions DiffUtil passes, so they must not change while a
 * diff runs.
 */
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

public class GiftListDiffUtilCallbackV2 extends DiffUtil.Callback {
  public static ChangeQuickRedirect changeRedirect;
  private final List<GiftItemBase> newList;
  private final List<GiftItemBase> oldList;

  public GiftListDiffUtilCallbackV2(List<GiftItemBase> list, List<GiftItemBase> newList) {
    this.oldList = list;
    this.newList = newList;
  }

  /**
   * Equal when both references are the same (both null included) or both are non-null with equal
   * URIs, and false when only one side is null. The first image's getUri() must be non-null, or
   * equals throws.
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
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(oldItemPosition), Integer.valueOf(newItemPosition)}, this, changeRedirect, false, 29826);
    boolean same = true;
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    GiftItemBase oldItem = this.oldList.get(oldItemPosition);
    GiftItemBase newItem = this.newList.get(newItemPosition);
    // Past the patch check, two BasicGiftItems always report changed contents, so DiffUtil rebinds
    // them on every diff.
    if ((oldItem instanceof BasicGiftItem) && (newItem instanceof BasicGiftItem)) {
      return false;
    }
    // Props with different counts, or other BaseGiftItems with different prices, report a change;
    // e.g. a prop going from count 3 to 2 rebinds so the new count shows. Equal values and mixed
    // types fall through to the shared checks.
    if ((oldItem instanceof PropGiftItem) && (newItem instanceof PropGiftItem)) {
      if (((PropGiftItem) oldItem).data.count != ((PropGiftItem) newItem).data.count) {
        return false;
      }
    } else if ((oldItem instanceof BaseGiftItem) && (newItem instanceof BaseGiftItem) && ((BaseGiftItem) oldItem).getPrice() != ((BaseGiftItem) newItem).getPrice()) {
      return false;
    }
    // A second patch point covers the shared field comparison below.
    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{oldItem, newItem}, this, changeRedirect, false, 29827);
    if (proxy2.isSupported) {
      return ((Boolean) proxy2.result).booleanValue();
    }
    // Contents only count as unchanged when both items are selected and their visible data matches
    if (!oldItem.selected || !newItem.selected) {
      return false;
    }
    if (!TextUtils.equals(oldItem.getName(), newItem.getName()) || !TextUtils.equals(oldItem.getDescription(), newItem.getDescription()) || oldItem.isExclusive() != newItem.isExclusive() || !isSameImage(oldItem.getIcon(), newItem.getIcon()) || !isSameImage(oldItem.getLabelIcon(), newItem.getLabelIcon())) {
      same = false;
    }
    return same;
  }

  @Override // androidx.recyclerview.widget.DiffUtil.Callback
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(oldItemPosition), Integer.valueOf(newItemPosition)}, this, changeRedirect, false, 29824);
    // Positions outside either list yield false rather than throwing; otherwise identity is the
    // item id compared with ==.
    return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.oldList.size() > oldItemPosition && this.newList.size() > newItemPosition && this.oldList.get(oldItemPosition).getId() == this.newList.get(newItemPosition).getId();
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
