package com.bytedance.android.live.core.i18n;

/** The translator ({@link I18nHelper}) under the name some callers give it. */
public class I18nManager extends I18nHelper {
    private static final I18nManager INSTANCE = new I18nManager();

    public static I18nManager getInstance() {
        return INSTANCE;
    }
}
