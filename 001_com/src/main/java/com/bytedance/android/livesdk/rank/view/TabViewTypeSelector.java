/*
 * Picks a layout index for each rank tab label: the tab equal to the dialog's current tab gets 0
 * and every other tab gets 1. Either this selector's proxy or the dialog's proxy can supply the
 * index instead.
 */
package com.bytedance.android.livesdk.rank.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import me.drakeet.multitype.Linker;

public final class TabViewTypeSelector implements Linker {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RankDialog presenter;

    TabViewTypeSelector(RankDialog presenter) {
        this.presenter = presenter;
    }

    @Override
    public int index(int position, final Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 37504);
        Object value;
        if (result.isSupported) {
            value = result.result;
        } else {
            RankDialog presenter = this.presenter;
            String tab = (String) object;
            PatchProxyResult presenterResult = PatchProxy.proxy(new Object[]{tab}, presenter, RankDialog.changeQuickRedirect, false, 37523);
            if (!presenterResult.isSupported) {
                // The item must be a String or the cast throws; a null currentTab makes every tab
                // get 1.
                if (tab.equals(presenter.tabState.currentTab)) {
                    return 0;
                }
                return 1;
            }
            value = presenterResult.result;
        }
        return (Integer) value;
    }
}
