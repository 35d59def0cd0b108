package com.bytedance.android.live.core.i18n;

import com.bytedance.android.live.i18n.I18nProvider;
import com.bytedance.android.live.service.ServiceManager;

/** Translates the server's text keys through the registered {@link I18nProvider}. */
public class I18nHelper {
    private static final I18nHelper INSTANCE = new I18nHelper();

    public static I18nHelper getInstance() {
        return INSTANCE;
    }

    /** The text of the key, or null when no provider is registered or it knows no such key. */
    public String translate(String key) {
        if (key == null) {
            return null;
        }
        I18nProvider provider = ServiceManager.getService(I18nProvider.class);
        return provider == null ? null : provider.getI18nString(key);
    }
}
