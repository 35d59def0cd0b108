package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

public final class InteractDialogCallbackContract {
    public interface Callback {
        void onCallback();
    }

    /**
     * The host dialog that pages attach to. Its LifecycleOwner is what the base contract binds
     * disposal to.
     */
    public interface DialogView {
        void attachView(InteractDialogFragmentBaseContract.View view);

        /** Shows a page on top of the dialog's pages. */
        void pushFragment(InteractDialogFragmentBaseContract.View view);

        /** Takes every page off the dialog. */
        void clearStack();

        default void goToFragment(InteractDialogFragmentBaseContract.View view) {
            pushFragment(view);
        }

        default void resetFragments() {
            clearStack();
        }

        /** Shows another page in place of the current one (the current one stays under it). */
        default void switchFragment(InteractDialogFragmentBaseContract.View view) {
            pushFragment(view);
        }

        void dismiss();

        /** Goes back to the page under the top one. */
        void popFragment();

        View getContentView();

        LifecycleOwner getLifecycleOwner();

        Room getRoom();

        void resetState();

        void setBusy(boolean busy);
    }
}
