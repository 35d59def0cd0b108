/*
 * Supplies the login-prompt strings and an image URL for the follow flow, read from the
 * LOGIN_GUIDE setting with app string resources as fallbacks. The title chain getLoginTitle to
 * getTitle to getFromFollowText ends in the configured follow text. The subtitle chain
 * getLoginSubtitle to getMessage returns a fixed resource string and never reads the setting.
 */
package com.bytedance.android.live.core.setting;

import android.text.TextUtils;

import com.bytedance.android.live.base.model.LoginGuideConfig;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LoginGuideUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static String getFromFollowText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 7572);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        LoginGuideConfig value = CoreSettingKeys.LOGIN_GUIDE.getValue();
        // A missing config and a null or empty follow text both fall back to the bundled string
        // resource.
        if (value == null || TextUtils.isEmpty(value.getFromFollow())) {
            return ResourceUtils.getAppString(2131570239);
        }
        return value.getFromFollow();
    }

    public static String getImageUrlFromFollow() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 7573);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        LoginGuideConfig value = CoreSettingKeys.LOGIN_GUIDE.getValue();
        // Unlike the text getter, there is no resource fallback here: no config gives null, and
        // whatever URL the config holds, even an empty one, is passed through as is.
        if (value == null) {
            return null;
        }
        return value.getImageUrlFromFollow();
    }

    /** The login's source code for the room menu's actions (the room layer's is 0 too). */
    public static int getSource() {
        return 0;
    }

    /** The login prompt's title when logging in to follow: the follow guide's text. */
    public static String getLoginTitle() {
        return getTitle();
    }

    public static String getLoginSubtitle() {
        return getMessage();
    }

    public static String getTitle() {
        return getFromFollowText();
    }

    /** The login prompt's message when logging in to follow. */
    public static String getMessage() {
        return ResourceUtils.getAppString(com.bytedance.android.livesdk.R.string.ttlive_login_to_follow_message);
    }
}
