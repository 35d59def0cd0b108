package com.bytedance.android.livesdk.official.taskpacket;

import io.reactivex.functions.Consumer;

/** A failed task request is logged; the entry keeps what it shows. */
final class TaskInfoErrorConsumer implements Consumer<Throwable> {
    private final OfficialTaskEntryWidget widget;

    TaskInfoErrorConsumer(OfficialTaskEntryWidget widget) {
        this.widget = widget;
    }

    @Override
    public void accept(Throwable throwable) {
        widget.logThrowable(throwable);
    }
}
