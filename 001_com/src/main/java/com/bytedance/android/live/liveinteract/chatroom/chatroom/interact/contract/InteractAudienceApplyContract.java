package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract;

import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;

import java.util.List;

/**
 * Presenter and view pair for applying to link. applyForLink takes a room and user id, and the
 * view can show success or an apply list.
 */
public final class InteractAudienceApplyContract {

    public static abstract class Presenter extends InteractDialogFragmentBaseContract.BasePresenter<View> {
        public abstract void applyForLink(long roomId, long userId);

        public Presenter(View view) {
            super(view);
        }
    }

    public static abstract class View extends InteractDialogFragmentBaseContract.View<Presenter> {
        public abstract void onApplySuccess();

        public abstract void showApplyList(List<LinkMicUser> list);
    }
}
