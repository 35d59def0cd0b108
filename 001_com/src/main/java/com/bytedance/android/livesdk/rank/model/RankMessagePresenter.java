/*
 * Base for presenters that receive rank results as Messages and pass them to one
 * ToolbarEventListener. A message that arrives while no listener is set is kept in pendingMessage,
 * and setListener replays it. With nothing pending, setListener asks the subclass's createMessage
 * for an initial message instead. Subclasses implement loadRange to start a request.
 */
package com.bytedance.android.livesdk.rank.model;

import android.os.Message;

import com.bytedance.android.livesdkapi.depend.message.MessageHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class RankMessagePresenter implements MessageHandler.ToolbarEventListener {
    public static ChangeQuickRedirect patchRedirect;
    protected MessageHandler.ToolbarEventListener listener;
    protected MessageHandler messageHandler = new MessageHandler(this);
    // Message received before a listener was attached; delivered once one is set
    protected Message pendingMessage;

    public Message createMessage() {
        return null;
    }

    @Override
    public final void onMessage(Message message) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Null messages are dropped, as is any call that a patch handles.
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 37122).isSupported || message == null) {
            return;
        }
        if (this.listener != null) {
            this.listener.onMessage(message);
        } else {
            // Only the latest message is kept; an earlier pending one is overwritten.
            this.pendingMessage = message;
        }
    }

    public abstract void loadRange(long startTime, long endTime);

    public final void setListener(MessageHandler.ToolbarEventListener toolbarEventListener) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{toolbarEventListener}, this, changeQuickRedirect, false, 37123).isSupported) {
            return;
        }
        this.listener = toolbarEventListener;
        // pendingMessage is not cleared after replay, so a listener attached later receives the
        // same message again.
        if (this.listener != null && this.pendingMessage != null) {
            this.listener.onMessage(this.pendingMessage);
        } else if (this.listener != null) {
            Message createMessage = createMessage();
            if (createMessage != null) {
                this.listener.onMessage(createMessage);
            }
        }
    }
}
