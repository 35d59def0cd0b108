/*
 * Gson model of a room's cart: an entry flag plus numeric switches for enabling it and showing
 * prices.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

public class RoomCart {
    @SerializedName("enter_cart")
    public boolean enterCart;
    @SerializedName("enable")
    public int enable;
    @SerializedName("price_show")
    public int priceShow;
}
