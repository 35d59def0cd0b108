// Stands in for the host app's user service API (not in the tree): the host's signed-in user.
package com.ss.android.ugc.aweme.framework.services;

import com.ss.android.ugc.aweme.profile.model.User;

public interface IUserService {
    User getCurrentUser();

    /** The signed-in user's id, "" when none is signed in. */
    String getCurrentUserID();
}
