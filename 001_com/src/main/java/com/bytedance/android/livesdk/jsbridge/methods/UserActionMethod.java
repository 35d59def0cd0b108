/*
 * Implements a JS bridge call that lets a web page follow or unfollow a user. invoke reads type
 * and args: "follow" builds an ActionResult with isFollow set and calls follow directly, while
 * "unfollow" shows a confirmation dialog whose confirm and cancel listeners later re-enter this
 * object. follow either opens a login dialog, whose success callback calls follow again, or
 * subscribes to a follow-status request on the io scheduler and observes it on the main thread.
 * The consumer classes route each outcome back to finishWithSuccess, finishWithError,
 * finishWithResult or finishWithFailure, and the latest subscription is kept for onTerminate.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.exception.ApiException;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.analytics.RoomJsonProvider;
import com.bytedance.android.livesdk.user.FollowRequest;
import com.bytedance.android.livesdk.user.FollowRequestInfo;
import com.bytedance.android.livesdk.user.LoginDialogBuilder;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.bytedance.ies.web.jsbridge2.AbstractJsMethod;
import com.bytedance.ies.web.jsbridge2.BridgeContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserActionMethod extends AbstractJsMethod<JSONObject, Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds only the most recent subscription. Each login or request in follow overwrites it, so
     * onTerminate disposes just that one.
     */
    private Disposable disposable;

    /**
     * Shared entry for both actions, reached from invoke, FollowDialogConfirmListener and
     * LoginSuccessConsumer. result.isFollow picks the request builder. The context must be a
     * FragmentActivity for the login dialog and an Activity for unfollow.
     */
    void follow(ActionResult result, Context context, String enterFrom, String source) {
        if (PatchProxy.proxy(new Object[]{result, context, enterFrom, source}, this, changeQuickRedirect, false, 32149).isSupported) {
            return;
        }
        // A null result ends here with no reply to the page.
        if (result == null) {
            return;
        }
        // Not logged in: ask for a login first and retry the action once it succeeds
        if (!ServiceManager.getService(UserHostService.class).user().isLogin()) {
            // For a logged-out user whose context is not a FragmentActivity, neither a dialog nor
            // a request is made; the method just returns.
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                // The login builder gets fromType -1, actionType "follow", the page's enterFrom
                // and source, and a message from an app string resource. On success
                // LoginSuccessConsumer retries follow with the same arguments; on error
                // LoginErrorConsumer ends the call.
                this.disposable = ServiceManager.getService(UserHostService.class).user().login(activity, LoginDialogBuilder.newBuilder().setMessage(ResourceUtils.getAppString(2131571820)).setFromType(-1).setEnterFrom(enterFrom).setSource(source).setActionType("follow").build()).subscribe(new LoginSuccessConsumer(this, result, context, enterFrom, source), new LoginErrorConsumer(this));
            }
            return;
        }
        // The follow path needs no Activity, only the ids and the from label. The reply comes from
        // FollowRequestSuccessConsumer or FollowRequestErrorConsumer.
        if (result.isFollow) {
            disposable = ServiceManager.getService(UserHostService.class).user().changeFollowStatus(FollowRequest.followBuilder().setUserId(result.userId).setSecUserId(result.secUserId).setRoomId(result.roomId).setFromLabel(result.fromLabel).build())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FollowRequestSuccessConsumer(this), new FollowRequestErrorConsumer(this));
            return;
        }
        // The unfollow builder takes an Activity, so any other context returns without sending
        // anything.
        if (!(context instanceof Activity)) {
            return;
        }

        // Unlike the follow request, this one also carries followStatus, which
        // FollowDialogConfirmListener reads from the page's follow_status arg.
        FollowRequestInfo request = FollowRequest.unfollowBuilder().setUserId(result.userId).setSecUserId(result.secUserId)
                .setRoomId(result.roomId).setLabel(result.fromLabel).setFollowStatus(result.followStatus).setActivity((Activity) context).build();
        disposable = ServiceManager.getService(UserHostService.class).user().changeFollowStatus(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FollowSuccessConsumer(this), new FollowErrorConsumer(this));
    }

    /**
     * Error reply used by both request error consumers: {"code": 0}, plus "error_code" for an
     * ApiException. For example, an ApiException with error code 5 gives
     * {"code":0,"error_code":5}.
     */
    final void finishWithError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 32144).isSupported) {
            return;
        }
        JSONObject res = new JSONObject();
        try {
            res.put("code", 0);
            if (throwable instanceof ApiException) {
                res.put("error_code", ((ApiException) throwable).getErrorCode());
            }
            finishWithResult(res);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public final void invoke(JSONObject jsonObject, BridgeContext bridgeContext) throws Exception {
        if (PatchProxy.proxy(new Object[]{jsonObject, bridgeContext}, this, changeQuickRedirect, false, 32151).isSupported) {
            return;
        }
        String type = jsonObject.optString("type");
        JSONObject args = jsonObject.optJSONObject("args");
        if (args == null) {
            finishWithFailure();
            return;
        }
        if (TextUtils.equals("follow", type)) {
            Context context = bridgeContext.context;
            if (PatchProxy.proxy(new Object[]{args, context}, this, changeQuickRedirect, false, 32145).isSupported) {
                return;
            }
            // user_id is required and is parsed outside any try, so a missing key or non-numeric
            // string throws out of invoke. Ids arrive as strings; for example, "123" becomes 123L.
            long userId = Long.parseLong(args.getString("user_id"));
            long roomId = 0L;
            // room_id is optional here: if it is absent or unparsable, the stack trace is logged
            // and roomId stays 0.
            try {
                roomId = Long.parseLong(args.getString("room_id"));
            } catch (Exception e) {
                RoomJsonProvider.getInstance().logStackTrace(5, e.getStackTrace());
            }

            // Defaults apply when the page omits these keys: enter_from is "search_result" and
            // source is "recommend". from_label and url fall back to optString's empty string.
            String enterFrom = args.optString("enter_from", "search_result");
            String source = args.optString("source", "recommend");
            String fromLabel = args.optString("from_label");
            String url = args.optString("url");

            String secUserId = args.optString("sec_user_id");
            ActionResult result = new ActionResult();
            result.source = ActionResult.Source.FromWeb;
            result.userId = userId;
            result.secUserId = secUserId;
            result.roomId = roomId;
            result.url = url;
            result.fromLabel = fromLabel;
            // isFollow true sends follow() down the follow-request branch.
            result.isFollow = true;
            follow(result, context, enterFrom, source);
        } else if (TextUtils.equals("unfollow", type)) {
            Context context = bridgeContext.context;
            if (PatchProxy.proxy(new Object[]{args, context}, this, changeQuickRedirect, false, 32148).isSupported) {
                return;
            }

            String enterFrom = args.optString("enter_from", "search_result");
            String source = args.optString("source", "recommend");
            // In the unfollow branch both user_id and room_id are required; if either is missing
            // or non-numeric, invoke throws before any dialog is shown.
            long userId = Long.parseLong(args.getString("user_id"));
            long roomId = Long.parseLong(args.getString("room_id"));
            String fromLabel = args.optString("from_label", "");
            String url = args.optString("url", "");
            String secUserId = args.optString("sec_user_id");

            // The parsed values are captured now and used only if the user confirms; cancelling
            // finishes the call with the cancel reply instead.
            FollowDialogConfirmListener confirmListener = new FollowDialogConfirmListener(this, args, userId, roomId, secUserId, url, fromLabel, context, enterFrom, source);
            FollowDialogCancelListener cancelListener = new FollowDialogCancelListener(this);

            // Nothing is sent to the server here; the unfollow waits until confirmListener runs.
            ServiceManager.getService(UserHostService.class).user().showUnfollowDialog(
                    ResourceUtils.getAppString(2131570382),
                    confirmListener,
                    context,
                    fromLabel,
                    "",
                    userId,
                    false,
                    cancelListener
                    );
        } else {
            finishWithFailure();
        }
    }

    @Override
    public final void onTerminate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32143).isSupported) {
            return;
        }
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
