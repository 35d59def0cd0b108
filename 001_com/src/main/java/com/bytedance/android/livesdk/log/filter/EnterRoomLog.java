package com.bytedance.android.livesdk.log.filter;

import com.bytedance.android.livesdk.analytics.node.EventNode;

/** The event filter node kept under this class: an event that names it gets the parameters set on it. */
public class EnterRoomLog extends EventNode {
}
