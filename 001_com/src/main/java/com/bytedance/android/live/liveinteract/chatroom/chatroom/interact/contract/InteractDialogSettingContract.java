/*
 * Pairs an abstract presenter that turns applying and inviting on or off with an abstract page
 * told about success, load or save errors, and when to hide its loading state.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract;

public final class InteractDialogSettingContract {

    public static abstract class Presenter extends InteractDialogFragmentBaseContract.BasePresenter<View> {
        public abstract void setAllowApply(boolean allow);

        public abstract void setAllowInvite(boolean allow);

        public Presenter(View view) {
            super(view);
        }
    }

    public static abstract class View extends InteractDialogFragmentBaseContract.View<Presenter> {
        public abstract void hideLoading();

        public abstract void onError(Throwable throwable);

        /**
         * Separate from onError so a failed save can be shown apart from a failed load.
         */
        public abstract void onSaveError(Throwable throwable);

        public abstract void onSuccess();
    }
}
