/*
 * Live service that looks up a localized string by its key.
 */
package com.bytedance.android.live.i18n;

import com.bytedance.android.live.base.LiveService;

public interface I18nProvider extends LiveService {
    String getI18nString(String key);
}
