package com.bytedance.android.livesdk.official.taskpacket;

import io.reactivex.functions.Consumer;

/** Another host user signs in or out: the entry asks for that user's tasks again. */
final class HostChangeConsumer implements Consumer<Object> {
    private final OfficialTaskEntryWidget widget;

    HostChangeConsumer(OfficialTaskEntryWidget widget) {
        this.widget = widget;
    }

    @Override
    public void accept(Object user) {
        widget.fetchTaskInfo();
    }
}
