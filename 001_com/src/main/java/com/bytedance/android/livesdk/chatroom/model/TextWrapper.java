/*
 * Holds a single TextMessage in a field of its own.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.livesdkapi.message.TextMessage;

public class TextWrapper {
    public TextMessage text;
}
