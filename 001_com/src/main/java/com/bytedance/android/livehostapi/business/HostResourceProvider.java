/*
 * Lets the live module ask the host for a Drawable by name and for a list of CardItem entries, as
 * a host platform service.
 */
package com.bytedance.android.livehostapi.business;

import android.graphics.drawable.Drawable;

import com.bytedance.android.live.base.LiveService;
import com.bytedance.android.live.base.model.emoji.CardItem;
import com.bytedance.android.livehostapi.platform.base.HostPlatformService;

import java.util.List;

public interface HostResourceProvider extends LiveService, HostPlatformService {
    Drawable getDrawable(String name);

    List<CardItem> getItems();
}
