/*
 * Success handler for a gift send. It captures the SingleSubject the caller waits on, the gift id,
 * the receiving user, the room id and the start time, then forwards them with the server response
 * to the static GiftManager._lambda$sendGiftInternal$15$GiftManager. No GiftManager instance is
 * held, so the handling depends only on these captured values.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.SingleSubject;

public final class SendGiftSuccessConsumer implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final SingleSubject subject;

    private final long giftId;

    private final User toUser;

    private final long roomId;

    private final long startTime;

    SendGiftSuccessConsumer(SingleSubject singleSubject, long giftId, User user, long roomId, long startTime) {
        this.subject = singleSubject;
        this.giftId = giftId;
        this.toUser = user;
        this.roomId = roomId;
        this.startTime = startTime;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 31394).isSupported) {
            return;
        }
        // The response arrives untyped and is cast to ApiResponse2, so any other type fails with a
        // ClassCastException inside the stream.
        GiftManager._lambda$sendGiftInternal$15$GiftManager(this.subject, this.giftId, this.toUser, this.roomId, this.startTime, (ApiResponse2) obj);
    }
}
