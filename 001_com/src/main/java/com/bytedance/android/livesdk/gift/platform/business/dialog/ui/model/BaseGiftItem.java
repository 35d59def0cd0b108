/*
 * Extends the base list item with the pricing, availability and link queries that sendable items
 * answer. Subclasses supply each answer from their own wrapped model.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model;

public abstract class BaseGiftItem<T> extends GiftItemBase<T> {
    public BaseGiftItem(int type, T data) {
        super(type, data);
    }

    /**
     * 价格
     */
    public abstract int getPrice();

    /**
     * 是否限量礼物
     */
    public abstract boolean isLimited();

    /**
     * 是否当前可发送
     */
    public abstract boolean isAvailable();

    /**
     * 是否支持批量送
     */
    public abstract boolean isBatch();

    /**
     * 是否支持连击
     */
    public boolean isComboGift() {
        return false;
    }

    /**
     * 是否付费礼物
     */
    public abstract boolean isPaid();

    /**
     * 是否有玩法攻略
     */
    public abstract boolean hasManualLink();

    /**
     * 玩法攻略的链接地址
     */
    public abstract String getManualUrl();

    /**
     * 是否有引导链接
     */
    public abstract boolean hasGuideLink();

    /**
     * 引导的链接地址
     */
    public abstract String getGuideUrl();
}
