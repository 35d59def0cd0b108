/*
 * A room message that carries a list of long ids.
 */
package com.bytedance.android.livesdk.message.model;

import java.util.List;

public class DeleteMessage extends BaseMessage {
    public List<Long> ids;
}
