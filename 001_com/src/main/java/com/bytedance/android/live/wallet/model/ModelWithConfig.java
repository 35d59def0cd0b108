/*
 * Pairs a diamond product with a pay result as one immutable value, since both fields are final
 * and set only by the constructor.
 */
package com.bytedance.android.live.wallet.model;

import com.bytedance.android.livesdkapi.depend.model.DiamondProduct;
import com.bytedance.android.livesdkapi.pay.PayResult;

public class ModelWithConfig {
    public final PayResult config;
    public final DiamondProduct model;

    public ModelWithConfig(DiamondProduct diamondProduct, PayResult payResult) {
        this.config = payResult;
        this.model = diamondProduct;
    }
}
