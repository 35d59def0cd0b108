package com.bytedance.android.live.base.model.verify;

/**
 * The server's note (an error's extra) that the user's real name is bound to another account; it is
 * handed whole to the live SDK's conflict page.
 */
public class RealNameConflictInfo {
}
