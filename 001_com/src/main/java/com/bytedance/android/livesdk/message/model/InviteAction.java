package com.bytedance.android.livesdk.message.model;

/**
 * The answer to a link-mic invite. Replies carry the ordinal as their reply status: a message whose
 * reply status is 1 was agreed to, 2 was refused.
 */
public enum InviteAction {
    None,
    Agree,
    Reject
}
