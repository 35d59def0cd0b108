package com.bytedance.android.livehostapi.business;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.state.commerce.MiniAppCommerceView;

/** The host's commerce: the room's shopping cart view, and the room's goods list that a cart button opens. */
public interface IHostCommerce {
    MiniAppCommerceView createCommerceView(Context context, String source, ViewModel dataCenter);

    void openCommerce(Context context, Room room);
}
