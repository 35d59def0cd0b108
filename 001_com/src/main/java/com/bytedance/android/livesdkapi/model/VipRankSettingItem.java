package com.bytedance.android.livesdkapi.model;

/** One icon entry of the VIP settings ({@link LiveVipSettings#getIcons()}). */
public class VipRankSettingItem {
}
