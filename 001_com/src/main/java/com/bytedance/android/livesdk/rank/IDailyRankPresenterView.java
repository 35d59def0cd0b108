package com.bytedance.android.livesdk.rank;

import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;

/**
 * The room widget that a daily rank presenter drives: the presenter reads the room's data center and
 * message manager from it.
 */
public interface IDailyRankPresenterView extends IWidget {
}
