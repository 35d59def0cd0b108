package com.bytedance.android.live.lynx.di;

import com.meituan.robust.ChangeQuickRedirect;

/** The browser component's Lynx module, whose service {@link LynxBrowserFactory} makes. */
public class LynxBrowserModule {
    public static ChangeQuickRedirect changeQuickRedirect;
}
