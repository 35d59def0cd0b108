package com.bytedance.android.live.browser.di;

import com.bytedance.android.live.GsonProvider;
import com.google.gson.Gson;

/** The browser component's Gson: the live SDK's one. */
public class KitModule {
    public Gson provideGson() {
        return GsonProvider.getGson();
    }
}
