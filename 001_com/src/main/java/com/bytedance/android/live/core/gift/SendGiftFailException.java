/*
 * Exception for a failed gift send, built on ApiLocalException with the fixed code -4, whose
 * message carries a type tag.
 */
package com.bytedance.android.live.core.gift;

import com.bytedance.android.live.exception.ApiLocalException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SendGiftFailException extends ApiLocalException {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SendGiftFailException() {
        super(-4);
    }

    @Override
    public final String getMessage() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 6642);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Puts the tag in front of the parent message. A parent message of "timeout" gives " TYPE
        // = SendGiftFailException timeout", and a null one gives the tag followed by "null".
        StringBuilder sb = new StringBuilder(" TYPE = SendGiftFailException ");
        sb.append(super.getMessage());
        return sb.toString();
    }
}
