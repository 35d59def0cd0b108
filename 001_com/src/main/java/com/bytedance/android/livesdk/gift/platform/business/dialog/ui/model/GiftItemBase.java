/*
 * Base for every entry in the gift dialog list. It holds a fixed type code, a payload, and UI
 * flags that callers set directly. Subclasses must supply name, description, icon and id, and the
 * remaining getters give defaults they may override.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model;

import com.bytedance.android.live.base.model.ImageModel;

/**
 * 所有列表项的基类
 */
public abstract class GiftItemBase<T> {
    /**
     * 基本字段
     */
    public final int type;

    /**
     * Public and non-final, so the payload can be replaced after construction.
     */
    public T data;

    /**
     * enabled, sendable, selected and showBadge carry no logic here; they start false and callers
     * set them.
     */
    public boolean enabled;
    public boolean sendable;
    public boolean selected;

    public boolean showBadge;

    public GiftItemBase(int type, T data) {
        this.type = type;
        this.data = data;
    }

    /**
     * 名字
     */
    public abstract String getName();

    public int getSortIndex() {
        // The default is -1. PropGiftItem falls back to this value when its prop has no nested
        // gift.
        return -1;
    }

    /**
     * 描述文案
     */
    public abstract String getDescription();

    /**
     * 特殊标签颜色
     */
    public int getBadgeColor() {
        // ARGB white with alpha 0x99, about 60% opacity.
        return 0x99FFFFFF;
    }

    /**
     * 特殊标签地址
     */
    public ImageModel getLabelIcon() {
        return null;
    }

    /**
     * 图标
     */
    public abstract ImageModel getIcon();

    /**
     * ID
     */
    public abstract long getId();

    /**
     * 钻石标签地址
     */
    public ImageModel getDiamondLabel() {
        return null;
    }

    /**
     * 是否专属礼物
     */
    public boolean isExclusive() {
        return false;
    }

    /**
     * 额外文案
     */
    public String getExtraText() {
        // The default is an empty string, not null.
        return "";
    }
}
