package com.bytedance.android.livehostapi.business;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModel;

import com.bytedance.android.livesdk.commerce.CommerceCallback;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.state.commerce.MiniAppCommerceView;
import com.bytedance.android.livesdkapi.state.commerce.PromotionCardController;
import com.bytedance.android.livesdkapi.state.model.GoodsPackageParams;
import com.bytedance.ies.sdk.widgets.DataCenter;

/**
 * The host app's e-commerce: the room's shopping cart view and the goods list that a cart button opens,
 * the anchor's goods list, the room's promotion card, and its news for the room. A host gives the parts
 * it has: each part that it does not give is null, or does nothing.
 */
public interface IHostCommerce {
    default MiniAppCommerceView createCommerceView(Context context, String source, ViewModel dataCenter) {
        return null;
    }

    default void openCommerce(Context context, Room room) {
    }

    default void registerCallback(CommerceCallback callback, DataCenter dataCenter) {
    }

    default DialogFragment getGoodsDialog(Context context, GoodsPackageParams params) {
        return null;
    }

    default PromotionCardController createPromotionCardController(Context context, boolean cardAndCart, String extra) {
        return null;
    }
}
