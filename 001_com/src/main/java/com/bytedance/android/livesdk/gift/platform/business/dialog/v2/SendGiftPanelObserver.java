package com.bytedance.android.livesdk.gift.platform.business.dialog.v2;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.chatroom.ui.AbsInteractionFragment;
import com.bytedance.ies.sdk.widgets.KVData;

/**
 * The room's "cmd_send_gift" (a rank list's send button, with the user to send to): the gift panel opens over the
 * room with that user as its receiver, unless a panel already shows.
 */
public final class SendGiftPanelObserver implements Observer<KVData> {
    public static final String TAG = "gift_panel";
    private final AbsInteractionFragment fragment;

    public SendGiftPanelObserver(AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(KVData data) {
        FragmentActivity activity = fragment.getActivity();
        if (data == null || activity == null || activity.getSupportFragmentManager().isStateSaved()
                || activity.getSupportFragmentManager().findFragmentByTag(TAG) != null) {
            return;
        }
        User toUser = data.getData() instanceof User ? (User) data.getData() : null;
        GiftDialogFragmentV2.newInstance(fragment.dataCenter, toUser).show(activity.getSupportFragmentManager(), TAG);
    }
}
