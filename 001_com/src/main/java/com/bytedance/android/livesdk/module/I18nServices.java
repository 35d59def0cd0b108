package com.bytedance.android.livesdk.module;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.android.live.i18n.I18nProvider;
import com.bytedance.android.live.service.HostContext;

/**
 * The SDK's text in the user's language by key (LiveService$$livesdk registers it): a message text
 * key names a string resource of the host app, which Android gives in the language set on the
 * device. A key that no string has answers "", and the caller shows the message's default pattern.
 */
public class I18nServices implements I18nProvider {
    @Override
    public String getI18nString(String key) {
        Context context = HostContext.getContext();
        if (context == null || TextUtils.isEmpty(key)) {
            return "";
        }
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
