/*
 * Holds a CurrentUser.UserAccountInfo and a CurrentUser together; the constructor stores both
 * references as given, without null checks.
 */
package com.bytedance.android.live.base.model.user;

public final class UserEntryPair {

    public CurrentUser.UserAccountInfo entryInfo;

    public CurrentUser user;
    public UserEntryPair(CurrentUser.UserAccountInfo entryInfo, CurrentUser user){
        this.entryInfo = entryInfo;
        this.user = user;
    }
}
