package com.bytedance.android.live.broadcast.api.model;

/**
 * A finished task of the anchor, posted on the bus: a lottery's reward (played as the full lottery
 * animation) or a task whose title and content the broadcast screen shows.
 */
public class TaskFinishEvent {
    public boolean isLottery;
    public String title;
    public String content;

    public TaskFinishEvent(boolean isLottery, String title, String content) {
        this.isLottery = isLottery;
        this.title = title;
        this.content = content;
    }
}
