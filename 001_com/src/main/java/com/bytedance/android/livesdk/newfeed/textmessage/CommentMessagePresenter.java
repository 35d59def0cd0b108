/*
 * Presenter that, while bound, listens for CHAT and SCREEN messages and keeps each received
 * ICommentMessage in messages. It tells its IView where items were inserted or removed, and the
 * newest message also becomes currentMessage. When the list reaches 200 entries, the oldest 70 are
 * dropped before the new one is added, so the list never holds more than 200. Listening needs
 * messageManager from BasePresenter to be present when onBind runs.
 */
package com.bytedance.android.livesdk.newfeed.textmessage;

import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.bytedance.android.livesdk.message.ICommentMessage;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import java.util.ArrayList;
import java.util.List;

public class CommentMessagePresenter extends BasePresenter<CommentMessagePresenter.IView> implements OnMessageListener {
    public static ChangeQuickRedirect patchRedirect;
    private static final String tag = CommentMessagePresenter.class.getSimpleName();
    public ICommentMessage currentMessage;
    /**
     * When true, the last list entry stays last and new messages go just before it.
     */
    private boolean hasPinnedTail = false;
    /**
     * The capacity of 200 matches the trim threshold in onMessage, so the list grows to at most
     * 200 entries.
     */
    public final List<ICommentMessage> messages = new ArrayList<>(200);

    public interface IView extends IWidget {
        /**
         * i is the position of the inserted message; onMessage always passes true for z.
         */
        void onItemInserted(int i, boolean z);

        /**
         * i is how many entries were removed from the front of the list.
         */
        void onItemsRemoved(int i);
    }

    @Override
    public final void onBind(IView iView) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.proxy(new Object[]{iView}, this, changeQuickRedirect, false, 35773).isSupported) {
            super.onBind(iView);
            // Listeners are registered only when messageManager exists; otherwise the presenter
            // receives no messages.
            if (this.messageManager != null) {
                this.messageManager.addMessageListener(MessageType.CHAT.getIntType(), this);
                this.messageManager.addMessageListener(MessageType.SCREEN.getIntType(), this);
            }
        }
    }

    @Override
    public void onMessage(IMessage iMessage) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Messages that are not an ICommentMessage are ignored.
        if (!PatchProxy.proxy(new Object[]{iMessage}, this, changeQuickRedirect, false, 35775).isSupported && (iMessage instanceof ICommentMessage)) {
            ICommentMessage commentMessage = (ICommentMessage) iMessage;
            if (commentMessage != null) {
                this.currentMessage = commentMessage;
                // 列表满200条时移除最早的70条
                if (this.messages.size() >= 200) {
                    // With 200 entries, indices 0 to 69 are removed, leaving 130, and the new
                    // message makes 131. The view hears of the 70 removals before the insertion,
                    // so its positions stay in line with the list.
                    this.messages.subList(0, 70).clear();
                    getView().onItemsRemoved(70);
                }
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (!PatchProxy.proxy(new Object[]{commentMessage}, this, changeQuickRedirect2, false, 35777).isSupported) {
                    if (this.hasPinnedTail) {
                        List<ICommentMessage> list = this.messages;
                        // With a pinned tail and size n, the message goes to index n-1 and pushes
                        // the tail to n. Size is then n+1, so the reported position size-2 equals
                        // n-1.
                        list.add(list.size() - 1, commentMessage);
                        getView().onItemInserted(this.messages.size() - 2, true);
                        return;
                    }
                    this.messages.add(commentMessage);
                    // Without a pinned tail, the message is appended and reported at the new last
                    // index.
                    getView().onItemInserted(this.messages.size() - 1, true);
                }
            }
        }
    }

    @Override
    public final void onUnbind() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35776).isSupported) {
            super.onUnbind();
        }
    }
}
