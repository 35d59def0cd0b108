/*
 * A room message wrapping one API-package text message, named in full because this package has its
 * own TextMessage.
 */
package com.bytedance.android.livesdk.message.model;

public class TextMessage2 extends BaseMessage {
    public com.bytedance.android.livesdkapi.message.TextMessage text;
}
