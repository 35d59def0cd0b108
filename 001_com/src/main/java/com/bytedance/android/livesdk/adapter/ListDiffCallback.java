/*
 * Feeds DiffUtil with an old and a new list. When both entries implement DiffableItem, item
 * identity and content come from it. Otherwise identity is reference equality and content never
 * matches. A null list counts as zero items.
 */
package com.bytedance.android.livesdk.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ListDiffCallback extends DiffUtil.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final List<?> newList;
    private final List<?> oldList;

    /**
     * The lists are held by reference, so they must stay unchanged until calculateDiff has
     * finished.
     */
    public ListDiffCallback(List<?> oldList, List<?> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    /**
     * DiffUtil calls this only for pairs where areItemsTheSame returned true.
     */
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ChangeQuickRedirect changeQuickRedirect = ListDiffCallback.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{oldItemPosition, newItemPosition}, this, changeQuickRedirect, false, 17484);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if ((this.oldList.get(oldItemPosition) instanceof DiffableItem) && (this.newList.get(newItemPosition) instanceof DiffableItem)) {
            // Only DiffableItem pairs are compared by content. Any other match counts as
            // changed and is rebound.
            return ((DiffableItem) this.oldList.get(oldItemPosition)).isEqualTo(this.newList.get(newItemPosition));
        } else {
            return false;
        }
    }

    /**
     * Example: the same String instance in both lists matches here, while two equal but distinct
     * Strings do not.
     */
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ChangeQuickRedirect changeQuickRedirect = ListDiffCallback.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{oldItemPosition, newItemPosition}, this, changeQuickRedirect, false, 17482);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if ((this.oldList.get(oldItemPosition) instanceof DiffableItem) && (this.newList.get(newItemPosition) instanceof DiffableItem)) {
            return ((DiffableItem) this.oldList.get(oldItemPosition)).isSameItem(this.newList.get(newItemPosition));
        } else {
            // Items that are not DiffableItem pairs match only by reference. Equal but distinct
            // objects are treated as a removal plus an insertion.
            if (this.oldList.get(oldItemPosition) == this.newList.get(newItemPosition)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Example: a null new list gives 0, so every old item is reported as removed.
     */
    public int getNewListSize() {
        ChangeQuickRedirect changeQuickRedirect = ListDiffCallback.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17481);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        List list = this.newList;
        return list == null ? 0 : list.size();
    }

    /**
     * Likewise, a null old list gives 0 and every new item counts as inserted.
     */
    public int getOldListSize() {
        ChangeQuickRedirect changeQuickRedirect = ListDiffCallback.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17483);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        List list = this.oldList;
        return list == null ? 0 : list.size();
    }
}
