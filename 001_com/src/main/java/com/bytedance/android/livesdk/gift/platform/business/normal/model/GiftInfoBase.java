package com.bytedance.android.livesdk.gift.platform.business.normal.model;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.message.TextMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Common fields for a gift event; getSenderId turns the sender into text for keys such as
 * ComboGiftInfo.getKey.
 */
public class GiftInfoBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public User receiver;
    public User sender;
    public long giftId;
    public int repeatCount = 1;
    public long sendTime;
    public TextMessage notice;
    public boolean active = true;
    public String extra;

    /**
     * sendTime stays 0 with this constructor.
     */
    public GiftInfoBase(long giftId) {
        this.giftId = giftId;
    }

    public GiftInfoBase(long giftId, long sendTime) {
        this.giftId = giftId;
        this.sendTime = sendTime;
    }

    public final String getSenderId() {
        ChangeQuickRedirect changeQuickRedirect = GiftInfoBase.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30919);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An absent sender yields an empty string rather than null, so getKey never embeds the
        // text null.
        return sender != null ? String.valueOf(sender.getId()) : "";
    }
}
