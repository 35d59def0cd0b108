package com.bytedance.android.livesdk.welfare;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.official.sendpacket.RpOpenTimeData;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * An open red packet is handed on once its open delay (seconds) has passed; a closed one is not
 * handed on.
 */
public final class ResponseMapper implements Function<ApiResponse2<RpOpenTimeData>, Observable<RpOpenTimeData>> {
    static final ResponseMapper INSTANCE = new ResponseMapper();

    private ResponseMapper() {
    }

    @Override
    public Observable<RpOpenTimeData> apply(ApiResponse2<RpOpenTimeData> response) {
        RpOpenTimeData data = response.data;
        if (!data.openStatus) {
            return Observable.empty();
        }
        return Observable.just(data).delay(Math.max(0L, data.openDelayTime), TimeUnit.SECONDS);
    }
}
