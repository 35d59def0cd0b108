package com.example.host;

import com.bytedance.android.live.base.model.user.RecentContactCallback;
import com.bytedance.android.live.base.model.user.UserModel;
import com.bytedance.android.livehostapi.business.IHostIM;

import java.util.ArrayList;
import java.util.List;

/**
 * The host app's chat as the host hands it to the live SDK (ServiceManager, IHostIM): the user's
 * recent contacts, most recent first.
 */
public final class HostChat implements IHostIM {
    private final List<UserModel> contacts = new ArrayList<>();

    public HostChat(String... names) {
        for (int i = 0; i < names.length; i++) {
            contacts.add(new UserModel(null, 0, false, names[i], null, String.valueOf(3001 + i)));
        }
    }

    @Override
    public void loadRecentContact(int count, RecentContactCallback callback) {
        callback.onSuccess(new ArrayList<>(contacts.subList(0, Math.min(count, contacts.size()))));
    }
}
