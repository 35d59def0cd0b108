/*
 * Presenter for the PK type dialog; it adds nothing to the contract's presenter and only passes
 * the view to the superclass.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogPKTypeContract;

public final class InteractDialogPKTypePresenter extends InteractDialogPKTypeContract.Presenter {
    public InteractDialogPKTypePresenter(InteractDialogPKTypeContract.View view) {
        super(view);
    }
}
