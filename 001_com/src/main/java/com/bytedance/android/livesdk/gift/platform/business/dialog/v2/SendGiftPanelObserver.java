package com.bytedance.android.livesdk.gift.platform.business.dialog.v2;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.chatroom.event.ChatroomEvent;
import com.bytedance.android.livesdk.chatroom.ui.AbsInteractionFragment;
import com.bytedance.ies.sdk.widgets.KVData;

import io.reactivex.functions.Consumer;

/**
 * The room's "cmd_send_gift" (a rank list's send button, with the user to send to), or the gift service's
 * {@code ChatroomEvent(OPEN_GIFT_PANEL)} to the room on screen: the gift panel opens over the room with that
 * user as its receiver, unless a panel already shows.
 */
public final class SendGiftPanelObserver implements Observer<KVData>, Consumer<ChatroomEvent> {
    public static final String TAG = "gift_panel";
    public static final int OPEN_GIFT_PANEL = 101;
    private final AbsInteractionFragment fragment;

    public SendGiftPanelObserver(AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(KVData data) {
        if (data != null) {
            open(data.getData() instanceof User ? (User) data.getData() : null);
        }
    }

    @Override
    public void accept(ChatroomEvent event) {
        if (event.type == OPEN_GIFT_PANEL && fragment.isResumed()) {
            open(event.payload instanceof User ? (User) event.payload : null);
        }
    }

    private void open(User toUser) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || activity.getSupportFragmentManager().isStateSaved()
                || activity.getSupportFragmentManager().findFragmentByTag(TAG) != null) {
            return;
        }
        GiftDialogFragmentV2.newInstance(fragment.dataCenter, toUser).show(activity.getSupportFragmentManager(), TAG);
    }
}
