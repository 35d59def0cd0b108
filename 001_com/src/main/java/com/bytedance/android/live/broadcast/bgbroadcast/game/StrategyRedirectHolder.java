package com.bytedance.android.live.broadcast.bgbroadcast.game;

import com.meituan.robust.ChangeQuickRedirect;

/** The patch slot of the strategy's static dialog helpers (CancelClickListener). */
public final class StrategyRedirectHolder {
    public static ChangeQuickRedirect patchRedirect;
}
