package com.bytedance.android.livesdk.user;

/** A role the signed-in user may have in the room now ({@link CurrentUser#isRole}). */
public enum UserRole {
    /** A guest linked with the room's anchor (on a seat of its link). */
    INTERACT
}
