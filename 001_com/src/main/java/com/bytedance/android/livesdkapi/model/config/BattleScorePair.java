package com.bytedance.android.livesdkapi.model.config;

import java.util.HashMap;
import java.util.Map;

/** The e-commerce settings of a room (live_ecom_indicator_style, ec_cart_show_logic, ...): values by key. */
public class BattleScorePair {
    private final Map<String, Object> values = new HashMap<>();

    public Object getValue(String key) {
        return values.get(key);
    }

    public void setValue(String key, Object value) {
        values.put(key, value);
    }
}
