package com.bytedance.android.livesdk.official.taskpacket;

import com.bytedance.android.livesdk.message.model.ImageMessage;

import io.reactivex.functions.Consumer;

/** The task state asked of the server: the entry shows the tasks left and opens the page it gives. */
final class TaskInfoConsumer implements Consumer<ImageMessage> {
    private final OfficialTaskEntryWidget widget;

    TaskInfoConsumer(OfficialTaskEntryWidget widget) {
        this.widget = widget;
    }

    @Override
    public void accept(ImageMessage info) {
        widget.updateTaskCount(info.leftTaskCount);
        widget.setTaskUrl(info.url);
    }
}
