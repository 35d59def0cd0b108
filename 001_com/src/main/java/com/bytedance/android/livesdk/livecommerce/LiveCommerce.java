package com.bytedance.android.livesdk.livecommerce;

import com.bytedance.android.livesdkapi.state.CategoriesService;

/** The live commerce module: the goods and categories pages that the host's commerce hands in (null until it does). */
public final class LiveCommerce {
    public static CategoriesService categoriesService;

    private LiveCommerce() {
    }
}
