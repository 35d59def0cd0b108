/*
 * Declares two operations on chat text messages: loading a list into a text-message view, given a
 * refresh flag and a current time, and deciding from a list whether it should be displayed.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.loader;

import com.bytedance.android.livesdk.chatroom.presenter.ITextMessageView;
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2;

import java.util.List;

public interface TextMessageLoader {
    void loadMessages(boolean isRefresh, long currentTime, List<BaseTextMessage2> messages, ITextMessageView view);

    boolean shouldDisplay(List<BaseTextMessage2> messages);
}
