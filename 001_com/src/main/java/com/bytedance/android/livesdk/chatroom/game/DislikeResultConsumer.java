/*
 * Handles the choice a user makes in a dislike menu for a room. Events without a room are dropped;
 * types 0 and 1 lead to the fragment's handleDislike, passing whether the first option (type 0)
 * was picked, but only after a login when the user is not signed in; type 3 builds a room payload
 * and reports the event's user through the host's report service. Other types are ignored. The
 * login subscription is kept in the fragment's disposables so it is cleared along with them.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.live.base.model.user.UserModel;
import com.bytedance.android.live.core.setting.LoginGuideUtils;
import com.bytedance.android.live.core.utils.CountFormatter;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.dislike.event.DislikeMenuEvent;
import com.bytedance.android.livesdk.log.FilterManager;
import com.bytedance.android.livesdk.chatroom.ui.LoginErrorConsumer;
import com.bytedance.android.livesdk.user.LoginDialogBuilder;
import com.bytedance.android.livesdk.utils.NumberParser;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class DislikeResultConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GameInteractionFragment fragment;

    DislikeResultConsumer(GameInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // Starts true and stays true only for type 0; type 1 turns it false below.
        boolean firstOption = true;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18833).isSupported) {
            return;
        }
        GameInteractionFragment fragment = this.fragment;
        DislikeMenuEvent event = (DislikeMenuEvent) obj;
        // A null event ends handling silently, as does a supported result from the fragment's
        // redirect.
        if (!PatchProxy.proxy(new Object[]{event}, fragment, GameInteractionFragment.changeQuickRedirect, false, 18996).isSupported && event != null) {
            if (event.room == null) {
                return;
            }
            int type = event.type;
            // Any type other than 0, 1 and 3, such as 2, returns without effect.
            if (type != 0 && type != 1) {
                if (type != 3) {
                    return;
                }
                // type 3 reports the user through the host
                Room room = event.room;
                UserModel user = event.user;
                if (!PatchProxy.proxy(new Object[]{room, user}, fragment, GameInteractionFragment.changeQuickRedirect, false, 19165).isSupported) {
                    if (room != null) {
                        // Without a user there is nothing to report, so neither the report nor the
                        // toast happens.
                        if (user == null) {
                            return;
                        }
                        RoomPayload.Builder builder = RoomPayload.builder(room);
                        // The extra text is a string resource formatted with the audience count,
                        // added only when a context exists and the count is non-zero.
                        if (fragment.getContext() != null && fragment.audienceCount != 0) {
                            builder.setExtraText(fragment.getContext()
                                    .getString(2131572344, new Object[]{CountFormatter.format(fragment.audienceCount)}));
                        }
                        // The user id comes from parsing the user's idStr string.
                        builder.setUserId(NumberParser.parse(user.idStr));
                        // A request id already on the builder is kept; otherwise it is copied from
                        // the Room filter map only when "request_id" is present and is a String.
                        if (builder.requestId == null && FilterManager.getInstance().getFilter(Room.class) != null
                                && FilterManager.getInstance().getFilter(Room.class).getMap() != null
                                && FilterManager.getInstance().getFilter(Room.class).getMap().get("request_id") != null
                                && FilterManager.getInstance().getFilter(Room.class).getMap().get("request_id") instanceof String) {
                            builder.requestId = FilterManager.getInstance().getFilter(Room.class).getMap().get("request_id");
                        }
                        // The report result is observed on the main thread and goes to the
                        // fragment's GameInteractionFragment$13 subscriber.
                        TTLiveSDKContext.getHostService().reportDepend().report(fragment.getActivity(), user, builder.build())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new GameInteractionFragment$13(fragment));
                        // The toast is shown right after subscribing, before the report completes.
                        ToastUtils.show(2131572312);
                        return;
                    }
                    return;
                }
            } else {
                if (event.type != 0) {
                    firstOption = false;
                }
                // types 0 and 1 require a logged-in user
                if (!TTLiveSDKContext.getHostService().userDepend().isLogin()) {
                    // After login, DislikeLoginConsumer receives the same event and firstOption,
                    // so the dislike can be applied once the user is signed in.
                    Disposable disposable = TTLiveSDKContext.getHostService().userDepend()
                            .login(fragment.getActivity(),
                            LoginDialogBuilder.create().setTitle(LoginGuideUtils.getTitle())
                            .setSource(LoginGuideUtils.getSource()).setFromType(0).build())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new DislikeLoginConsumer(fragment, event, firstOption), LoginErrorConsumer.INSTANCE);
                    // Adding the disposable lets the fragment cancel a pending login together with
                    // its other subscriptions.
                    fragment.disposables.add(disposable);
                    return;
                }
                // Already signed-in users get the dislike applied at once.
                fragment.handleDislike(event, firstOption);
            }
        }
    }
}
