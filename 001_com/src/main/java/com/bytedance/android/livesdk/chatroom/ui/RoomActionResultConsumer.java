/*
 * Acts on a DislikeMenuEvent in two ways: actions 0 and 1 go to the fragment's dislike handler,
 * and action 3 shares the room. Any other action is ignored. For 0 and 1 a logged-out user is
 * first sent through a login dialog, and DislikeAfterLoginConsumer resumes the same event once
 * login succeeds. Sharing builds a RoomPayload from the room, the viewer count, the user id and a
 * request id if one is known. It then shows a toast without waiting for the share result.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.live.base.model.user.UserModel;
import com.bytedance.android.live.core.setting.LoginGuideUtils;
import com.bytedance.android.live.core.utils.CountFormatter;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.dislike.event.DislikeMenuEvent;
import com.bytedance.android.livesdk.user.LoginDialogBuilder;
import com.bytedance.android.livesdk.utils.NumberParser;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class RoomActionResultConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final AbsInteractionFragment fragment;

    RoomActionResultConsumer(AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 21095).isSupported) {
            return;
        }
        AbsInteractionFragment fragment = this.fragment;
        DislikeMenuEvent event = (DislikeMenuEvent) obj;
        // A patch on the fragment's slot can take over; events without a room are dropped because
        // both branches below need it.
        if (PatchProxy.proxy(new Object[]{event}, fragment, AbsInteractionFragment.quickRedirect, false, 21268).isSupported
                || event == null || event.room == null) {
            return;
        }
        int action = event.action;
        if (action == 0 || action == 1) {
            // Action 0 means dislike, so isDislike is true; action 1 gives false and uses the same
            // handler.
            boolean isDislike = event.action == 0;
            // Actions 0 and 1 need a logged-in user first
            if (!TTLiveSDKContext.getHostService().user().isLogin()) {
                // The login result is observed on the main thread, and the same event and flag are
                // carried to DislikeAfterLoginConsumer; login errors go to LoginErrorConsumer.
                Disposable disposable = TTLiveSDKContext.getHostService().user()
                        .login(fragment.getActivity(),
                                LoginDialogBuilder.create().setTitle(LoginGuideUtils.getLoginTitle())
                                        .setSubtitle(LoginGuideUtils.getLoginSubtitle()).setSource(0).build())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DislikeAfterLoginConsumer(fragment, event, isDislike), LoginErrorConsumer.INSTANCE);
                // The subscription is kept in the fragment's disposables so it belongs to the
                // fragment rather than to this adapter.
                fragment.disposables.add(disposable);
                return;
            }
            fragment.handleDislikeMenuEvent(event, isDislike);
            return;
        }
        // Only action 3 goes on to sharing; values such as 2 or 4 return here.
        if (action != 3) {
            return;
        }
        Room room = event.room;
        UserModel user = event.user;
        // A third patch check, on the fragment's share slot; a share also needs a user, so a null
        // user ends the call.
        if (PatchProxy.proxy(new Object[]{room, user}, fragment, AbsInteractionFragment.quickRedirect, false, 21444).isSupported
                || room == null || user == null) {
            return;
        }
        RoomPayload.Builder payload = RoomPayload.fromRoom(room);
        // A userCount of 0 leaves the description unset; otherwise, for example, a count of 12000
        // is passed through CountFormatter into the string resource.
        if (fragment.getContext() != null && fragment.userCount != 0) {
            payload.setDescription(fragment.getContext()
                    .getString(2131572344, new Object[]{CountFormatter.format(fragment.userCount)}));
        }
        // The id string is parsed to a long by NumberParser.
        payload.setUserId(NumberParser.parseLong(user.idStr));
        // The tracker's request_id fills in only when the payload has none and the Room filter
        // holds a String value under that key.
        if (payload.requestId == null && EventTracker.getInstance().getFilter(Room.class) != null
                && EventTracker.getInstance().getFilter(Room.class).getParams() != null
                && EventTracker.getInstance().getFilter(Room.class).getParams().get("request_id") != null
                && EventTracker.getInstance().getFilter(Room.class).getParams().get("request_id") instanceof String) {
            payload.requestId = EventTracker.getInstance().getFilter(Room.class).getParams().get("request_id");
        }
        // The share result is observed on the main thread by ShareResultObserver, which keeps a
        // reference to the fragment.
        TTLiveSDKContext.getHostService().share().shareRoom(fragment.getActivity(), user, payload.build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsInteractionFragment.ShareResultObserver(fragment));
        // The toast appears as soon as the share is requested, before the share result comes back.
        ToastUtils.showToast(2131572312);
    }
}
