package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.bytedance.android.live.liveinteract.plantform.guest.UserListResponse;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The audience link panel's presenter: the room's waiting list (the LinkApi.getList request of the
 * panel and of InteractAudienceApplyPresenter), from which the panel turns to its apply page or,
 * when nobody waits, to its invite page, and letting one row's viewer in (LinkApi.permit, as
 * InteractAudienceApplyPresenter.applyForLink asks it).
 */
public class InteractPresenter {
    public static ChangeQuickRedirect patchRedirect;
    public static final int PAGE_APPLY = 0;
    public static final int PAGE_INVITE = 1;

    /** What the panel does with the answers. */
    public interface Listener {
        void onLoadPage(int page);

        /** The viewer of the row at index was let in. */
        void onLinked(int index, long userId);
    }

    final Listener listener;
    private final Room room;
    /** The waiting viewers of the last answer. */
    public final List<LinkMicUser> users = new ArrayList<>();

    public InteractPresenter(Room room, Listener listener) {
        this.room = room;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void loadList() {
        ApiServiceProvider.getInstance().getService(LinkApi.class)
                .getList(room.getId(), room.getOwnerUserId(), 1, 0)
                .subscribe(new ConsumerOnResponse(this), new ConsumerOnError(this));
    }

    @SuppressWarnings("unchecked")
    public void permit(int index, long userId) {
        ApiServiceProvider.getInstance().getService(LinkApi.class)
                .permit(room.getId(), userId, null)
                .subscribe(new ConsumerOnLoadResult(this, index, userId), new ConsumerOnErrorHandled(this));
    }

    /** A missing answer or list leaves the panel's page as it is. */
    @SuppressWarnings("unchecked")
    public void onResponse(ApiResponse2 response) {
        if (response == null || response.data == null) {
            return;
        }
        List<LinkMicUser> list = ((UserListResponse) response.data).users;
        users.clear();
        if (list != null) {
            users.addAll(list);
        }
        Observable.just((long) (users.isEmpty() ? PAGE_INVITE : PAGE_APPLY)).subscribe(new ConsumerOnLoadPage(this));
    }

    /** Let in, the row leaves the list and the panel hears it; refused, the server's prompt shows. */
    public void onLoadResult(int index, long userId, ApiResponse2 response) {
        if (response.statusCode != 0) {
            ToastUtils.showToast(response.error == null || response.error.getPrompt() == null ? "" : response.error.getPrompt());
            return;
        }
        if (index < users.size() && users.get(index).getUser() != null && users.get(index).getUser().getId() == userId) {
            users.remove(index);
        }
        listener.onLinked(index, userId);
    }

    /** A failed list load is only logged: the panel stays on its page. */
    public void handleError(Throwable throwable) {
        LiveLogger.logStackTrace(6, "InteractPresenter", throwable.getStackTrace());
    }

    /** A failed let-in tells the anchor. */
    public void handleHandledError(Throwable throwable) {
        handleError(throwable);
        ToastUtils.showToast(R.string.ttlive_interact_pk_network_error);
    }
}
