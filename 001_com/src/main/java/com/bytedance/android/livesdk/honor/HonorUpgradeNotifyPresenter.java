/*
 * Queues honor level-up messages and hands them one at a time to an attached IView. attachView
 * registers this presenter for the HONOR_LEVEL_UP message type, and onMessage queues each matching
 * message and calls showNext. showNext makes a message current only when no current message is
 * still displaying. A notice on screen therefore holds back the rest until the view clears its
 * flag and calls showNext again.
 */
package com.bytedance.android.livesdk.honor;

import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.bytedance.android.livesdk.message.model.UserMessage2;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import java.util.LinkedList;

public final class HonorUpgradeNotifyPresenter extends BasePresenter<HonorUpgradeNotifyPresenter.IView> implements OnMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The message last handed to the view; its displaying flag gates showNext.
     */
    private UserMessage2 currentMessage;
    /**
     * A FIFO queue: offer appends to the end and poll takes the oldest message.
     */
    private LinkedList<UserMessage2> pendingMessages = new LinkedList<>();

    public interface IView extends IWidget {
        void showUpgrade(UserMessage2 userMessage2);
    }

    @Override
    public final void attachView(IView iView) {
        if (PatchProxy.proxy(new Object[]{iView}, this, changeQuickRedirect, false, 31888).isSupported) {
            return;
        }
        super.attachView(iView);
        if (this.messageManager != null) {
            // Without a message manager no listener is added, so nothing arrives through
            // onMessage.
            this.messageManager.addMessageListener(MessageType.HONOR_LEVEL_UP.getIntType(), this);
        }
    }

    @Override
    public final void detachView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31887).isSupported) {
            return;
        }
        super.detachView();
    }

    // Shows the next queued message unless the current one is still on screen.
    public final void showNext() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31885).isSupported) {
            return;
        }
        // Example: A and B arrive together. A is polled, flagged and shown, while B waits. When
        // A's notice ends, its flag is cleared and showNext takes B.
        if (!this.pendingMessages.isEmpty() && (this.currentMessage == null || !this.currentMessage.displaying)) {
            this.currentMessage = this.pendingMessages.poll();
            if (this.currentMessage != null) {
                this.currentMessage.displaying = true;
                if (getView() != null) {
                    getView().showUpgrade(this.currentMessage);
                }
            }
        }
    }

    @Override
    public final void onMessage(IMessage iMessage) {
        if (PatchProxy.proxy(new Object[]{iMessage}, this, changeQuickRedirect, false, 31886).isSupported) {
            return;
        }
        if (iMessage != null && iMessage.getIntType() == MessageType.HONOR_LEVEL_UP.getIntType()) {
            UserMessage2 userMessage2 = (UserMessage2) iMessage;
            this.pendingMessages.offer(userMessage2);
            showNext();
        }
    }
}
