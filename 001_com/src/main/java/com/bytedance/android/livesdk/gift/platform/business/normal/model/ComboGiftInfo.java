/*
 * Combo state on top of GiftInfoBase: comboCount steps counted so far and remaining steps pending.
 * absorbCombo folds a newer total into remaining, and advance moves pending steps into comboCount.
 */
package com.bytedance.android.livesdk.gift.platform.business.normal.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdk.message.model.GiftMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class ComboGiftInfo extends GiftInfoBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * @see Mode
     */
    public Mode mode;

    public int comboCount;

    public int comboIndex = 1;
    public boolean ended;
    public int remaining;
    public long timestamp;
    public ImageModel icon;
    public String giftName;
    public String giftKey;
    public Map<String, Long> counters;
    public boolean showing;
    public GiftMessage chatMessage;

    public ComboGiftInfo(long giftId, long sendTime) {
        super(giftId, sendTime);
    }

    public final void absorbCombo(ComboGiftInfo newCombo) {
        // Adds only the part of the new total not yet counted or pending: with comboCount 3 and
        // remaining 2, a new comboCount of 8 adds 3, while 5 or less adds nothing.
        int remaining = newCombo.comboCount - this.comboCount - this.remaining;
        if (remaining > 0) {
            this.remaining += remaining;
        }
    }

    public final String getKey() {
        ChangeQuickRedirect changeQuickRedirect = ComboGiftInfo.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30922);
        if (result.isSupported) {
            return (String) result.result;
        }
        // For example, sender 42, sendTime 100 and comboIndex 1 give 42-100-1; without a sender
        // the key starts with '-'.
        return getSenderId() + "-" + String.valueOf(sendTime) + "-" + String.valueOf(comboIndex);
    }

    public final void advance() {
        // Once ended, every pending step is counted in one call; otherwise each call moves one
        // step.
        if (ended) {
            comboCount += remaining;
            remaining = 0;
        } else {
            comboCount++;
            remaining--;
        }
    }

    public enum Mode {
        normal,
        group;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
