/*
 * Tells the multitype adapter which of two layouts to use for each daily rank item, through one
 * shared stateless instance.
 */
package com.bytedance.android.livesdk.rank.view;

import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import me.drakeet.multitype.Linker;

public final class ItemViewTypeSelector implements Linker {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Linker INSTANCE =
            new ItemViewTypeSelector();

    private ItemViewTypeSelector() {
    }

    @Override
    public int index(int position, final Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 37503);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Fetched items map to index 0 and all others to 1. An item with isFetched false is
        // therefore bound with the second layout linked to DailyRankItem.
        if (((DailyRankItem) object).isFetched) {
            return 0;
        }
        return 1;
    }
}
