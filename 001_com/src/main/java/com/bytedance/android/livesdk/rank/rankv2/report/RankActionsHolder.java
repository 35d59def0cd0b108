package com.bytedance.android.livesdk.rank.rankv2.report;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds only the patch redirect field and declares nothing else.
 */
public final class RankActionsHolder {
    public static ChangeQuickRedirect patchRedirect;
}
