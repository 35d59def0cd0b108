/*
 * Declares only a static PatchProxy redirect field and no methods.
 */
package com.bytedance.android.live.broadcast.stream;

import com.meituan.robust.ChangeQuickRedirect;

public final class StreamPatchHolder {
    public static ChangeQuickRedirect patchRedirect;
}
