package com.bytedance.android.livesdk.chatroom.messaging;

import android.os.Handler;

import com.bytedance.android.live.exception.ResponseNoDataException;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.live.room.RoomManager;
import com.bytedance.android.livesdk.chatroom.api.RoomRetrofitApi;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The room's request helper, the SDK's {@link RoomManager}: each list request goes to the room API, and
 * its answer (or why it failed) reaches the handler as a numbered message: 24 or 31 through the numbered
 * answer relays (which report the request's code, and check this helper's patch hook before they post),
 * or the rank type's own number. An answer without data (the server refused) is a failure.
 */
public final class RoomApiHelper implements RoomManager {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void queryWatchUserList(Handler handler, long roomId, long lastTime, int what) {
        request(api().queryWatchUserList(roomId, lastTime), new SuccessResponseWhat24Handler(handler, what), new ErrorWhat24Handler(handler, what));
    }

    @Override
    public void fetchRankList(Handler handler, long roomId, long userId, int rankType) {
        request(api().fetchRankList(roomId, userId, rankType), new SuccessResponseWhat24Handler(handler, rankType), new ErrorWhat24Handler(handler, rankType));
    }

    @Override
    public void fetchRankListWithStyle(Handler handler, long roomId, long userId, int rankType, int offset, int style) {
        queryRankList(handler, userId, roomId, rankType, offset, style);
    }

    @Override
    public void queryRankList(Handler handler, long anchorId, long roomId, int rankType, int offset, int style) {
        request(api().queryRankList(roomId, anchorId, rankType, offset, style), answer -> {
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(rankType, answer));
            }
        }, new ErrorWhatCodeHandler(handler, rankType));
    }

    @Override
    public void queryPeriodRankList(Handler handler, long userId, int rankType, long roomId) {
        request(api().queryPeriodRankList(roomId, userId, rankType), new SuccessWhat31Handler(handler, rankType), new ErrorWhat31Handler(handler, rankType));
    }

    @Override
    public void loadRankList(Handler handler, long startTime, long endTime, int what) {
        request(api().loadRankList(startTime, endTime), new SuccessResponseWhat24Handler(handler, what), new ErrorWhat24Handler(handler, what));
    }

    private static RoomRetrofitApi api() {
        return ApiServiceProvider.getInstance().getService(RoomRetrofitApi.class);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void request(Observable<? extends BaseResponse2> answers, Consumer success, Consumer error) {
        answers.map(answer -> {
            if (answer.statusCode != 0 || answer.data == null) {
                throw new ResponseNoDataException(answer);
            }
            return answer;
        }).subscribeOn(Schedulers.io()).subscribe(success, error);
    }
}
