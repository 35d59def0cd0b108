/*
 * Supplies the emoji list by asking ServiceManager for the HostResourceProvider service and
 * returning its items. When the PatchProxy redirect reports the call as supported, its result is
 * returned instead and the service is never looked up.
 */
package com.bytedance.android.live.emoji.source;

import com.bytedance.android.live.base.model.emoji.CardItem;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.HostResourceProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class DefaultEmojiSource implements EmojiSource {
    public static ChangeQuickRedirect changeRedirect;

    @Override // com.bytedance.android.live.emoji.source.EmojiSource
    public final List<CardItem> getEmojis() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 9947);
        if (result.isSupported) {
            return (List) result.result;
        }
        return ServiceManager.getService(HostResourceProvider.class).getItems();
    }
}
