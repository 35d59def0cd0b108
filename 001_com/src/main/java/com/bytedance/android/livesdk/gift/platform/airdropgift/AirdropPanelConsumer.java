package com.bytedance.android.livesdk.gift.platform.airdropgift;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.livesdk.chatroom.event.ChatroomEvent;
import com.bytedance.android.livesdk.chatroom.ui.AbsInteractionFragment;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.GiftDialogFragmentV2;

import io.reactivex.functions.Consumer;

/**
 * The room's answer to the airdrop button ({@link ToolbarAirdropGiftBehavior} posts
 * {@code ChatroomEvent(100)} while the airdrop is open): the gift panel opens as the airdrop panel,
 * once.
 */
public final class AirdropPanelConsumer implements Consumer<ChatroomEvent> {
    public static final int OPEN_AIRDROP_PANEL = 100;
    public static final String TAG = "airdrop_gift_panel";
    private final AbsInteractionFragment fragment;

    public AirdropPanelConsumer(AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(ChatroomEvent event) {
        FragmentActivity activity = fragment.getActivity();
        if (event.type != OPEN_AIRDROP_PANEL || activity == null
                || activity.getSupportFragmentManager().findFragmentByTag(TAG) != null) {
            return;
        }
        GiftDialogFragmentV2.newAirdropInstance(fragment.dataCenter).show(activity.getSupportFragmentManager(), TAG);
    }
}
