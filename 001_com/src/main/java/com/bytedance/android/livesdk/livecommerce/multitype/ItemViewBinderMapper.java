/*
 * Maps an item to the ItemViewBinder class that should render it.
 */
package com.bytedance.android.livesdk.livecommerce.multitype;

import me.drakeet.multitype.ItemViewBinder;

public interface ItemViewBinderMapper<T> {
    Class<? extends ItemViewBinder<T, ?>> getBinderClass(T t);
}
