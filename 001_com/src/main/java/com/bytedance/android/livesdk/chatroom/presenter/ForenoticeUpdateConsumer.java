package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.live.broadcast.model.ScheduleData;
import com.bytedance.android.live.network.response.ApiResponse2;

import io.reactivex.functions.Consumer;

/**
 * The server took the forenotice with its master switch on (the anchor put the schedule card up):
 * the presenter's forenotice has it on too.
 */
public final class ForenoticeUpdateConsumer implements Consumer<ApiResponse2<ScheduleData>> {
    private final DecorationPresenter presenter;

    public ForenoticeUpdateConsumer(DecorationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ApiResponse2<ScheduleData> response) {
        if (response.statusCode == 0 && presenter.forenoticeInfo != null) {
            presenter.forenoticeInfo.setMasterSwitch(true);
        }
    }
}
