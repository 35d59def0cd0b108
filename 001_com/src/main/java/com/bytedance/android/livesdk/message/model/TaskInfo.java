package com.bytedance.android.livesdk.message.model;

public class TaskInfo {
    public long taskId;
    public String title;
    public String content;
    /** 1: a live room (roomJson), 2: a user (userJson). */
    public long type;
    public String roomJson;
    public String userJson;
}
