// Stands in for the host app's user service (sign-in, not rebuilt): it keeps the user the host set
// as signed in, none at first.
package com.ss.android.ugc.aweme.services;

import com.ss.android.ugc.aweme.framework.services.IUserService;
import com.ss.android.ugc.aweme.profile.model.User;

public final class UserService implements IUserService {
    private static final UserService INSTANCE = new UserService();
    private volatile User current;

    public static IUserService createIUserServicebyMonsterPlugin(boolean fromPlugin) {
        return INSTANCE;
    }

    @Override
    public User getCurrentUser() {
        return current;
    }

    @Override
    public String getCurrentUserID() {
        User user = current;
        return user == null || user.uid == null ? "" : user.uid;
    }

    public void setCurrentUser(User user) {
        current = user;
    }
}
