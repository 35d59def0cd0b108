/*
 * Stateless singleton comparator that forwards every comparison to
 * GiftManager._lambda$getGiftComboInfo$0$GiftManager, so the ordering rule lives there. Both
 * arguments are cast to ComboInfo, so sorting anything else throws ClassCastException.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import com.bytedance.android.livesdk.gift.platform.core.response.ComboInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;

public final class GiftComboComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Comparator INSTANCE = new GiftComboComparator();

    @Override
    public final int compare(Object first, Object second) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{first, second}, this, redirect, false, 31389);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return GiftManager._lambda$getGiftComboInfo$0$GiftManager((ComboInfo) first, (ComboInfo) second);
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private GiftComboComparator() {
    }
}
