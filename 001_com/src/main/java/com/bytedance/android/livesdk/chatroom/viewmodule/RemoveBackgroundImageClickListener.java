/*
 * Dialog button listener that asks the server to remove the current room's background image and
 * then closes the dialog. It builds a RoomRetrofitApi through the app's Retrofit instance, sends
 * the room id and the room owner's id, ties the request to the presenter's auto-dispose lifecycle,
 * ignores a successful response and sends failures to RadioErrorConsumer.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.content.DialogInterface;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.livesdk.chatroom.api.RoomRetrofitApi;
import com.bytedance.android.livesdk.chatroom.presenter.NoOpConsumer;
import com.bytedance.android.livesdk.chatroom.presenter.RadioErrorConsumer;
import com.bytedance.android.livesdk.chatroom.presenter.RadioViewPresenter;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RemoveBackgroundImageClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final RadioWidget widget;

    RemoveBackgroundImageClickListener(RadioWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 24300).isSupported) {
            return;
        }
        RadioWidget widget = this.widget;
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, widget, RadioWidget.patchRedirect, false, 24342).isSupported) {
            // Exceptions thrown while building or subscribing the request, such as a null room or
            // owner, show a toast instead of escaping the click handler; errors reported after
            // subscribing go to RadioErrorConsumer.
            try {
                RadioViewPresenter presenter = widget.presenter;
                if (!PatchProxy.proxy(new Object[0], presenter, RadioViewPresenter.patchRedirect, false, 20436).isSupported) {
                    ((AutoDisposeObservable) AppDependenciesImpl.inst().getRetrofit()
                            .create(RoomRetrofitApi.class)
                            .removeRoomBackgroundImg(presenter.getRoomContext().getRoom().getId(), presenter.getRoomContext().getRoom().getOwner().getId()).as(presenter.autoDispose()))
                            .subscribe(NoOpConsumer.instance,
                            new RadioErrorConsumer(presenter));
                }
            } catch (Exception e) {
                ToastUtils.showToast(2131571618);
            }
            // Dismiss runs whether the request started or the toast was shown, so the dialog
            // closes in both cases.
            dialogInterface.dismiss();
        }
    }
}
