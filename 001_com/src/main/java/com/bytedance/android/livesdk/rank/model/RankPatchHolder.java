/*
 * Holds the static patchRedirect that DailyRankPresenter.createMessage checks before building its
 * placeholder.
 */
package com.bytedance.android.livesdk.rank.model;

import com.meituan.robust.ChangeQuickRedirect;

public final class RankPatchHolder {
    public static ChangeQuickRedirect patchRedirect;
}
