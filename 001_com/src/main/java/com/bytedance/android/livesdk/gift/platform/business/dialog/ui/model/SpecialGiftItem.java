/*
 * Gift item of type 5 that shows the gift's description in the place where other items show the
 * gift's name.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model;

import com.bytedance.android.livesdk.gift.model.Gift;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SpecialGiftItem extends GiftItem {
    public static ChangeQuickRedirect patchRedirect;

    public SpecialGiftItem(Gift gift) {
        super(5, gift);
    }

    /**
     * 名字显示为描述文案
     */
    @Override
    public final String getName() {
        // Unless a patch answers first, getName and getDescription return the same text.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29803);
        if (result.isSupported) {
            return (String) result.result;
        }
        return super.getDescription();
    }
}
