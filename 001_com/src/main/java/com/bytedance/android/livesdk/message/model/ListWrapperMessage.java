/*
 * A room message wrapping a list of ListMessage2 groups, each with its own stats list.
 */
package com.bytedance.android.livesdk.message.model;

import java.util.List;

public class ListWrapperMessage extends BaseMessage {
    public List<ListMessage2> items;
}
