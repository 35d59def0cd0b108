/*
 * Declares WidgetListener, an empty interface with no methods.
 */
package com.bytedance.android.livesdk.chatroom.helper;

public final class WidgetCallbacks
{
    public interface WidgetListener
    {
    }
}
