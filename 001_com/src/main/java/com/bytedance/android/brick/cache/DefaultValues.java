package com.bytedance.android.brick.cache;

/**
 * 缺省值
 */
public final class DefaultValues {
    /**
     * 此 {@link Double} 缺省值，不可变对象
     */
    public static final Double defaultDouble = 0.0D;
    /**
     * 此 {@link Float} 缺省值，不可变对象
     */
    public static final Float defaultFloat = 0.0f;
}
