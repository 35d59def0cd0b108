package com.bytedance.android.livehostapi.business.depend.livead;

/** Answers the host's request for a room's commerce component. */
public interface CommerceComponentCallback {
}
