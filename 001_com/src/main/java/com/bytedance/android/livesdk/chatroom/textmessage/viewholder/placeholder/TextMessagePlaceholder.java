/*
 * Declares an empty public class with no fields or methods.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.viewholder.placeholder;

public class TextMessagePlaceholder {
}
