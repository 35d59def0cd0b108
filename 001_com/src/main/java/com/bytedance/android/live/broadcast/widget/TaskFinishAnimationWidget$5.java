/*
 * Holds only the redirect field that TaskFinishAnimationWidget checks before applying the title
 * size span.
 */
package com.bytedance.android.live.broadcast.widget;

import com.meituan.robust.ChangeQuickRedirect;

public final class TaskFinishAnimationWidget$5 {
    public static ChangeQuickRedirect patchRedirect;
}
