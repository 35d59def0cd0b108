/*
 * Declares a presenter and page for choosing a PK type that add nothing beyond the base view
 * binding.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract;

public final class InteractDialogPKTypeContract {

    public static abstract class Presenter extends InteractDialogFragmentBaseContract.BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }
    }

    public static abstract class View extends InteractDialogFragmentBaseContract.View<Presenter> {
    }
}
