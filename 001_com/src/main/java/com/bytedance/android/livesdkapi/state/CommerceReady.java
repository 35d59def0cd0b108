package com.bytedance.android.livesdkapi.state;

/**
 * The room's commerce state, put under "cmd_douyin_commerce_ready" once the host knows it:
 * whether commerce is ready, the cart shows, and shopping messages are on.
 */
public class CommerceReady implements com.bytedance.android.livesdkapi.state.provider.CommerceStateProvider {
    public final boolean ready;
    public final boolean cartShow;
    public final boolean shoppingMessageEnabled;

    public CommerceReady(boolean ready, boolean cartShow, boolean shoppingMessageEnabled) {
        this.ready = ready;
        this.cartShow = cartShow;
        this.shoppingMessageEnabled = shoppingMessageEnabled;
    }

    public boolean isReady() {
        return ready;
    }

    /** Ready, under the name some callers give it. */
    @Override
    public boolean isAvailable() {
        return ready;
    }

    public boolean isCartShow() {
        return cartShow;
    }

    public boolean isShoppingMessageEnabled() {
        return shoppingMessageEnabled;
    }
}
