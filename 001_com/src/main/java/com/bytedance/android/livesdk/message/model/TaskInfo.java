package com.bytedance.android.livesdk.message.model;

public class TaskInfo {
    public long taskId;
    public String title;
    public String content;
}
