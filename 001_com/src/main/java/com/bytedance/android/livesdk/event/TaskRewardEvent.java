package com.bytedance.android.livesdk.event;

import org.json.JSONObject;

/**
 * A task's reward on the event bus (the stay-time task's CNY reward: type 1, name
 * {@code cny_task_reward}, with the banner's text under {@code banner_content}).
 */
public class TaskRewardEvent {
    public final int type;
    public final String name;
    public final JSONObject data;

    public TaskRewardEvent(int type, String name, JSONObject data) {
        this.type = type;
        this.name = name;
        this.data = data;
    }
}
