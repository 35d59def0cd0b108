/*
 * RxJava consumer that forwards each Integer it receives to handleResult on the outer
 * LinkInRoomVideoAnchorWidget$2 object. It passes along the request code, timestamp and argument
 * array captured at construction. The patch hook is asked first, and when a patch handles the
 * value the forwarding is skipped.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AnchorIntegerResultConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object[] args;
    private final LinkInRoomVideoAnchorWidget$2 outer;
    private final int requestCode;
    private final long timestamp;

    AnchorIntegerResultConsumer(LinkInRoomVideoAnchorWidget$2 outer, int requestCode, long timestamp, Object[] args) {
        this.outer = outer;
        this.requestCode = requestCode;
        this.timestamp = timestamp;
        this.args = args;
    }

    @Override
    public final void accept(Object obj) {
        try {
            ChangeQuickRedirect changeQuickRedirect = AnchorIntegerResultConsumer.changeQuickRedirect;
            // A Throwable thrown by handleResult, checked or not, leaves accept unchanged through
            // sneakyThrow. A non-null value that is not an Integer fails the cast with
            // ClassCastException.
            if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11310).isSupported) {
                this.outer.handleResult(this.requestCode, this.timestamp, this.args, (Integer) obj);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
