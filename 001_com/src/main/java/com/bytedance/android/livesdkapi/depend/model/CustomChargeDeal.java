package com.bytedance.android.livesdkapi.depend.model;

/** A deal of an amount the viewer typed: the diamonds and what is paid for them (in cents). */
public class CustomChargeDeal extends DiamondProduct {
    public long paidPrice;
}
