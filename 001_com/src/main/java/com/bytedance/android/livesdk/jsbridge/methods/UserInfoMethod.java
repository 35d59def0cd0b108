/*
 * Answers a JS bridge query for the current user's login state and ids. invoke reads the current
 * user from UserCenter and fills a UserInfo, whose fields are serialized under the snake_case
 * names given by SerializedName.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.live.base.model.user.UserAttr;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.user.UserCenter;
import com.bytedance.ies.web.jsbridge2.AbstractTypedJsMethod;
import com.bytedance.ies.web.jsbridge2.BridgeContext;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserInfoMethod extends AbstractTypedJsMethod<Object, UserInfoMethod.UserInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final UserInfo invoke(Object o, BridgeContext bridgeContext) throws Exception {
        // When a PatchProxy redirect is supported, it supplies the whole UserInfo result.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o, bridgeContext}, this, changeQuickRedirect, false, 32154);
        if (proxyResult.isSupported) {
            return (UserInfo) proxyResult.result;
        }
        
        UserCenter userCenter = ServiceManager.getService(UserHostService.class).user();
        UserAttr userAttr = userCenter.getCurrentUser().getUserAttr();
        CurrentUser user = userCenter.getCurrentUser();
        UserInfo userInfo = new UserInfo();
        userInfo.isLogin = userCenter.isLogin();
        // Ids are filled only for a logged-in user; otherwise user_id and short_id stay -1 and
        // sec_user_id stays null.
        if (userInfo.isLogin) {
            userInfo.shortId = user.getShortId();
            userInfo.userId = user.getId();
            userInfo.secUserId = user.getSecUid();
        }
        // is_silent is sent as an int: 1 only when user attributes exist and silent is set, and 0
        // otherwise, including when getUserAttr returns null.
        int n = userAttr != null && userAttr.silent ? 1 : 0;
        userInfo.isSilent = n;
        return userInfo;
    }

    /**
     * Reply payload for the page; a logged-out reply carries the -1 defaults for both numeric ids.
     */
    static final class UserInfo {


        @SerializedName(value="is_login")
        boolean isLogin;


        @SerializedName(value="user_id")
        long userId = -1L;


        @SerializedName(value="short_id")
        long shortId = -1L;


        @SerializedName(value="sec_user_id")
        String secUserId;


        @SerializedName(value="is_silent")
        int isSilent;

        UserInfo() {
        }
    }

}
