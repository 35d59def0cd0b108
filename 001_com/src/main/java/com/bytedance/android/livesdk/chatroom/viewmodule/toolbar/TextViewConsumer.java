/*
 * Adapts a TextView into an RxJava Consumer that sets each emitted String as its text. One use is
 * subscribing it to the title Maybe of a ToolbarButtonResources.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

public final class TextViewConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView textView;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // When a hot patch handles the call, the text is left untouched.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 25197).isSupported) {
            return;
        }
        // Any non-String value throws ClassCastException, while a null String reaches setText
        // as-is.
        this.textView.setText((String) obj);
    }

    private TextViewConsumer(TextView textView) {
        this.textView = textView;
    }

    /**
     * The constructor is private, so this factory is the only way in. A patch may substitute a
     * different Consumer.
     */
    static Consumer forTextView(TextView textView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{textView}, null, changeQuickRedirect, true, 25198);
        if (result.isSupported) {
            return (Consumer) result.result;
        }
        return new TextViewConsumer(textView);
    }
}
