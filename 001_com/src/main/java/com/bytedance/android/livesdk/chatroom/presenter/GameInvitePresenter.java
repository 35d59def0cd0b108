/*
 * Drives an invite view and a listener from two asynchronous flows. fetchInviteList queries users
 * through the host service. It is guarded by pending, and its result reaches the view through
 * InviteResultConsumer or InviteErrorConsumer, while handleMsg also takes what-0 messages carrying
 * a User or an Exception. sendInvite resolves the anchor's view model from the room context and
 * observes the invite state on the main thread, bound to the view fragment's lifecycle. The state
 * ends up in inviteInfo and is reported through listener. The helper consumers reach back into the
 * fields pending, requesting, inviteInfo and listener, which is why those fields are not private.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.chatroom.RoomContext;
import com.bytedance.android.livesdk.chatroom.wgamex.GameStateRepository;
import com.bytedance.android.livesdk.wgamex.gameinvite.AnchorInviteViewModel;
import com.bytedance.android.livesdk.wgamex.gameinvite.ProfileInviteState;
import com.bytedance.android.livesdkapi.depend.handler.MessageHandler;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.ies.mvp.BaseView;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.live.datacontext.DataContexts;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

public final class GameInvitePresenter extends BasePresenter<GameInvitePresenter.InviteView> implements MessageHandler.Callback {
    /**
     * When this redirect reports a call as supported, each guarded method returns early, or
     * returns the patched result, instead of running its own body; the consumer classes also check
     * it with this presenter's method ids.
     */
    public static ChangeQuickRedirect patchRedirect;
    public InviteListener listener;
    /**
     * The presenter passes itself as the handler's callback, which is the route by which posted
     * messages reach handleMsg.
     */
    private Handler handler = new MessageHandler(this);
    /**
     * Holds the last state delivered after sendInvite: either the fetched state or the fallback
     * built from userId when the fetch fails.
     */
    public ProfileInviteState inviteInfo;
    /**
     * Cleared by InviteAcceptConsumer, InviteRejectConsumer and InviteResetAction before or
     * instead of notifying the listener.
     */
    public boolean requesting;
    /**
     * Guards against overlapping user queries. It is set just before the query starts and cleared
     * by the result consumer, the error consumer and what-0 messages. A second fetchInviteList
     * call made in between is dropped without any callback.
     */
    boolean pending;
    private int retryLimit = 20;

    public interface InviteListener {
        void onInviteChanged(ProfileInviteState profileInviteState);

        void onInviteError(Throwable th);

        void onInviteResult(ActionResult actionResult);
    }

    public interface InviteView extends BaseView {
        void showEmpty();

        void showError(Throwable th);

        /**
         * The flag is the refresh hint: handleMsg passes false, while InviteResultConsumer passes
         * the response extra's needRefresh.
         */
        void showInviteList(User currentUser, boolean z);
    }

    /**
     * Looks up the RoomContext keyed by the data center's hashCode. It returns null when there is
     * no context, when the room is not on the anchor side, or when the invite repository value is
     * null. Otherwise it asks the repository for a view model on every call.
     */
    public final AnchorInviteViewModel getInviteViewModel(DataCenter dataCenter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataCenter}, this, patchRedirect, false, 20356);
        if (result.isSupported) {
            return (AnchorInviteViewModel) result.result;
        }
        RoomContext findContextOf = DataContexts.findContextOf(Integer.valueOf(((Object) dataCenter).hashCode()), RoomContext.class);
        if (findContextOf != null) {
            // Only the anchor side has an invite view model.
            if (!findContextOf.getAnchor().getValue().booleanValue()) {
                return null;
            }
            GameStateRepository gameStateRepository = findContextOf.getWgameXInviteManager2().getValue();
            if (gameStateRepository != null) {
                return (AnchorInviteViewModel) gameStateRepository.createViewModel();
            }
        }
        return null;
    }

    @Override
    public final void handleMsg(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 20358).isSupported) {
            return;
        }
        // Only what 0 is handled; any other message is ignored and leaves pending as it was.
        if (message.what == 0) {
            // Pending is cleared before the view check, so a detached view still lets the next
            // fetchInviteList go through.
            this.pending = false;
            if (getView() == null) {
                return;
            }
            // Dispatches on the payload type: an Exception shows an error, a User shows the list
            // with refresh false, and any other object, null included, shows a generic error.
            if (message.obj instanceof Exception) {
                getView().showError((Exception) message.obj);
            } else if (message.obj instanceof User) {
                getView().showInviteList((User) message.obj, false);
            } else {
                getView().showError(new Exception("unknown msg.what"));
            }
        }
    }

    /**
     * userId is given to the timeout consumer for its fallback state.
     */
    public final void sendInvite(long targetId, long userId, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(targetId), Long.valueOf(userId), dataCenter}, this, patchRedirect, false, 20347).isSupported) {
            return;
        }
        AnchorInviteViewModel inviteViewModel = getInviteViewModel(dataCenter);
        if (inviteViewModel != null) {
            InviteView view = getView();
            if (view instanceof Fragment) {
                ((AutoDisposeObservable) inviteViewModel.fetchInviteState(targetId, userId).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.bind((Fragment) view))).subscribe(new InviteStateConsumer(this), new InviteTimeoutConsumer(this, userId));
            }
        }
    }

    /**
     * The map is forwarded unchanged as the query parameters for the host's user query.
     */
    public final void fetchInviteList(HashMap<String, String> hashMap) {
        if (PatchProxy.proxy(new Object[]{hashMap}, this, patchRedirect, false, 20348).isSupported) {
            return;
        }
        // Drops the call while a previous query is still in flight, because pending stays true
        // until one of its handlers resets it.
        if (!this.pending) {
            this.pending = true;
            TTLiveSDKContext.getHostService().user().queryUser(hashMap).observeOn(AndroidSchedulers.mainThread()).subscribe(new InviteResultConsumer(this), new InviteErrorConsumer(this));
        }
    }

    public final void notifyEmpty() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20355).isSupported) {
            return;
        }
        if (getView() != null) {
            getView().showEmpty();
        }
    }
}
