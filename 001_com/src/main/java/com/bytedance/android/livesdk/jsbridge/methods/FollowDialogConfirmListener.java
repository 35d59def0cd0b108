/*
 * Handles the confirm button of the unfollow dialog that UserActionMethod shows for an "unfollow"
 * call. The constructor captures the values parsed from the call's args when the dialog was built.
 * On click these values are copied into a new ActionResult and passed to UserActionMethod.follow,
 * which either sends the change request or asks for a login first.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import android.content.Context;
import android.content.DialogInterface;

import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class FollowDialogConfirmListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final UserActionMethod method;
    private final JSONObject args;
    private final long userId;
    private final long roomId;
    private final String secUserId;
    private final String url;
    private final String fromLabel;
    private final Context context;
    private final String enterFrom;
    private final String source;

    FollowDialogConfirmListener(UserActionMethod method, JSONObject args, long userId, long roomId, String secUserId, String url, String fromLabel, Context context, String enterFrom, String source) {
        this.method = method;
        this.args = args;
        this.userId = userId;
        this.roomId = roomId;
        this.secUserId = secUserId;
        this.url = url;
        this.fromLabel = fromLabel;
        this.context = context;
        this.enterFrom = enterFrom;
        this.source = source;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{dialog, which}, this, changeQuickRedirect, false, 32135).isSupported) {
            return;
        }
        UserActionMethod method = this.method;
        // A second PatchProxy check targets the body kept on UserActionMethod; if it is supported
        // there, no ActionResult is built.
        if (PatchProxy.proxy(new Object[]{this.args, this.userId, this.roomId, this.secUserId, this.url, this.fromLabel, this.context, this.enterFrom, this.source, dialog, which}, method, UserActionMethod.changeQuickRedirect, false, 32152).isSupported) {
            return;
        }
        int followStatus;
        try {
            // follow_status is read from the raw args at click time. Any Throwable is caught and 0
            // is used, so args without the key, or with a non-int value, give followStatus 0.
            followStatus = this.args.getInt("follow_status");
        } catch (Throwable e) {
            followStatus = 0;
        }
        // isFollow is not assigned here, so follow() takes the branch that ActionResult's own
        // value for it selects; invoke's "follow" path is the one that sets it to true.
        ActionResult result = new ActionResult();
        result.followStatus = followStatus;
        result.source = ActionResult.Source.FromWeb;
        result.userId = this.userId;
        result.roomId = this.roomId;
        result.secUserId = this.secUserId;
        result.url = this.url;
        result.fromLabel = this.fromLabel;
        method.follow(result, this.context, this.enterFrom, this.source);
    }
}
