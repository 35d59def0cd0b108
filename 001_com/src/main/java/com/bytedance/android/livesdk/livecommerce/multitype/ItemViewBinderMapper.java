package com.bytedance.android.livesdk.livecommerce.multitype;

public interface ItemViewBinderMapper<T> {
    /**
     * Picks the binder class that renders the given item.
     */
    Class<? extends ItemViewBinder<T, ?>> getBinderClass(T t);
}
