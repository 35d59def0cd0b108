package com.bytedance.android.livehostapi.business;

/** Reports the host sticker panel's events ({@code IHostBusiness.setStickerMobHelper}). */
public interface StickerMobHelper {
}
