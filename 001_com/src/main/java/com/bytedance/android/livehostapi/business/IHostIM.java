package com.bytedance.android.livehostapi.business;

import com.bytedance.android.live.base.model.user.RecentContactCallback;

/** The host app's chat, as the live SDK asks it (the long-press menu offers sharing with recent contacts). */
public interface IHostIM {
    /** Hands the callback up to {@code count} of the user's recent contacts, most recent first. */
    void loadRecentContact(int count, RecentContactCallback callback);
}
