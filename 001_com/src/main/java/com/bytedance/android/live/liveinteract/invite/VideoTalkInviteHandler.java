/*
 * JS bridge method that turns a video talk invite from a web page into a User posted to the room's
 * DataCenter under cmd_video_talk_invite. invoke builds the User from the target_uid and
 * sec_target_uid parameters and returns null, and it posts nothing when built with a null
 * DataCenter.
 */
package com.bytedance.android.live.liveinteract.invite;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.utils.NumberParser;
import com.bytedance.ies.jsbridge.method.AbstractTypedJsMethod;
import com.bytedance.ies.jsbridge.method.BridgeContext;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public final class VideoTalkInviteHandler extends AbstractTypedJsMethod<JSONObject, Object> {
    public static ChangeQuickRedirect quickRedirect;

    private DataCenter dataCenter;

    public VideoTalkInviteHandler(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
    }

    public final Object invoke(JSONObject params, BridgeContext context) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params, context}, this, quickRedirect, false, 12951);
        if (proxy.isSupported) {
            return proxy.result;
        }
        String secUid = params.optString("sec_target_uid");
        String id = params.optString("target_uid");
        // A new User is built on each call, so every invite posts its own object and a later
        // invite never alters one already posted.
        User user = new User();
        user.setId(NumberParser.toLongOrZero(id));
        user.setSecUid(secUid);
        if (this.dataCenter != null) {
            this.dataCenter.put("cmd_video_talk_invite", user);
        }
        return null;
    }
}
