/*
 * Error handler for a gift send. It keeps the SingleSubject the caller waits on, the gift id and
 * the start time, and on failure passes them with the Throwable to the static
 * GiftManager._lambda$sendGiftInternal$16$GiftManager. Because accept returns nothing, the subject
 * is the only route back to the caller.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.SingleSubject;

public final class SendGiftErrorConsumer implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final SingleSubject subject;

    private final long giftId;

    private final long startTime;

    SendGiftErrorConsumer(SingleSubject singleSubject, long giftId, long startTime) {
        this.subject = singleSubject;
        this.giftId = giftId;
        this.startTime = startTime;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 31395).isSupported) {
            return;
        }
        // The cast relies on this consumer being used as an error handler, where RxJava always
        // supplies a Throwable.
        GiftManager._lambda$sendGiftInternal$16$GiftManager(this.subject, this.giftId, this.startTime, (Throwable) obj);
    }
}
