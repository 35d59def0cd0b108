/*
 * Rx consumer that passes only ChatroomActionEvent items to the widget's onEvent and drops
 * everything else.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RadioWidget$3 implements Consumer<Object> {
    public static ChangeQuickRedirect patchRedirect;
    final RadioWidget widget;

    RadioWidget$3(RadioWidget radioWidget) {
        this.widget = radioWidget;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // Items of any other type, including null, are ignored, as are all calls when PatchProxy
        // reports them as supported.
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 24303).isSupported && (obj instanceof ChatroomActionEvent)) {
            this.widget.onEvent((ChatroomActionEvent) obj);
        }
    }
}
