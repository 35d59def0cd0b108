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

        /** Loads the viewers of the room who applied to link. */
        public abstract void loadAudienceApplyList(long roomId, long anchorId);

        public Presenter(View view) {
            super(view);
        }

        /** The page the presenter serves. */
        public View getAttachedView() {
            return view;
        }
    }

    public static abstract class View extends InteractDialogFragmentBaseContract.View<Presenter> {
        public abstract void onApplySuccess();

        public abstract void showApplyList(List<LinkMicUser> list);

        /** The loaded applicants (the presenter's name for showApplyList). */
        public void showAudienceApplyList(List<LinkMicUser> list) {
            showApplyList(list);
        }

        public abstract void showLoadFailed();
    }
}
