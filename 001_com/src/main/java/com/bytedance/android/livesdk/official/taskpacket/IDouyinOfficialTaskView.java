/*
 * View contract the task presenter drives: store a task page URL, open a web dialog, and show a
 * remaining-task count.
 */
package com.bytedance.android.livesdk.official.taskpacket;

import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;

public interface IDouyinOfficialTaskView extends IWidget {
    void setTaskUrl(String url);

    void showWebDialog(String url);

    void updateTaskCount(long count);
}
