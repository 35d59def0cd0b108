/*
 * Empty class with no fields, methods or behaviour.
 */
package com.bytedance.android.livesdk.chatroom.ui;

final class AbsInteractionFragment$35 {
}
