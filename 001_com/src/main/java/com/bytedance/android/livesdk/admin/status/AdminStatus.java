/*
 * Holder that pairs whether a user is an admin with a timestamp; both fields are public and
 * mutable.
 */
package com.bytedance.android.livesdk.admin.status;

public class AdminStatus {

    public boolean admin;

    public long timestamp;

    public AdminStatus(boolean admin, long timestamp) {
        this.admin = admin;
        this.timestamp = timestamp;
    }
}
