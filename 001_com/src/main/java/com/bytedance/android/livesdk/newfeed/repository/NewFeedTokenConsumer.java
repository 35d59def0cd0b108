/*
 * Consumer that stores each received String as the repository's feedToken.
 */
package com.bytedance.android.livesdk.newfeed.repository;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * 保存收到的feedToken
 */
public final class NewFeedTokenConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final NewFeedRepository repository;

    NewFeedTokenConsumer(NewFeedRepository newFeedRepository) {
        this.repository = newFeedRepository;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 35724).isSupported) {
            return;
        }
        // Each call overwrites feedToken, so the value delivered last wins.
        this.repository.feedToken = (String) obj;
    }
}
