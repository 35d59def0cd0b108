/*
 * A room message carrying only a link id and a long status beside the common header.
 */
package com.bytedance.android.livesdk.message.model;

public class LinkMessage3 extends BaseMessage {
    public long linkId;
    public long status;
}
