/*
 * Holds only the static patchRedirect field and declares no behaviour of its own.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.meituan.robust.ChangeQuickRedirect;

public final class GameInteractionFragment$39 {
   public static ChangeQuickRedirect patchRedirect;
}
